/*
 * Builds a two-argument callback that renders one call to r0.G2_2.k with a Function0 as its first
 * argument. That action is an ActionSuspendLambda2 holding the scope, API client, five string
 * parameters and eleven v0.U_2 states. It is read back with $composer.M(). A new one is created
 * and handed to $composer.g0 only when a compared input reports true or M() returns v0.l_2.a.
 */
package ministry.ui;

import app.finance.ui3.ActionSuspendLambda2;
import com.melvaza.churchos.network.APIClient;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PaginatedListContent implements Function2 {
    public final APIClient apiClient;
    public final String churchId;
    public final v0.U_2 filterState;
    public final v0.U_2 loadingState;
    public final CoroutineScope coroutineScope;
    public final String departmentId;
    public final String fromDate;
    public final String toDate;

    public final v0.U_2 sortState;
    public final String ministryId;
    public final v0.U_2 selectionState;
    public final v0.U_2 searchState;
    public final v0.U_2 expandedState;
    public final v0.U_2 visibleState;
    public final v0.U_2 pageState;
    public final v0.U_2 errorState;
    public final v0.U_2 itemsState;

    /**
     * Arguments map to fields in this order: str to departmentId, str2 fromDate, str3 toDate, str4
     * ministryId, str5 churchId. Then mutableState to mutableState10 map to pageState,
     * loadingState, errorState, itemsState, filterState, sortState, selectionState, searchState,
     * expandedState and visibleState.
     */
    public PaginatedListContent(CoroutineScope coroutineScope, APIClient apiClient, String str, String str2, String str3, String str4, String str5, v0.U_2 mutableState, v0.U_2 mutableState2, v0.U_2 mutableState3, v0.U_2 mutableState4, v0.U_2 mutableState5, v0.U_2 mutableState6, v0.U_2 mutableState7, v0.U_2 mutableState8, v0.U_2 mutableState9, v0.U_2 mutableState10) {
        this.coroutineScope = coroutineScope;
        this.apiClient = apiClient;
        this.departmentId = str;
        this.fromDate = str2;
        this.toDate = str3;
        this.ministryId = str4;
        this.churchId = str5;
        this.pageState = mutableState;
        this.loadingState = mutableState2;
        this.errorState = mutableState3;
        this.itemsState = mutableState4;
        this.filterState = mutableState5;
        this.sortState = mutableState6;
        this.selectionState = mutableState7;
        this.searchState = mutableState8;
        this.expandedState = mutableState9;
        this.visibleState = mutableState10;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v0.o_2 $composer = (v0.o_2) obj;
        int $changed = ((Number) obj2).intValue();
        // When the low two bits of the second argument equal 2 (for example 6, since 6 & 3 is 2)
        // and $composer.D() returns true, Q() is called and nothing is rendered. For 3 or 7 the
        // body always runs.
        if (($changed & 3) == 2) {
            if ($composer.D()) {
                $composer.Q();
                return Unit.INSTANCE;
            }
        }


        $composer.W(-1364238652);

        // Uses | rather than ||, so every i and g call runs on each pass regardless of earlier
        // results. Only the scope, client, strings and the first six states are compared;
        // selectionState, searchState, expandedState and visibleState are passed to the action
        // without being compared.
        boolean z = ($composer.i(this.coroutineScope) | $composer.i(this.apiClient) | $composer.g(this.departmentId) | $composer.g(this.fromDate) | $composer.g(this.toDate) | $composer.g(this.ministryId) | $composer.g(this.churchId)) | $composer.g(this.pageState);

        boolean z2 = z | $composer.g(this.loadingState);

        boolean z3 = (z2 | $composer.g(this.errorState) | $composer.g(this.itemsState) | $composer.g(this.filterState)) | $composer.g(this.sortState);
        boolean z4 = z3;

        Object rememberedValue = $composer.M();

        Object obj4 = rememberedValue;
        Object obj5 = v0.l_2.a;
        Object obj6 = obj5;
        // A new action is built when any comparison returned true or the value from M() is
        // v0.l_2.a; otherwise the earlier one is reused.
        if ((z4 || obj4 == obj6)) {
            final CoroutineScope coroutineScope = this.coroutineScope;
            Object actionSuspendLambda2Var = new ActionSuspendLambda2(coroutineScope, this.apiClient, this.departmentId, this.fromDate, this.toDate, this.ministryId, this.churchId, this.selectionState, this.searchState, this.expandedState, this.visibleState, this.pageState, this.loadingState, this.errorState, this.itemsState, this.filterState, this.sortState);
             $composer.g0(actionSuspendLambda2Var);

            rememberedValue = actionSuspendLambda2Var;
        }

        // The cast requires ActionSuspendLambda2 to implement Function0. q(false) follows the
        // W(-1364238652) call above, with the comparisons and any rebuild between them.
        final Function0 actionCallback = (Function0) rememberedValue;
         $composer.q(false);
        r0.G2_2.k(actionCallback, null, false, null, null, null, EndAssignmentContinuation.buttonContent, $composer, 805306368, 510);
        return Unit.INSTANCE;
    }
}
