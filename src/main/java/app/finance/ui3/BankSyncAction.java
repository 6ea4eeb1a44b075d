/*
 * Turns a click into background work on the finance screens, with behaviour fixed by which
 * constructor built the instance. When invoked with kind 0, it first clears savingState and then
 * starts an IncomeRuleRecheckViewModelJob that gets the four other states. With any other kind, it
 * starts a LoadFinanceDataCoroutine that also gets savingState. In both cases the job is handed to
 * U6.y_2.q together with the stored scope, and invoke returns kotlin.Unit.INSTANCE.
 */
package app.finance.ui3;

import app.finance.api.FinanceApi;

public final class BankSyncAction implements kotlin.jvm.functions.Function0 {

    /**
     * Holds 0 or 1, set only by the constructors, and chooses the branch in invoke. Kind 1 falls
     * through to the default branch.
     */
    public final int kind;
    public final U6.w scope;
    public final FinanceApi repository;
    public final androidx.compose.runtime.MutableState savingState;
    public final androidx.compose.runtime.MutableState stateA;
    public final androidx.compose.runtime.MutableState stateB;
    public final androidx.compose.runtime.MutableState stateC;
    public final androidx.compose.runtime.MutableState stateD;

    /**
     * Builds the load action with kind 1. The two constructors take the same types and differ only
     * in where savingState and repository sit, so swapping those two arguments silently switches
     * which job runs.
     */
    public BankSyncAction(U6.w scope, FinanceApi repository, androidx.compose.runtime.MutableState savingState, androidx.compose.runtime.MutableState stateA, androidx.compose.runtime.MutableState stateB, androidx.compose.runtime.MutableState stateC, androidx.compose.runtime.MutableState stateD) {
        this.kind = 1;
        this.scope = scope;
        this.repository = repository;
        this.savingState = savingState;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.stateD = stateD;
    }

    /**
     * Builds the recheck action with kind 0.
     */
    public BankSyncAction(U6.w scope, androidx.compose.runtime.MutableState savingState, FinanceApi repository, androidx.compose.runtime.MutableState stateA, androidx.compose.runtime.MutableState stateB, androidx.compose.runtime.MutableState stateC, androidx.compose.runtime.MutableState stateD) {
        this.kind = 0;
        this.scope = scope;
        this.savingState = savingState;
        this.repository = repository;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.stateD = stateD;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The saving flag is set to false before the job is created, and this job does not
                // receive savingState, so the flag is not touched again along this path.
                this.savingState.setValue(Boolean.FALSE);
                androidx.compose.runtime.MutableState mutableState = this.stateC;
                androidx.compose.runtime.MutableState mutableState2 = this.stateD;
                FinanceApi financeApi = this.repository;
                U6.y_2.q(this.scope, null, new IncomeRuleRecheckViewModelJob(financeApi, this.stateA, this.stateB, mutableState, mutableState2, null), 3);
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.MutableState mutableState3 = this.stateA;
                androidx.compose.runtime.MutableState mutableState4 = this.stateB;
                androidx.compose.runtime.MutableState mutableState5 = this.stateC;
                androidx.compose.runtime.MutableState mutableState6 = this.stateD;
                FinanceApi financeApi2 = this.repository;
                // Unlike the recheck branch, this job receives savingState together with the other
                // states and leaves it as it is before launch. The trailing null fills the job's
                // last constructor parameter.
                U6.y_2.q(this.scope, null, new LoadFinanceDataCoroutine(financeApi2, this.savingState, mutableState3, mutableState4, mutableState5, mutableState6, null), 3);
                return kotlin.Unit.INSTANCE;
        }
    }
}
