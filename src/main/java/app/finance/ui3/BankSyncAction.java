package app.finance.ui3;

import app.finance.api.FinanceApi;

/**
 * Two actions in one class, chosen by constructor. The overload with repository second gives kind
 * 1, and the one with savingState second gives kind 0. Swapping those two arguments at a call site
 * changes which job runs.
 */
public final class BankSyncAction implements J6.a_2 {

    public final int kind;
    public final U6.w scope;
    public final FinanceApi repository;
    public final v0.U_2 savingState;
    public final v0.U_2 stateA;
    public final v0.U_2 stateB;
    public final v0.U_2 stateC;
    public final v0.U_2 stateD;

    public BankSyncAction(U6.w scope, FinanceApi repository, v0.U_2 savingState, v0.U_2 stateA, v0.U_2 stateB, v0.U_2 stateC, v0.U_2 stateD) {
        this.kind = 1;
        this.scope = scope;
        this.repository = repository;
        this.savingState = savingState;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.stateD = stateD;
    }

    public BankSyncAction(U6.w scope, v0.U_2 savingState, FinanceApi repository, v0.U_2 stateA, v0.U_2 stateB, v0.U_2 stateC, v0.U_2 stateD) {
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
                // Kind 0 sets savingState to false before launching. It passes only the repository
                // and stateA to stateD to the recheck job, not savingState.
                this.savingState.setValue(Boolean.FALSE);
                v0.U_2 mutableState = this.stateC;
                v0.U_2 mutableState2 = this.stateD;
                FinanceApi financeApi = this.repository;
                U6.y_2.q(this.scope, null, new IncomeRuleRecheckViewModelJob(financeApi, this.stateA, this.stateB, mutableState, mutableState2, null), 3);
                return v6.E_2.a;
            default:
                v0.U_2 mutableState3 = this.stateA;
                v0.U_2 mutableState4 = this.stateB;
                v0.U_2 mutableState5 = this.stateC;
                v0.U_2 mutableState6 = this.stateD;
                FinanceApi financeApi2 = this.repository;
                // Kind 1 leaves savingState untouched here and passes it to
                // LoadFinanceDataCoroutine together with all four states.
                U6.y_2.q(this.scope, null, new LoadFinanceDataCoroutine(financeApi2, this.savingState, mutableState3, mutableState4, mutableState5, mutableState6, null), 3);
                return v6.E_2.a;
        }
    }
}
