/*
 * Builds click actions that launch a finance coroutine on the given scope, passing it the API, a
 * name string and shared Compose states. The variant chooses which coroutine runs. Variants 0 to 2
 * launch a task and then call onChange themselves. Variant 3 clears state first and passes
 * onChange to its delete task. The default variant passes onChange into a ReloadAction. Every
 * launch goes through CoroutineLauncher.launch with a null second argument and a constant 3.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import app.coroutines.CoroutineLauncher;
import app.finance.api.FinanceApi;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class LoadAction implements Function0 {
    public final int $variant;
    public final CoroutineScope repository;
    public final Function0 onChange;
    public final FinanceApi scope;
    public final String name;
    public final MutableState $accountId;
    public final MutableState $assignedReferenceId;
    public final MutableState loading;

    /**
     * This constructor always produces variant 3. Its parameter order differs from the general
     * constructor below: the three states are split around the API and the callback.
     */
    public LoadAction(CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, FinanceApi financeApi, String str, Function0 actionCallback, MutableState mutableState3) {
        this.$variant = 3;
        this.repository = coroutineScope;
        this.$accountId = mutableState;
        this.$assignedReferenceId = mutableState2;
        this.scope = financeApi;
        this.name = str;
        this.onChange = actionCallback;
        this.loading = mutableState3;
    }

    @Override // Function0
    public final Object invoke() {
        FinanceApi financeApi = this.scope;
        switch (this.$variant) {
            case 0:
                MutableState mutableState = this.$assignedReferenceId;
                CoroutineLauncher.launch(this.repository, null, new SaveRecordCoroutine(financeApi, this.name, this.$accountId, mutableState, this.loading, null), 3);
                // This action calls onChange itself right after the launch call, rather than
                // passing it to the coroutine.
                this.onChange.invoke();
                return Unit.INSTANCE;
            case 1:
                MutableState mutableState2 = this.$assignedReferenceId;
                CoroutineLauncher.launch(this.repository, null, new ProposalLoadContinuation(financeApi, this.name, this.$accountId, mutableState2, this.loading, null), 3);
                this.onChange.invoke();
                return Unit.INSTANCE;
            case 2:
                MutableState mutableState3 = this.$accountId;
                MutableState mutableState4 = this.$assignedReferenceId;
                // Variant 2 passes the same states as variants 0 and 1; only the coroutine class
                // differs.
                CoroutineLauncher.launch(this.repository, null, new LoadOpeningState(financeApi, this.name, mutableState3, mutableState4, this.loading, null), 3);
                this.onChange.invoke();
                return Unit.INSTANCE;
            case 3:
                MutableState mutableState5 = this.$accountId;
                // The account state is cleared, and the reference state is set to true through
                // FinanceReportScreens.setState, before the launch call. The delete coroutine
                // receives onChange and the reference state, so this branch never calls onChange
                // directly.
                mutableState5.setValue(null);
                MutableState mutableState6 = this.$assignedReferenceId;
                FinanceReportScreens.setState(mutableState6, true);
                CoroutineLauncher.launch(this.repository, null, new DeleteRequestCoroutine(financeApi, this.name, this.onChange, this.loading, mutableState6, null), 3);
                return Unit.INSTANCE;
            default:
                MutableState mutableState7 = this.$accountId;
                MutableState mutableState8 = this.$assignedReferenceId;
                MutableState mutableState9 = this.loading;
                // In the default branch, onChange is the first argument to ReloadAction and is not
                // called here.
                CoroutineLauncher.launch(this.repository, null, new ReloadAction(this.onChange, financeApi, this.name, mutableState7, mutableState8, mutableState9, null), 3);
                return Unit.INSTANCE;
        }
    }

    /**
     * General constructor. The variant comes from the last argument, and any value outside 0 to 3
     * selects the ReloadAction branch.
     */
    public LoadAction(CoroutineScope coroutineScope, Function0 actionCallback, FinanceApi financeApi, String str, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.$variant = i;
        this.repository = coroutineScope;
        this.onChange = actionCallback;
        this.scope = financeApi;
        this.name = str;
        this.$accountId = mutableState;
        this.$assignedReferenceId = mutableState2;
        this.loading = mutableState3;
    }
}
