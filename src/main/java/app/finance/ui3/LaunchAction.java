/*
 * Starts one of two background jobs each time it is invoked as a zero-argument function: kind 0
 * builds a StewardshipBatchJob and any other kind a ReconcileLinksJob. Both jobs get the same
 * FinanceApi and the five MutableState objects this object holds, so the job and the code that
 * supplied the states share them. The job is then handed to U6.y_2.q along with the stored scope.
 */
package app.finance.ui3;

import app.finance.api.FinanceApi;

public final class LaunchAction implements kotlin.jvm.functions.Function0 {
    // Chooses which job is launched.
    public final int kind;
    public final Z6.d_2 scope;
    public final FinanceApi api;
    public final androidx.compose.runtime.MutableState firstState;
    public final androidx.compose.runtime.MutableState secondState;
    public final androidx.compose.runtime.MutableState thirdState;
    public final androidx.compose.runtime.MutableState fourthState;
    public final androidx.compose.runtime.MutableState fifthState;

    /**
     * Kind comes last and is set by the caller; the five states reach the job in the same order
     * they are given here.
     */
    public LaunchAction(Z6.d_2 scope, FinanceApi api, androidx.compose.runtime.MutableState firstState, androidx.compose.runtime.MutableState secondState, androidx.compose.runtime.MutableState thirdState, androidx.compose.runtime.MutableState fourthState, androidx.compose.runtime.MutableState fifthState, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.api = api;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.MutableState fourthState = this.fourthState;
                androidx.compose.runtime.MutableState fifthState = this.fifthState;
                FinanceApi api = this.api;
                // A new job object is made on every invoke, so repeated calls never reuse an
                // earlier one; the trailing null fills the job's last constructor argument.
                StewardshipBatchJob stewardshipBatchJob = new StewardshipBatchJob(api, this.firstState, this.secondState, this.thirdState, fourthState, fifthState, null);
                Z6.d_2 scope = this.scope;
                U6.y_2.q(scope, null, stewardshipBatchJob, 3);
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.MutableState fourthState2 = this.fourthState;
                androidx.compose.runtime.MutableState fifthState2 = this.fifthState;
                FinanceApi api2 = this.api;
                ReconcileLinksJob reconcileLinksJob = new ReconcileLinksJob(api2, this.firstState, this.secondState, this.thirdState, fourthState2, fifthState2, null);
                Z6.d_2 scope2 = this.scope;
                U6.y_2.q(scope2, null, reconcileLinksJob, 3);
                return kotlin.Unit.INSTANCE;
        }
    }
}
