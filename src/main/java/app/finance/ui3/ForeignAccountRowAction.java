package app.finance.ui3;

import com.melvaza.churchos.finance.model.ForeignAccountRow;

import app.finance.api.FinanceApi;

/**
 * Click action for one foreign account row. It sets loading, then builds
 * WeeklyForeignAccountSubmit for this row and hands it to the scope.
 */
public final class ForeignAccountRowAction implements J6.a_2 {

    public final Z6.d_2 scope;
    public final v0.U_2 loadingState;
    public final FinanceApi repository;
    public final String accountNumber;
    public final int index;
    public final ForeignAccountRow row;
    public final v0.U_2 errorState;
    public final v0.U_2 successState;

    public ForeignAccountRowAction(Z6.d_2 scope, v0.U_2 loadingState, FinanceApi repository, String accountNumber, int index, ForeignAccountRow row, v0.U_2 errorState, v0.U_2 successState) {
        this.scope = scope;
        this.loadingState = loadingState;
        this.repository = repository;
        this.accountNumber = accountNumber;
        this.index = index;
        this.row = row;
        this.errorState = errorState;
        this.successState = successState;
    }

    @Override
    public final Object invoke() {
        Boolean bool = Boolean.TRUE;
        v0.U_2 loadingState = this.loadingState;
        // Loading is set to true before the job is built. The job receives loadingState, and
        // nothing here sets it back.
        loadingState.setValue(bool);
        ForeignAccountRow row = this.row;
        v0.U_2 successState = this.successState;
        FinanceApi repository = this.repository;
        String iban = this.accountNumber;
        int idx = this.index;
        v0.U_2 errorState = this.errorState;
        // accountNumber goes in under the local name iban. index and row go along so the job works
        // on this row only.
        WeeklyForeignAccountSubmit job = new WeeklyForeignAccountSubmit(repository, iban, idx, row, errorState, successState, loadingState, null);
        U6.y_2.q(this.scope, null, job, 3);
        return v6.E_2.a;
    }
}
