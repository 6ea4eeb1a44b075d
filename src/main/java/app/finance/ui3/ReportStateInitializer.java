/*
 * Coroutine body that, given the saved set of open section keys, switches off each section flag
 * whose key is absent and clears the detail data tied to it. It has no suspension point, so one
 * invokeSuspend call does all the work. create copies every captured state into a fresh instance
 * for each start, and invoke runs that copy directly. No flag is ever set to true; sections named
 * in the set are left as they are.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Closes every section whose key is not in the saved set.
public final class ReportStateInitializer extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MutableState<Boolean> $claims;
    public final MutableState<Object> $departmentDetail;
    public final SnapshotStateList<?> $departmentList;
    public final MutableState<Boolean> $departments;
    public final MutableState<Boolean> $overview;
    public final MutableState<Object> $overviewDetail;
    public final MutableState<Boolean> $payslips;
    public final MutableState<Boolean> $periods;
    public final MutableState<Boolean> $present;
    public final MutableState<Boolean> $pettyCash;
    public final MutableState<Boolean> $stewardship;
    public final MutableState<Boolean> $summary;
    public final MutableState<Boolean> $weeklyReport;
    /**
     * Keys are matched as exact strings, written with underscores for the multi-word sections,
     * such as "weekly_report" and "petty_cash".
     */
    public final Set<String> $savedState;

    /**
     * Parameters map to present, overview, overviewDetail, summary, departments, departmentDetail,
     * weeklyReport, claims, pettyCash, payslips, stewardship and periods in that order. create
     * passes them in the same order, so both must change together.
     */
    public ReportStateInitializer(Set<String> savedState, SnapshotStateList<?> departmentList, MutableState<Boolean> mutableState, MutableState<Boolean> mutableState2, MutableState<Object> mutableState3, MutableState<Boolean> mutableState4, MutableState<Boolean> mutableState5, MutableState<Object> mutableState6, MutableState<Boolean> mutableState7, MutableState<Boolean> mutableState8, MutableState<Boolean> mutableState9, MutableState<Boolean> mutableState10, MutableState<Boolean> mutableState11, MutableState<Boolean> mutableState12, Continuation continuation) {
        super(2, continuation);
        this.$savedState = savedState;
        this.$departmentList = departmentList;
        this.$present = mutableState;
        this.$overview = mutableState2;
        this.$overviewDetail = mutableState3;
        this.$summary = mutableState4;
        this.$departments = mutableState5;
        this.$departmentDetail = mutableState6;
        this.$weeklyReport = mutableState7;
        this.$claims = mutableState8;
        this.$pettyCash = mutableState9;
        this.$payslips = mutableState10;
        this.$stewardship = mutableState11;
        this.$periods = mutableState12;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each start gets its own instance bound to the new continuation and leaves this one
        // untouched.
        return new ReportStateInitializer(this.$savedState, this.$departmentList, this.$present, this.$overview, this.$overviewDetail, this.$summary, this.$departments, this.$departmentDetail, this.$weeklyReport, this.$claims, this.$pettyCash, this.$payslips, this.$stewardship, this.$periods, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        ((ReportStateInitializer)create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any state is written.
        ResultKt.throwOnFailure(result);
        // Example: with a saved set of {"claims", "departments"}, those two stay as they are; the
        // other eight flags become false and overviewDetail becomes null, while departmentDetail
        // and departmentList are kept. An empty set closes all ten and clears all three data
        // holders.
        if (!this.$savedState.contains("present")) {
            FinanceScreenKt.setPresent(this.$present, false);
        }
        if (!this.$savedState.contains("overview")) {
            FinanceScreenKt.setOverview(this.$overview, false);
            // The overview detail is dropped together with its flag, so reopening starts with no
            // detail value.
            this.$overviewDetail.setValue(null);
        }
        if (!this.$savedState.contains("summary")) {
            FinanceScreenKt.setSummary(this.$summary, false);
        }
        if (!this.$savedState.contains("departments")) {
            FinanceScreenKt.setDepartments(this.$departments, false);
            // Closing departments clears both the selected detail and the list contents.
            this.$departmentDetail.setValue(null);
            this.$departmentList.clear();
        }
        if (!this.$savedState.contains("weekly_report")) {
            FinanceScreenKt.setWeeklyReport(this.$weeklyReport, false);
        }
        if (!this.$savedState.contains("claims")) {
            // From here on, the five remaining flags are written directly instead of through a
            // FinanceScreenKt setter.
            this.$claims.setValue(Boolean.FALSE);
        }
        if (!this.$savedState.contains("petty_cash")) {
            this.$pettyCash.setValue(Boolean.FALSE);
        }
        if (!this.$savedState.contains("payslips")) {
            this.$payslips.setValue(Boolean.FALSE);
        }
        if (!this.$savedState.contains("stewardship")) {
            this.$stewardship.setValue(Boolean.FALSE);
        }
        if (!this.$savedState.contains("periods")) {
            this.$periods.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
