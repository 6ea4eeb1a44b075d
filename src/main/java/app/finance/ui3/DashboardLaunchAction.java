/*
 * Starts one of three coroutines in the given CoroutineScope when invoked, for example as a click
 * handler. Each gets the same FinanceApi, string, boolean and seven MutableState holders, so the
 * coroutine can write its results back into Compose state. switchId 0 launches
 * WeeklyReportSyncContinuation, 1 launches DirectPaymentLoader, and any other value launches
 * PaymentSlipRefresher. invoke returns once the job is launched and does not wait for it to
 * finish.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import app.finance.api.FinanceApi;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class DashboardLaunchAction implements Function0 {
    public final int switchId;

    public DashboardLaunchAction(CoroutineScope coroutineScope, FinanceApi financeApi, String str, boolean z, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, int i) {
        this.switchId = i;
        this.coroutineScope = coroutineScope;
        this.financeApi = financeApi;
        this.str = str;
        this.loanCandidateDirection = z;
        this.mutableState = mutableState;
        this.mutableState2 = mutableState2;
        this.mutableState3 = mutableState3;
        this.mutableState4 = mutableState4;
        this.mutableState5 = mutableState5;
        this.mutableState6 = mutableState6;
        this.mutableState7 = mutableState7;
    }

    /**
     * The scope owns the launched jobs, so cancelling the scope also cancels any load still
     * running.
     */
    public final CoroutineScope coroutineScope;
    public final FinanceApi financeApi;
    public final String str;
    public final boolean loanCandidateDirection;
    public final MutableState mutableState;
    public final MutableState mutableState2;
    public final MutableState mutableState3;
    public final MutableState mutableState4;
    public final MutableState mutableState5;
    public final MutableState mutableState6;
    public final MutableState mutableState7;

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (switchId) {
            case 0:
                // The context argument is null and the start mode is left at its default, so the
                // coroutine runs in the scope's own context.
                BuildersKt.launch$default(this.coroutineScope, null, new WeeklyReportSyncContinuation(this.financeApi, this.str, this.loanCandidateDirection, this.mutableState, this.mutableState2, this.mutableState3, this.mutableState4, this.mutableState5, this.mutableState6, this.mutableState7, null), 3);
                return Unit.INSTANCE;
            case 1:
                BuildersKt.launch$default(this.coroutineScope, null, new DirectPaymentLoader(this.financeApi, this.str, this.loanCandidateDirection, this.mutableState, this.mutableState2, this.mutableState3, this.mutableState4, this.mutableState5, this.mutableState6, this.mutableState7, null), 3);
                return Unit.INSTANCE;
            // Every switchId other than 0 and 1 reaches this branch.
            default:
                BuildersKt.launch$default(this.coroutineScope, null, new PaymentSlipRefresher(this.financeApi, this.str, this.loanCandidateDirection, this.mutableState, this.mutableState2, this.mutableState3, this.mutableState4, this.mutableState5, this.mutableState6, this.mutableState7, null), 3);
                return Unit.INSTANCE;
        }
    }
}
