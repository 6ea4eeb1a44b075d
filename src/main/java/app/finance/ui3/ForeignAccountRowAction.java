/*
 * A no-argument click action that submits one foreign account row. It sets loadingState to true
 * and then builds a WeeklyForeignAccountSubmit job. That job carries the repository, the account
 * number, the index, the row, and the error, success and loading states, and is passed to U6.y_2.q
 * with the stored scope. All fields are final, so each invoke submits the same row and index
 * again.
 */
package app.finance.ui3;

import com.melvaza.churchos.finance.model.ForeignAccountRow;

import app.finance.api.FinanceApi;

public final class ForeignAccountRowAction implements kotlin.jvm.functions.Function0 {

    public final Z6.d_2 scope;
    public final androidx.compose.runtime.MutableState loadingState;
    public final FinanceApi repository;
    public final String accountNumber;
    public final int index;
    public final ForeignAccountRow row;
    public final androidx.compose.runtime.MutableState errorState;
    public final androidx.compose.runtime.MutableState successState;

    public ForeignAccountRowAction(Z6.d_2 scope, androidx.compose.runtime.MutableState loadingState, FinanceApi repository, String accountNumber, int index, ForeignAccountRow row, androidx.compose.runtime.MutableState errorState, androidx.compose.runtime.MutableState successState) {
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
        // The loading flag is raised before the job exists, so anything observing it sees true as
        // soon as the click is handled, even before the job runs.
        Boolean bool = Boolean.TRUE;
        androidx.compose.runtime.MutableState loadingState = this.loadingState;
        loadingState.setValue(bool);
        ForeignAccountRow row = this.row;
        androidx.compose.runtime.MutableState successState = this.successState;
        FinanceApi repository = this.repository;
        String iban = this.accountNumber;
        int idx = this.index;
        androidx.compose.runtime.MutableState errorState = this.errorState;
        // The same loadingState instance goes into the job, so the job and the screen share one
        // flag. The trailing null fills the job's last parameter.
        WeeklyForeignAccountSubmit job = new WeeklyForeignAccountSubmit(repository, iban, idx, row, errorState, successState, loadingState, null);
        U6.y_2.q(this.scope, null, job, 3);
        return kotlin.Unit.INSTANCE;
    }
}
