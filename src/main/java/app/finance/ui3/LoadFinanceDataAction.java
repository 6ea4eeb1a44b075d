package app.finance.ui3;

import com.melvaza.churchos.network.APIClient;

/**
 * Each time it is invoked, hands a new LoadFinanceDataJob for one account and date range to the
 * held scope.
 */
public final class LoadFinanceDataAction implements J6.a_2 {
    public final int accountId;
    public final APIClient client;
    public final v0.U_2 dialogState;
    public final String endDate;
    public final v0.U_2 errorState;
    public final v0.U_2 filterState;
    public final v0.U_2 itemsState;
    public final v0.U_2 loadingState;
    public final v0.U_2 messageState;
    public final v0.U_2 pendingState;
    public final UnitRowContract repository;
    public final v0.U_2 reviewedState;
    public final Z6.d_2 scope;
    public final v0.U_2 selectionState;
    public final String startDate;
    public final v0.U_2 summaryState;

    /**
     * Argument order is id, repository, scope, client, start, end, then ten states.
     * LoadFinanceDataJob takes the repository before the id, so the two orders differ.
     */
    public LoadFinanceDataAction(int i, UnitRowContract repository, Z6.d_2 coroutineScope, APIClient aPIClient, String str, String str2, v0.U_2 loadingState, v0.U_2 errorState, v0.U_2 reviewedState, v0.U_2 itemsState, v0.U_2 summaryState, v0.U_2 selectionState, v0.U_2 filterState, v0.U_2 dialogState, v0.U_2 pendingState, v0.U_2 messageState) {
        this.scope = coroutineScope;
        this.repository = repository;
        this.accountId = i;
        this.client = aPIClient;
        this.startDate = str;
        this.endDate = str2;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.reviewedState = reviewedState;
        this.itemsState = itemsState;
        this.summaryState = summaryState;
        this.selectionState = selectionState;
        this.filterState = filterState;
        this.dialogState = dialogState;
        this.pendingState = pendingState;
        this.messageState = messageState;
    }

    @Override
    public final Object invoke() {
        // A new job is built on each call. Nothing here cancels or reuses one from an earlier
        // call, so repeated calls each get their own job.
        LoadFinanceDataJob loadFinanceDataJob = new LoadFinanceDataJob(this.repository, this.accountId, this.client, this.startDate, this.endDate, this.loadingState, this.errorState, this.reviewedState, this.itemsState, this.summaryState, this.selectionState, this.filterState, this.dialogState, this.pendingState, this.messageState, null);
        U6.y_2.q(this.scope, null, loadFinanceDataJob, 3);
        return v6.E_2.a;
    }
}
