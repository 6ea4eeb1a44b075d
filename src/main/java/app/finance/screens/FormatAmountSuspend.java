/*
 * Fills a nullable string state with a text form of the snapshot's givingGoalPercent, but only
 * while that state is still null. invoke builds a fresh instance through create, bound to the same
 * snapshot and state, and runs its body at once. The body has no suspension point, so it finishes
 * within that single call.
 */
package app.finance.screens;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FormatAmountSuspend extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> {
    /**
     * Holds a String or null, where null means the text has not been filled yet.
     */
    public final v0.U_2 $stateHolder;
    public final app.finance.model.FinanceSnapshot $state;

    public FormatAmountSuspend(app.finance.model.FinanceSnapshot financeSnapshot, v0.U_2 mutableState, Continuation continuation) {
        super(2, continuation);
        this.$state = financeSnapshot;
        this.$stateHolder = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super kotlin.Unit> continuation) {
        ((FormatAmountSuspend) create(coroutineScope, continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is unused; only the captured values and the new continuation are
        // carried over.
        return new FormatAmountSuspend(this.$state, this.$stateHolder, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        v0.U_2 mutableState = this.$stateHolder;
        // Any non-null value, even an empty string, is left as it is, so running again after the
        // first fill changes nothing.
        if ((String) mutableState.getValue() == null) {
            Number number = this.$state.givingGoalPercent;
            // A missing percent still stores an empty string, which marks the state as filled.
            String str = "";
            if (number != null) {
                double doubleValue = number.doubleValue();
                // Whole numbers are shown without a decimal part
                if (doubleValue == java.lang.Math.floor(doubleValue)) {
                    // For example 25.0 becomes 25. The int cast caps values outside the int range,
                    // so 3e9 becomes 2147483647.
                    String valueOf = String.valueOf((int) doubleValue);
                    if (valueOf != null) {
                        str = valueOf;
                    }
                } else {
                    // For example 12.5 stays 12.5. NaN also lands here, because NaN never equals
                    // its own floor.
                    String valueOf2 = String.valueOf(doubleValue);
                    if (valueOf2 != null) {
                        str = valueOf2;
                    }
                }
            }
            mutableState.setValue(str);
        }
        return kotlin.Unit.INSTANCE;
    }
}
