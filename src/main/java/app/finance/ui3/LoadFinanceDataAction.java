/*
 * Starts a finance data load on demand. Each invoke builds a new LoadFinanceDataJob from the
 * stored account id, API client, date range, repository and eleven state holders, then hands it
 * with the stored scope to U6.y_2.q. invoke itself writes none of the holders, so any change to
 * them happens outside this class.
 */
package app.finance.ui3;

import com.melvaza.churchos.network.APIClient;

public final class LoadFinanceDataAction implements kotlin.jvm.functions.Function0 {
    public final int accountId;
    public final APIClient client;
    public final androidx.compose.runtime.MutableState dialogState;
    public final String endDate;
    public final androidx.compose.runtime.MutableState errorState;
    public final androidx.compose.runtime.MutableState filterState;
    public final androidx.compose.runtime.MutableState itemsState;
    public final androidx.compose.runtime.MutableState loadingState;
    public final androidx.compose.runtime.MutableState messageState;
    public final androidx.compose.runtime.MutableState pendingState;
    public final UnitRowContract repository;
    public final androidx.compose.runtime.MutableState reviewedState;
    /**
     * Only passed to U6.y_2.q; the job receives everything else.
     */
    public final Z6.d_2 scope;
    public final androidx.compose.runtime.MutableState selectionState;
    public final String startDate;
    public final androidx.compose.runtime.MutableState summaryState;

    /**
     * accountId comes first and the scope third, unlike the field order. The eleven holders must
     * stay in this order, because they share one type and a swap would still compile.
     */
    public LoadFinanceDataAction(int i, UnitRowContract repository, Z6.d_2 coroutineScope, APIClient aPIClient, String str, String str2, androidx.compose.runtime.MutableState loadingState, androidx.compose.runtime.MutableState errorState, androidx.compose.runtime.MutableState reviewedState, androidx.compose.runtime.MutableState itemsState, androidx.compose.runtime.MutableState summaryState, androidx.compose.runtime.MutableState selectionState, androidx.compose.runtime.MutableState filterState, androidx.compose.runtime.MutableState dialogState, androidx.compose.runtime.MutableState pendingState, androidx.compose.runtime.MutableState messageState) {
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
        // A fresh job is made on every call, so invoking twice yields two jobs that share the same
        // holders. The trailing null fills the job's last constructor argument.
        LoadFinanceDataJob loadFinanceDataJob = new LoadFinanceDataJob(this.repository, this.accountId, this.client, this.startDate, this.endDate, this.loadingState, this.errorState, this.reviewedState, this.itemsState, this.summaryState, this.selectionState, this.filterState, this.dialogState, this.pendingState, this.messageState, null);
        U6.y_2.q(this.scope, null, loadFinanceDataJob, 3);
        return kotlin.Unit.INSTANCE;
    }
}
