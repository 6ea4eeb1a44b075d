/*
 * Builds one click handler and passes it, with content made from PayrollCardContent(titleRes, 1),
 * to G2_2.k. The handler is an UpdateActionStatusContinuation built over the scope, the
 * FinanceApi, the context, the screen mode and nine U_2 states. It is rebuilt only when one of
 * four checks reports a change or composer.M() returns l_2.a; otherwise the value from M is
 * reused.
 */
package app.finance.ui3;

import D0.f_2;
import Z6.d_2;
import android.content.Context;
import app.finance.api.FinanceApi;
import app.attendance.PayrollCardContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import r0.G2_2;
import v0.U_2;
import v0.l_2;
import v0.o_2;

public final class ReviewScreenContent implements Function2 {
    public final d_2 scope;
    public final FinanceApi stateHolder;
    public final Context context;
    public final int screenMode;
    public final U_2 resultState;
    public final U_2 actionState;
    public final U_2 configState;
    public final U_2 itemState;
    public final U_2 loadingState;
    public final U_2 errorState;
    public final U_2 submitState;
    public final U_2 dismissState;
    public final U_2 refreshState;
    public final int titleRes;

    public ReviewScreenContent(d_2 scope, FinanceApi stateHolder, Context context, int screenMode, U_2 resultState, U_2 actionState, U_2 configState, U_2 itemState, U_2 loadingState, U_2 errorState, U_2 submitState, U_2 dismissState, U_2 refreshState, int titleRes) {
        this.scope = scope;
        this.stateHolder = stateHolder;
        this.context = context;
        this.screenMode = screenMode;
        this.resultState = resultState;
        this.actionState = actionState;
        this.configState = configState;
        this.itemState = itemState;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.submitState = submitState;
        this.dismissState = dismissState;
        this.refreshState = refreshState;
        this.titleRes = titleRes;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Object onClick;
        o_2 composer = (o_2) composerArg;
        // The body is skipped with composer.Q() only when the changed value's low two bits equal 2
        // and composer.D() returns true. For example, 6 has low bits 2 and may skip, while 7 has
        // low bits 3 and never skips.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.D()) {
            composer.Q();
        } else {
            composer.W(2043335391);
            d_2 coroutineScopeHolder = this.scope;
            FinanceApi financeApi = this.stateHolder;
            // The non-short-circuit | runs all four checks on every pass, even after one of them
            // returns true.
            boolean changed = composer.i(coroutineScopeHolder) | composer.i(financeApi) | composer.i(this.context) | composer.e(this.screenMode);
            Object remembered = composer.M();
            if (changed || remembered == l_2.a) {
                Context context = this.context;
                int mode = this.screenMode;
                U_2 refresh = this.refreshState;
                // Only the four checked values decide whether a new handler is built; the nine
                // states and titleRes do not.
                Object updateActionStatusContinuation = new UpdateActionStatusContinuation(coroutineScopeHolder, this.resultState, this.actionState, this.configState, financeApi, context, this.itemState, mode, this.loadingState, this.errorState, this.submitState, this.dismissState, refresh);
                composer.g0(updateActionStatusContinuation);
                onClick = updateActionStatusContinuation;
            } else {
                onClick = remembered;
            }
            Function0 onClickAction = (Function0) onClick;
            // Follows composer.W(2043335391) above, so the two calls bracket the handler lookup.
            composer.q(false);
            G2_2.k(onClickAction, null, false, null, null, null, f_2.b(-1477029304, new PayrollCardContent(this.titleRes, 1), composer), composer, 805306368, 510);
        }
        return Unit.INSTANCE;
    }
}
