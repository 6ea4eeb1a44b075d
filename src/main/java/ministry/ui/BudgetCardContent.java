/*
 * Supplies a two-argument composable body that builds or reuses an ActionSuspendLambda2 click
 * handler and hands it, with FieldDescriptors.descriptor6, to r0.G2_2.k. The constructor only
 * stores the coroutine scope, the API client, four names and the v0.U_2 holders for department,
 * team, activity, amount, date, note, status, draft, error, loading and saved values. invoke runs
 * composer checks on a subset of these and builds a new handler only when a check returns true or
 * nothing is cached. All seventeen stored values are passed into that handler.
 */
package ministry.ui;

import app.finance.ui3.ActionSuspendLambda2;
import com.melvaza.churchos.network.APIClient;

public final class BudgetCardContent implements J6.e_2 {
    public final v0.U_2 amountState;
    public final v0.U_2 dateState;
    public final v0.U_2 noteState;
    public final v0.U_2 statusState;
    public final v0.U_2 draftState;
    public final v0.U_2 errorState;
    public final v0.U_2 loadingState;
    public final v0.U_2 savedState;
    public final U6.w scope;
    public final APIClient apiClient;
    public final String activityName;
    public final String departmentName;
    public final String teamName;
    public final String ministryName;
    public final v0.U_2 departmentState;
    public final v0.U_2 teamState;
    public final v0.U_2 activityState;

    public BudgetCardContent(final U6.w scope, final APIClient apiClient, final String departmentName, final String teamName, final String ministryName, final String activityName, final v0.U_2 departmentState, final v0.U_2 teamState, final v0.U_2 activityState, final v0.U_2 amountState, final v0.U_2 dateState, final v0.U_2 noteState, final v0.U_2 statusState, final v0.U_2 draftState, final v0.U_2 errorState, final v0.U_2 loadingState, final v0.U_2 savedState) {
        this.amountState = amountState;
        this.dateState = dateState;
        this.noteState = noteState;
        this.statusState = statusState;
        this.draftState = draftState;
        this.errorState = errorState;
        this.loadingState = loadingState;
        this.savedState = savedState;
        this.scope = scope;
        this.apiClient = apiClient;
        this.activityName = activityName;
        this.departmentName = departmentName;
        this.teamName = teamName;
        this.ministryName = ministryName;
        this.departmentState = departmentState;
        this.teamState = teamState;
        this.activityState = activityState;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final v0.o_2 composer = (v0.o_2)o;
        // When the low two bits of the second argument equal 2 and composer.D() returns true, the
        // method calls Q and returns without building anything. For example, 6 (binary 110) has
        // low bits 2 and takes this path, while 7 has low bits 3 and does not.
        if ((((Number)o2).intValue() & 0x3) == 0x2) {
            final boolean d = composer.D();
            if (d) {
                composer.Q();
                return v6.E_2.a;
            }
        }
        composer.W(-1364274134);
        // The non-short-circuit | makes every g and i call run even after an earlier one returns
        // true. draftState, errorState, loadingState and savedState are not among the checked
        // values, so the rebuild decision does not depend on them.
        final boolean b = composer.g(this.departmentState) | composer.g(this.teamState) | composer.i(this.scope) | composer.g(this.departmentName) | composer.g(this.teamName) | composer.i(this.apiClient) | composer.g(this.ministryName) | composer.g(this.activityState) | composer.g(this.amountState) | composer.g(this.dateState) | composer.g(this.noteState) | composer.g(this.statusState) | composer.g(this.activityName);
        Object m = composer.M();
        // A new ActionSuspendLambda2 is built and passed to g0 when any check returned true or M
        // returned v0.l_2.a; otherwise the object that M returned is reused.
        if (b || m == v0.l_2.a) {
            final ActionSuspendLambda2 action = new ActionSuspendLambda2(this.scope, this.apiClient, this.activityName, this.departmentName, this.teamName, this.ministryName, this.draftState, this.departmentState, this.errorState, this.teamState, this.loadingState, this.savedState, this.activityState, this.amountState, this.dateState, this.noteState, this.statusState);
            composer.g0(action);
            m = action;
        }
        // The cast requires the reused object to be a J6.a_2, and anything else there throws
        // ClassCastException.
        final J6.a_2 onClick = (J6.a_2)m;
        composer.q(false);
        r0.G2_2.k(onClick, null, false, null, null, null, FieldDescriptors.descriptor6, composer, 805306368, 510);
        return v6.E_2.a;
    }
}
