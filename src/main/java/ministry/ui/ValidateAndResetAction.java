/*
 * Depending on the case index, either resets a target state and clears the view model's error when
 * an input flag reads false, or refreshes the rota period. Index 0 reads the input with
 * readLazyFlagState and sets the target to null. Index 1 reads it with readBooleanStateValue and
 * sets the target to FALSE. Index 2 uses the same reader but sets null. Any other index passes
 * both holders to refreshRotaPeriod.
 */
package ministry.ui;

import app.ministry.MinistryViewModel;
import kotlin.jvm.functions.Function0;

public final class ValidateAndResetAction implements Function0 {
    public final int caseIndex;
    public final MinistryViewModel viewModel;
    public final v0.U_2 inputState;
    public final v0.U_2 targetState;

    public ValidateAndResetAction(MinistryViewModel ministryViewModel, v0.U_2 mutableState, v0.U_2 mutableState2, int i) {
        this.caseIndex = i;
        this.viewModel = ministryViewModel;
        this.inputState = mutableState;
        this.targetState = mutableState2;
    }

    @Override
    public final java.lang.Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // When the flag reads true nothing happens: the target keeps its value and the
                // error is not cleared.
                if (!MinistryScreens.readLazyFlagState(this.inputState)) {
                    this.targetState.setValue(null);
                    // The target is reset before the error is cleared, and the other reset
                    // branches keep the same order.
                    this.viewModel.clearError();
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                if (!MinistryScreens.readBooleanStateValue(this.inputState)) {
                    v0.U_2 mutableState = this.targetState;
                    Boolean bool = Boolean.FALSE;
                    mutableState.setValue(bool);
                    this.viewModel.clearError();
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                if (!MinistryScreens.readBooleanStateValue(this.inputState)) {
                    this.targetState.setValue(null);
                    this.viewModel.clearError();
                }
                return kotlin.Unit.INSTANCE;
            case 3:
                // Index 3, any higher index and any negative index all take this path.
                MinistryScreens.refreshRotaPeriod(this.viewModel, this.inputState, this.targetState);
                return kotlin.Unit.INSTANCE;
            default:
                MinistryScreens.refreshRotaPeriod(this.viewModel, this.inputState, this.targetState);
                return kotlin.Unit.INSTANCE;
        }
    }
}
