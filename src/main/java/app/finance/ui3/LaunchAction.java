package app.finance.ui3;

import app.finance.api.FinanceApi;

/**
 * Zero-argument action that launches one job in the captured scope. Kind 0 runs
 * StewardshipBatchJob, and any other kind runs ReconcileLinksJob.
 */
public final class LaunchAction implements J6.a_2 {
    // Chooses which job is launched.
    public final int kind;
    public final Z6.d_2 scope;
    public final FinanceApi api;
    public final v0.U_2 firstState;
    public final v0.U_2 secondState;
    public final v0.U_2 thirdState;
    public final v0.U_2 fourthState;
    public final v0.U_2 fifthState;

    public LaunchAction(Z6.d_2 scope, FinanceApi api, v0.U_2 firstState, v0.U_2 secondState, v0.U_2 thirdState, v0.U_2 fourthState, v0.U_2 fifthState, int kind) {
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
                v0.U_2 fourthState = this.fourthState;
                v0.U_2 fifthState = this.fifthState;
                FinanceApi api = this.api;
                // A new job object is built on every invoke, so repeated calls launch separate
                // jobs that share the same five states.
                StewardshipBatchJob stewardshipBatchJob = new StewardshipBatchJob(api, this.firstState, this.secondState, this.thirdState, fourthState, fifthState, null);
                Z6.d_2 scope = this.scope;
                U6.y_2.q(scope, null, stewardshipBatchJob, 3);
                return v6.E_2.a;
            default:
                v0.U_2 fourthState2 = this.fourthState;
                v0.U_2 fifthState2 = this.fifthState;
                FinanceApi api2 = this.api;
                // Takes the same constructor arguments as the kind 0 job, in the same order,
                // ending with null.
                ReconcileLinksJob reconcileLinksJob = new ReconcileLinksJob(api2, this.firstState, this.secondState, this.thirdState, fourthState2, fifthState2, null);
                Z6.d_2 scope2 = this.scope;
                U6.y_2.q(scope2, null, reconcileLinksJob, 3);
                return v6.E_2.a;
        }
    }
}
