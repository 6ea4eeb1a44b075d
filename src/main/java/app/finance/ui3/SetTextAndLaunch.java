/*
 * A no-argument callback that, when the captured value is non-null, writes it into valueState and
 * then launches a SetTextAndLaunch2 task in the captured scope with the api, value, index and the
 * three states. A null value skips both steps, and the unit value is still returned.
 */
package app.finance.ui3;

import app.finance.api.FinanceApi;

public final class SetTextAndLaunch implements J6.a_2
{
    public final String value;
    public final Z6.d_2 scope;
    public final v0.U_2 valueState;
    public final FinanceApi api;
    public final v0.U_2 firstState;
    public final int index;
    public final v0.U_2 secondState;
    public final v0.U_2 thirdState;
    public SetTextAndLaunch(String value, Z6.d_2 scope, v0.U_2 valueState, FinanceApi api, v0.U_2 firstState, int index, v0.U_2 secondState, v0.U_2 thirdState) {
        this.value = value;
        this.scope = scope;
        this.valueState = valueState;
        this.api = api;
        this.firstState = firstState;
        this.index = index;
        this.secondState = secondState;
        this.thirdState = thirdState;

    }

    @Override
    public final Object invoke() {
        String current = value;
        if (current != null)
        {
            // valueState is set before the task is even created, so this write happens before
            // anything the task does.
            valueState.setValue(current);
            SetTextAndLaunch2 task = new SetTextAndLaunch2(api, value, firstState, index, secondState, thirdState, valueState, null);
            U6.y_2.q(scope, null, task, 3);
        }
        return v6.E_2.a;
    }
}
