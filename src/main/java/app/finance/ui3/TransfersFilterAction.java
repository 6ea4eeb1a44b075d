/*
 * Action that updates a shared Compose state from a boolean fixed at construction. Variant 0
 * writes false to the state when the boolean is false and otherwise does nothing. Other variants
 * treat the state as a Set and add or remove "transfers".
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

import java.util.Set;

public final class TransfersFilterAction implements Function0 {
    public final int $variant;
    public final boolean $value;
    public final MutableState $showOutgoing;

    public TransfersFilterAction(int variant, MutableState showOutgoing, boolean value) {
        this.$variant = variant;
        this.$value = value;
        this.$showOutgoing = showOutgoing;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.$variant) {
            case 0:
                if (!this.$value) {
                    this.$showOutgoing.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            default:
                MutableState mutableState = this.$showOutgoing;
                // Kotlin's plus and minus return new sets, so the state always receives a fresh
                // value. Adding an existing entry or removing an absent one leaves the contents
                // the same; for example, {"transfers"} plus "transfers" stays {"transfers"}.
                mutableState.setValue(this.$value ? SetsKt.plus((Set) mutableState.getValue(), "transfers") : SetsKt.minus((Set) mutableState.getValue(), "transfers"));
                return Unit.INSTANCE;
        }
    }
}
