/*
 * Bundles one of four UI actions into a single callback. Each constructor sets variant to a fixed
 * value from 0 to 3 and stores its arguments in the shared fields. invoke() then casts those
 * fields back to the types that constructor stored, builds a work object and launches it with
 * CoroutineLauncher.launch. Several fields hold different types per variant, so a field must only
 * be read with the cast used by its variant's branch. Variant 1 first checks its input and writes
 * an error text instead of launching when the input is rejected.
 */
package app.finance.ui3;

import app.finance.api.FinanceApi;
import app.finance.api.StatementFile;
import app.management.ui.AcceptBudget;
import app.management.ui.AdvanceCycleCoroutine;
import app.management.ui.SubmitWithLoadingState;
import com.melvaza.churchos.management.model.BjCycle;
import com.melvaza.churchos.management.model.BjDeptDetail;
import com.melvaza.churchos.network.APIClient;
import coroutines.CoroutineLauncher;
import scopes.CoroutineScopeHolder;

public final class BudgetActionTask implements functions.ActionCallback {
    // Selects which of the four actions invoke() runs; the other fields are shared between them.
    public final int variant;
    /**
     * A CoroutineScopeHolder in variants 0, 1 and 2, but the APIClient in variant 3.
     */
    public final Object scopeOrClient;
    public final runtime.MutableState firstState;
    public final runtime.MutableState secondState;
    /**
     * A FinanceApi in variants 0 and 1, and a String in variants 2 and 3.
     */
    public final Object apiOrText;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final functions.ActionCallback callback;
    public final runtime.MutableState thirdState;
    public final runtime.MutableState fourthState;
    public final runtime.MutableState fifthState;
    /**
     * A MutableState in variants 0, 1 and 2, and the BjDeptDetail.Budget in variant 3.
     */
    public final Object stateOrBudget;
    /**
     * A MutableState in variants 0 and 1, the APIClient in variant 2, and the CoroutineScope that
     * variant 3 launches on.
     */
    public final Object stateClientOrScope;
    /**
     * A MutableState in variant 0, a String in variant 1, and the BjCycle in variants 2 and 3.
     */
    public final Object stateTextOrCycle;

    /**
     * Variant 2: invoke() launches AdvanceCycleCoroutine on the holder. This constructor keeps
     * str4 in apiOrText and mutableState6 in stateOrBudget.
     */
    public BudgetActionTask(CoroutineScopeHolder coroutineScopeHolder, APIClient aPIClient, BjCycle bjCycle, String str, String str2, String str3, functions.ActionCallback actionCallback, runtime.MutableState mutableState, runtime.MutableState mutableState2, runtime.MutableState mutableState3, String str4, runtime.MutableState mutableState4, runtime.MutableState mutableState5, runtime.MutableState mutableState6) {
        this.variant = 2;
        this.scopeOrClient = coroutineScopeHolder;
        this.stateClientOrScope = aPIClient;
        this.stateTextOrCycle = bjCycle;
        this.firstText = str;
        this.secondText = str2;
        this.thirdText = str3;
        this.callback = actionCallback;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
        this.apiOrText = str4;
        this.fourthState = mutableState4;
        this.fifthState = mutableState5;
        this.stateOrBudget = mutableState6;
    }

    /**
     * Variant 3: invoke() clears firstState and launches SubmitWithLoadingState, wrapped around
     * AcceptBudget, on coroutineScope. The APIClient goes to AcceptBudget and is also passed again
     * to SubmitWithLoadingState.
     */
    public BudgetActionTask(functions.ActionCallback actionCallback, coroutines.CoroutineScope coroutineScope, BjCycle bjCycle, BjDeptDetail.Budget budget, APIClient aPIClient, String str, String str2, String str3, String str4, runtime.MutableState mutableState, runtime.MutableState mutableState2, runtime.MutableState mutableState3, runtime.MutableState mutableState4, runtime.MutableState mutableState5) {
        this.variant = 3;
        this.firstState = mutableState;
        this.scopeOrClient = aPIClient;
        this.stateOrBudget = budget;
        this.stateClientOrScope = coroutineScope;
        this.firstText = str;
        this.secondText = str2;
        this.thirdText = str3;
        this.callback = actionCallback;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
        this.fourthState = mutableState4;
        this.stateTextOrCycle = bjCycle;
        this.apiOrText = str4;
        this.fifthState = mutableState5;
    }

    /**
     * Variant 1: firstState holds the chosen StatementFile, secondState the amount text, and
     * thirdState receives an error message. str and str2 are the two error texts invoke() may
     * write.
     */
    public BudgetActionTask(String str, String str2, CoroutineScopeHolder coroutineScopeHolder, runtime.MutableState mutableState, runtime.MutableState mutableState2, runtime.MutableState mutableState3, runtime.MutableState mutableState4, FinanceApi financeApi, String str3, functions.ActionCallback actionCallback, String str4, runtime.MutableState mutableState5, runtime.MutableState mutableState6, runtime.MutableState mutableState7) {
        this.variant = 1;
        this.firstText = str;
        this.secondText = str2;
        this.scopeOrClient = coroutineScopeHolder;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
        this.fourthState = mutableState4;
        this.apiOrText = financeApi;
        this.thirdText = str3;
        this.callback = actionCallback;
        this.stateTextOrCycle = str4;
        this.fifthState = mutableState5;
        this.stateOrBudget = mutableState6;
        this.stateClientOrScope = mutableState7;
    }

    /**
     * Variant 0: invoke() switches firstState and secondState, then launches RerouteLoader with
     * the FinanceApi, the three texts and the remaining states.
     */
    public BudgetActionTask(functions.ActionCallback actionCallback, FinanceApi financeApi, CoroutineScopeHolder coroutineScopeHolder, String str, String str2, String str3, runtime.MutableState mutableState, runtime.MutableState mutableState2, runtime.MutableState mutableState3, runtime.MutableState mutableState4, runtime.MutableState mutableState5, runtime.MutableState mutableState6, runtime.MutableState mutableState7, runtime.MutableState mutableState8) {
        this.variant = 0;
        this.scopeOrClient = coroutineScopeHolder;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.apiOrText = financeApi;
        this.firstText = str;
        this.secondText = str2;
        this.thirdText = str3;
        this.callback = actionCallback;
        this.thirdState = mutableState3;
        this.fourthState = mutableState4;
        this.fifthState = mutableState5;
        this.stateOrBudget = mutableState6;
        this.stateClientOrScope = mutableState7;
        this.stateTextOrCycle = mutableState8;
    }

    /**
     * Always returns Unit.INSTANCE, whatever the branch. The launched jobs receive the states and
     * the callback, so any outcome of their work can only show up through those.
     */
    @Override
    public final Object invoke() {
        lang.Unit unitINSTANCE = lang.Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                // firstState is set to false and secondState to true before the launch.
                // secondState is also handed to RerouteLoader as its last state.
                this.firstState.setValue(Boolean.FALSE);
                this.secondState.setValue(Boolean.TRUE);
                CoroutineScopeHolder coroutineScopeHolder = (CoroutineScopeHolder) this.scopeOrClient;
                RerouteLoader rerouteLoader = new RerouteLoader((FinanceApi) this.apiOrText, this.firstText, this.secondText, this.thirdText, this.callback, this.thirdState, this.fourthState, this.fifthState, (runtime.MutableState) this.stateOrBudget, (runtime.MutableState) this.stateClientOrScope, (runtime.MutableState) this.stateTextOrCycle, this.secondState, null);
                CoroutineLauncher.launch(coroutineScopeHolder, null, rerouteLoader, 3);
                break;
            case 1:
                runtime.MutableState mutableState = this.firstState;
                StatementFile statementFile = (StatementFile) mutableState.getValue();
                runtime.MutableState mutableState1 = this.secondState;
                double d = 0.0d;
                // Commas are turned into dots, so "12,50" parses as 12.5. If parsing yields null,
                // d stays 0.0 and is then rejected by the d <= 0 check.
                Double dParse = text.NumberParser.parse(text.Char.replace((String) mutableState1.getValue(), ",", "."));
                if (dParse != null) {
                    d = dParse.doubleValue();
                }
                runtime.MutableState mutableState2 = this.thirdState;
                // The missing-file check runs first, so with no file and an amount of 0 only
                // firstText is written to thirdState. With a file and the amount "-3", secondText
                // is written instead.
                if (statementFile == null) {
                    mutableState2.setValue(this.firstText);
                } else if (d <= 0.0d) {
                    mutableState2.setValue(this.secondText);
                } else {
                    // fourthState is set to true before the job starts. It is passed to
                    // ImportSubmitJob together with the first three states, so the job works on
                    // the same state objects the form uses.
                    this.fourthState.setValue(Boolean.TRUE);
                    CoroutineScopeHolder coroutineScopeHolder2 = (CoroutineScopeHolder) this.scopeOrClient;
                    ImportSubmitJob importSubmitJob = new ImportSubmitJob((FinanceApi) this.apiOrText, this.thirdText, d, statementFile, this.callback, (String) this.stateTextOrCycle, this.fifthState, (runtime.MutableState) this.stateOrBudget, (runtime.MutableState) this.stateClientOrScope, mutableState, mutableState1, mutableState2, this.fourthState, null);
                    CoroutineLauncher.launch(coroutineScopeHolder2, null, importSubmitJob, 3);
                    break;
                }
                break;
            case 2:
                CoroutineScopeHolder coroutineScopeHolder3 = (CoroutineScopeHolder) this.scopeOrClient;
                BjCycle bjCycle = (BjCycle) this.stateTextOrCycle;
                String str = (String) this.apiOrText;
                runtime.MutableState mutableState3 = (runtime.MutableState) this.stateOrBudget;
                APIClient aPIClient = (APIClient) this.stateClientOrScope;
                // Unlike the other branches, this one changes no state before launching; every
                // state goes straight to AdvanceCycleCoroutine.
                CoroutineLauncher.launch(coroutineScopeHolder3, null, new AdvanceCycleCoroutine(aPIClient, bjCycle, this.firstText, this.secondText, this.thirdText, this.callback, this.firstState, this.secondState, this.thirdState, str, null, this.fourthState, this.fifthState, mutableState3, null), 3);
                break;
            default:
                // The constructors only ever set variant to 0, 1, 2 or 3, so this branch runs for
                // variant 3.
                this.firstState.setValue(Boolean.FALSE);
                BjDeptDetail.Budget budget = (BjDeptDetail.Budget) this.stateOrBudget;
                APIClient client = (APIClient) this.scopeOrClient;
                // AcceptBudget is built from the client and the budget, then wrapped by
                // SubmitWithLoadingState. That job is launched on the CoroutineScope from
                // stateClientOrScope rather than on a CoroutineScopeHolder.
                AcceptBudget acceptBudget = new AcceptBudget(client, budget, null);
                SubmitWithLoadingState submitWithLoadingState = new SubmitWithLoadingState(acceptBudget, this.firstText, this.secondText, this.thirdText, null, this.callback, this.secondState, this.thirdState, this.fourthState, client, (BjCycle) this.stateTextOrCycle, (String) this.apiOrText, this.fifthState, null);
                CoroutineLauncher.launch((coroutines.CoroutineScope) this.stateClientOrScope, null, submitWithLoadingState, 3);
                break;
        }
        return unitINSTANCE;
    }
}
