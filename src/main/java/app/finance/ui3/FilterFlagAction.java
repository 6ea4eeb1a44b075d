/*
 * When invoked, checks keys.N for one key and, if the key is there, turns a Boolean state on.
 * Variant 0 looks for "present" and goes through FinanceScreenKt.setFinanceFlagL. Any other
 * variant looks for "periods" and writes Boolean.TRUE directly. Neither path ever writes false, so
 * once the state is set it stays true across later calls.
 */
package app.finance.ui3;

import kotlin.jvm.functions.Function0;

public final class FilterFlagAction implements Function0 {
    public final int variant;
    public final x6.g_2 keys;
    public final androidx.compose.runtime.MutableState state;

    public FilterFlagAction(x6.g_2 keys, androidx.compose.runtime.MutableState state, int i) {
        this.variant = i;
        this.keys = keys;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                if (keys.N.containsKey("present")) {
                    FinanceScreenKt.setFinanceFlagL(this.state, true);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                if (keys.N.containsKey("periods"))
                    this.state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
