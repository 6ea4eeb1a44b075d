/*
 * A restartable job that, when run, claims a new request number from the shared RequestGuard,
 * clears the pending state, and hands a LoadFinancialActivity job to U6.y_2.q with the stored
 * scope. That job gets the new number, the guard and all stored states. create builds a copy with
 * the same fields and a new continuation. invoke calls create and then invokeSuspend with
 * v6.E_2.a. The body has no suspension point shown and returns v6.E_2.a directly.
 */
package app.finance.ui3;

import app.finance.api.FinanceApi;
import app.finance.viewmodel.RequestGuard;

public final class RecurringPaymentSaveJob extends B6.j_2 implements J6.e_2 {

    public final RequestGuard counter;
    public final U6.w scope;
    public final v0.U_2 pending;
    public final FinanceApi repository;
    public final int mode;
    public final TransactionType saveState;
    public final v0.U_2 errorState;
    public final v0.U_2 loadingState;
    public final v0.U_2 nameState;
    public final v0.U_2 amountState;
    public final v0.U_2 dateState;
    public final v0.U_2 memoState;
    public final v0.U_2 categoryState;

    public RecurringPaymentSaveJob(RequestGuard counter, U6.w scope, v0.U_2 pending, FinanceApi repository, int mode, TransactionType saveState, v0.U_2 errorState, v0.U_2 loadingState, v0.U_2 nameState, v0.U_2 amountState, v0.U_2 dateState, v0.U_2 memoState, v0.U_2 categoryState, z6.c_2 continuation) {
        super(2, continuation);
        this.counter = counter;
        this.scope = scope;
        this.pending = pending;
        this.repository = repository;
        this.mode = mode;
        this.saveState = saveState;
        this.errorState = errorState;
        this.loadingState = loadingState;
        this.nameState = nameState;
        this.amountState = amountState;
        this.dateState = dateState;
        this.memoState = memoState;
        this.categoryState = categoryState;
    }

    @Override
    public final z6.c_2 create(Object arg1, z6.c_2 arg2) {
        // The first argument is ignored. Only the continuation changes, so every copy shares the
        // same guard and states.
        return new RecurringPaymentSaveJob(this.counter, this.scope, this.pending, this.repository, this.mode, this.saveState, this.errorState, this.loadingState, this.nameState, this.amountState, this.dateState, this.memoState, this.categoryState, arg2);
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // The first argument is cast to U6.w and the second to z6.c_2. A mismatched type throws
        // ClassCastException before any work is done.
        Object invokeSuspend = ((RecurringPaymentSaveJob) create((U6.w) arg1, (z6.c_2) arg2)).invokeSuspend(v6.E_2.a);
        return invokeSuspend;
    }

    @Override
    public final Object invokeSuspend(Object arg1) {
        A6.a_2 obj = A6.a_2.COROUTINE_SUSPENDED;
        // app.finance.ui4.J6_2.b is applied to the resumed value before the counter changes.
        app.finance.ui4.J6_2.b(arg1);
        // The count is raised and stored back before the child job is built, so each run gets a
        // number one above the previous one. For example, count 4 gives requestId 5 and leaves
        // count at 5.
        long requestId = this.counter.count + 1;
        this.counter.count = requestId;
        v0.U_2 pendingState = this.pending;
        U6.w scope = this.scope;
        FinanceApi repository = this.repository;
        int mode = this.mode;
        TransactionType saveState = this.saveState;
        // pending is cleared before launch, and the same holder is also passed into the child job.
        pendingState.setValue(null);
        LoadFinancialActivity loadFinancialActivity = new LoadFinancialActivity(repository, mode, saveState, this.counter, requestId, this.errorState, this.loadingState, this.nameState, this.amountState, this.dateState, this.memoState, this.categoryState, this.pending, null);
        U6.y_2.q(scope, null, loadFinancialActivity, 3);
        return v6.E_2.a;
    }
}
