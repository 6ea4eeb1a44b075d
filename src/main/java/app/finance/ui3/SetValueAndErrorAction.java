package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Sets a field to the given value. Kinds 0 and 1 also clear the error state to null. Any other
 * kind instead passes the second state to FinanceReportScreensKt.setFlag with true.
 */
public final class SetValueAndErrorAction implements Function0 {

    public final MutableState errorState;
    public final int kind;
    public final MutableState valueState;
    public final String value;

    /**
     * The first argument becomes kind and picks the branch in invoke.
     */
    public SetValueAndErrorAction(int index, String value, MutableState valueState, MutableState errorState) {
        this.kind = index;
        this.value = value;
        this.valueState = valueState;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.valueState.setValue(this.value);
                this.errorState.setValue(null);
                return Unit.INSTANCE;
            case 1:
                this.valueState.setValue(this.value);
                this.errorState.setValue(null);
                return Unit.INSTANCE;
            default:
                this.valueState.setValue(this.value);
                FinanceReportScreensKt.setFlag(this.errorState, true);
                return Unit.INSTANCE;
        }
    }
}
