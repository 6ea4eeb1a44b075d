/*
 * A no-argument callback that runs the onFinance callback of the captured DepartmentTreeState and
 * returns Unit. Every variant value takes the same action.
 */
package app.finance.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeCallbackAction implements Function0 {
    public final int variant;
    public final DepartmentTreeState $$row;

    public InvokeCallbackAction(DepartmentTreeState departmentTreeState, int i) {
        this.variant = i;
        this.$$row = departmentTreeState;
    }

    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The callback is read from the row at the moment invoke runs, not when this
                // object is built.
                this.$$row.onFinance.invoke();
                return Unit.INSTANCE;
            default:
                this.$$row.onFinance.invoke();
                return Unit.INSTANCE;
        }
    }
}
