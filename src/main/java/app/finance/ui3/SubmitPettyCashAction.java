/*
 * Three petty-cash request callbacks share one class. Variant 0 sets loading to true, clears the
 * success holder and starts SubmitWithLoading, passing onDone into it. Variant 1 sets the loading
 * holder to null, starts LoadBatchAction and then calls onDone. Any other variant sets loading to
 * false, starts ForeignAccountsRefreshJob and then calls onDone. Each job gets the stored
 * repository, reference and some of the shared state holders, and is handed with the scope to
 * U6.y_2.q.
 */
package app.finance.ui3;

import app.finance.api.FinanceApi;

public final class SubmitPettyCashAction implements J6.a_2 {
    public final int variant;
    public final U6.w scope;
    public final J6.a_2 onDone;
    public final v0.U_2 loadingState;
    public final FinanceApi repository;
    public final String reference;
    public final v0.U_2 successState;
    public final v0.U_2 errorState;
    public final v0.U_2 dismissedState;

    /**
     * The variant comes first. The four holders go to loading, success, error and dismissed, in
     * that order.
     */
    public SubmitPettyCashAction(int i, J6.a_2 actionCallback, FinanceApi financeApi, U6.w coroutineScope, String str, v0.U_2 mutableState, v0.U_2 mutableState2, v0.U_2 mutableState3, v0.U_2 mutableState4) {
        this.variant = i;
        this.scope = coroutineScope;
        this.onDone = actionCallback;
        this.loadingState = mutableState;
        this.repository = financeApi;
        this.reference = str;
        this.successState = mutableState2;
        this.errorState = mutableState3;
        this.dismissedState = mutableState4;
    }

    /**
     * Always builds variant 0, with a different parameter order: loading and success come first,
     * then repository, reference and callback, then error and dismissed.
     */
    public SubmitPettyCashAction(U6.w coroutineScope, v0.U_2 mutableState, v0.U_2 mutableState2, FinanceApi financeApi, String str, J6.a_2 actionCallback, v0.U_2 mutableState3, v0.U_2 mutableState4) {
        this.variant = 0;
        this.scope = coroutineScope;
        this.loadingState = mutableState;
        this.successState = mutableState2;
        this.repository = financeApi;
        this.reference = str;
        this.onDone = actionCallback;
        this.errorState = mutableState3;
        this.dismissedState = mutableState4;
    }

    @Override
    public final Object invoke() {
        v6.E_2 unit = v6.E_2.a;
        switch (this.variant) {
            case 0:
                // Loading is set and success cleared before the job is created, so both writes are
                // done by the time U6.y_2.q receives it.
                this.loadingState.setValue(Boolean.TRUE);
                this.successState.setValue(null);
                U6.w coroutineScope = this.scope;
                v0.U_2 mutableState = this.errorState;
                v0.U_2 mutableState2 = this.successState;
                v0.U_2 mutableState3 = this.dismissedState;
                v0.U_2 mutableState4 = this.loadingState;
                FinanceApi financeApi = this.repository;
                String str = this.reference;
                J6.a_2 actionCallback = this.onDone;
                // The job's constructor takes the holders in the order error, success, dismissed,
                // loading, and gets null in its third and last slots. Here onDone is only passed
                // in, not called.
                U6.y_2.q(coroutineScope, null, new SubmitWithLoading(financeApi, str, null, actionCallback, mutableState, mutableState2, mutableState3, mutableState4, null), 3);
                return unit;
            case 1:
                this.loadingState.setValue(null);
                U6.w coroutineScope2 = this.scope;
                v0.U_2 mutableState5 = this.successState;
                v0.U_2 mutableState6 = this.dismissedState;
                FinanceApi financeApi2 = this.repository;
                String str2 = this.reference;
                v0.U_2 mutableState7 = this.errorState;
                U6.y_2.q(coroutineScope2, null, new LoadBatchAction(financeApi2, str2, mutableState5, mutableState7, mutableState6, null), 3);
                // Called right after U6.y_2.q returns, without waiting on anything in this method.
                this.onDone.invoke();
                return unit;
            default:
                this.loadingState.setValue(Boolean.FALSE);
                U6.w coroutineScope3 = this.scope;
                v0.U_2 mutableState8 = this.dismissedState;
                FinanceApi financeApi3 = this.repository;
                String str3 = this.reference;
                v0.U_2 mutableState9 = this.successState;
                U6.y_2.q(coroutineScope3, null, new ForeignAccountsRefreshJob(financeApi3, str3, mutableState9, this.errorState, mutableState8, null), 3);
                this.onDone.invoke();
                return unit;
        }
    }
}
