/*
 * Reloads the petty cash history on the view model and then sets savedState to true. Any kind
 * other than 0 also passes null to mutableTitle.i between those two steps.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import app.finance.viewmodel.PettyCashViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetAction implements Function0 {
    public final int kind;

    public final PettyCashViewModel viewModel;

    /**
     * Set to true after each reload, whichever kind ran.
     */
    public final MutableState savedState;

    public ResetAction(PettyCashViewModel vm, 
                       MutableState saved, 
                       int i) {
        this.kind = i;
        this.viewModel = vm;
        this.savedState = saved;
    }

    @Override
    public final Object invoke() {
        // Kind 0 leaves mutableTitle alone; every other kind takes the default branch.
        switch (this.kind) {
            case 0: {
                this.viewModel.loadHistory();
                final Boolean isUnderMouse = Boolean.TRUE;
                this.savedState.setValue(isUnderMouse);
                return Unit.INSTANCE;
            }
            default: {
                final PettyCashViewModel vm = this.viewModel;
                vm.loadHistory();
                vm.mutableTitle.i(null);
                final Boolean isUnderMouse = Boolean.TRUE;
                this.savedState.setValue(isUnderMouse);
                return Unit.INSTANCE;
            }
        }
    }
}
