/*
 * Builds a no-argument action that clears the selected-tab state and then launches a My Accounts
 * task on the given scope. Variant 0 launches MyAccountsRefreshTask and any other value launches
 * MyAccountsReloadTask. Both tasks receive the same API, name string and three states.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import app.coroutines.CoroutineLauncher;
import app.finance.api.FinanceApi;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetAction2 implements Function0 {
    public final int $variant;
    public final CoroutineScope repository;
    public final MutableState $selectedTab;
    public final FinanceApi scope;
    public final String name;
    public final MutableState $channelMenuExpanded;
    public final MutableState $assignedReferenceId;
    public final MutableState loading;

    /**
     * The variant is the last argument. The first state is only cleared, while the other three are
     * passed to the task.
     */
    public ResetAction2(CoroutineScope coroutineScope, MutableState mutableState, FinanceApi financeApi, String str, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, int i) {
        this.$variant = i;
        this.repository = coroutineScope;
        this.$selectedTab = mutableState;
        this.scope = financeApi;
        this.name = str;
        this.$channelMenuExpanded = mutableState2;
        this.$assignedReferenceId = mutableState3;
        this.loading = mutableState4;
    }

    @Override // Function0
    public final Object invoke() {
        FinanceApi financeApi = this.scope;
        switch (this.$variant) {
            case 0:
                // The tab state is set to null before the launch call, so it is already cleared if
                // creating or launching the task throws.
                this.$selectedTab.setValue(null);
                MyAccountsRefreshTask myAccountsRefreshTask = new MyAccountsRefreshTask(financeApi, this.name, this.$channelMenuExpanded, this.$assignedReferenceId, this.loading, null);
                Function2 function2 = myAccountsRefreshTask;
                CoroutineScope coroutineScope = this.repository;
                // The launch uses a null second argument and the constant 3, the same as the
                // launch calls in LoadAction.
                CoroutineLauncher.launch(coroutineScope, null, function2, 3);
                return Unit.INSTANCE;
            default:
                this.$selectedTab.setValue(null);
                // Same sequence as variant 0; only the task class differs.
                MyAccountsReloadTask myAccountsReloadTask = new MyAccountsReloadTask(financeApi, this.name, this.$channelMenuExpanded, this.$assignedReferenceId, this.loading, null);
                Function2 function22 = myAccountsReloadTask;
                CoroutineScope coroutineScope2 = this.repository;
                CoroutineLauncher.launch(coroutineScope2, null, function22, 3);
                return Unit.INSTANCE;
        }
    }
}
