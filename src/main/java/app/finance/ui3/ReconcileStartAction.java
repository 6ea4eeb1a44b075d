/*
 * A no-argument action that starts a claim submission only when the upload queue reports no
 * message. It calls statusMessage(true) on the queue. A non-null result is written to errorState
 * and nothing else happens. A null result sets loadingState to true and passes a
 * SubmitClaimCoroutine to U6.y_2.q with the scope. That job carries the amount, the automatic
 * flag, the queue, the scope and every stored state and callback. The action keeps no data of its
 * own that changes; all shared state lives in the v0.U_2 and v0.Y_2 holders given to it.
 */
package app.finance.ui3;

import app.finance.api.FinanceApi;

public final class ReconcileStartAction implements J6.a_2 {

    public final UploadQueue repository;
    public final Z6.d_2 scope;
    public final v0.U_2 errorState;
    public final v0.U_2 loadingState;
    public final FinanceApi claimRepository;
    public final double amount;
    public final boolean isAutomatic;
    public final v0.U_2 warningState;
    public final v0.U_2 orgUnits;
    public final v0.U_2 lineState;
    public final v0.Y_2 selectedYear;
    public final v0.U_2 dateState;
    public final v0.U_2 payeeState;
    public final v0.U_2 budgetLineOptions;
    public final v0.U_2 budgetLineSelection;
    public final v0.Y_2 selectedMonth;
    public final v0.U_2 costCentre;
    public final v0.U_2 project;
    public final v0.U_2 purpose;
    public final v0.U_2 fundName;
    public final v0.U_2 dispatcher;
    public final J6.c_2 onDone;
    public final v0.U_2 resultCallback;
    public final v0.U_2 reviewState;
    public final v0.U_2 detailState;

    /**
     * Fields are assigned from parameters by position. For example, mutableState3 becomes
     * lineState and mutableIntState becomes selectedYear. Most parameters share the type v0.U_2,
     * so swapping two arguments still compiles but wires the wrong state.
     */
    public ReconcileStartAction(UploadQueue repository, Z6.d_2 scope, v0.U_2 errorState, v0.U_2 loadingState, FinanceApi claimRepository, double d, boolean z, v0.U_2 mutableState, v0.U_2 mutableState2, v0.U_2 mutableState3, v0.Y_2 mutableIntState, v0.U_2 mutableState4, v0.U_2 mutableState5, v0.U_2 mutableState6, v0.U_2 mutableState7, v0.Y_2 mutableIntState2, v0.U_2 mutableState8, v0.U_2 mutableState9, v0.U_2 mutableState10, v0.U_2 mutableState11, v0.U_2 mutableState12, J6.c_2 function1, v0.U_2 mutableState13, v0.U_2 mutableState14, v0.U_2 mutableState15) {
        this.repository = repository;
        this.scope = scope;
        this.errorState = errorState;
        this.loadingState = loadingState;
        this.claimRepository = claimRepository;
        this.amount = d;
        this.isAutomatic = z;
        this.warningState = mutableState;
        this.orgUnits = mutableState2;
        this.lineState = mutableState3;
        this.selectedYear = mutableIntState;
        this.dateState = mutableState4;
        this.payeeState = mutableState5;
        this.budgetLineOptions = mutableState6;
        this.budgetLineSelection = mutableState7;
        this.selectedMonth = mutableIntState2;
        this.costCentre = mutableState8;
        this.project = mutableState9;
        this.purpose = mutableState10;
        this.fundName = mutableState11;
        this.dispatcher = mutableState12;
        this.onDone = function1;
        this.resultCallback = mutableState13;
        this.reviewState = mutableState14;
        this.detailState = mutableState15;
    }

    @Override
    public final Object invoke() {
        // Called with true. Any non-null message blocks the submission.
        String message = this.repository.statusMessage(true);
        if (message != null) {
            this.errorState.setValue(message);
        } else {
            // Loading is raised before the job is created, and the same loadingState is passed
            // into the job.
            DepartmentOpeningKt.setBooleanState(this.loadingState, true);
            // The job's parameter order differs from the field order here. loadingState follows
            // orgUnits, and the scope and errorState come near the end. The scope appears twice:
            // once as the target for U6.y_2.q and once inside the job. The trailing null fills the
            // job's last parameter.
            U6.y_2.q(this.scope, null, new SubmitClaimCoroutine(this.claimRepository, this.amount, this.isAutomatic, this.repository, this.warningState, this.orgUnits, this.loadingState, this.lineState, this.selectedYear, this.dateState, this.payeeState, this.budgetLineOptions, this.budgetLineSelection, this.selectedMonth, this.costCentre, this.project, this.purpose, this.fundName, this.dispatcher, this.scope, this.errorState, this.onDone, this.resultCallback, this.reviewState, this.detailState, null), 3);
        }
        return v6.E_2.a;
    }
}
