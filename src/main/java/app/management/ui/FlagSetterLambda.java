/*
 * Zero-argument callback that writes into one MutableState, with id choosing the write: TRUE for
 * ids 2, 3, 4, 7 to 12, 15, 26 and 28, null for 17, a call into ManagementScreens for 1 and 5, and
 * FALSE for every other id, negative ones and those above 28 included. Each call returns Unit.
 */
package app.management.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlagSetterLambda implements Function0 {
    /**
     * The only state any branch writes to; since id 17 stores null, code reading this state must
     * allow null as well as TRUE and FALSE.
     */
    public final androidx.compose.runtime.MutableState state;
    /**
     * Picks the branch in invoke and is fixed at construction, so one instance always takes the
     * same branch.
     */
    public final int id;

    public FlagSetterLambda(int id, androidx.compose.runtime.MutableState state) {
        super();
        this.id = id;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                // Unlike its neighbours, this id does not set the value here but hands the state
                // and true to ManagementScreens.setBoolState5, so what ends up stored depends on
                // that method.
                ManagementScreens.setBoolState5(this.state, true);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                // Also routed through ManagementScreens, here updateFlag with false; changing what
                // this id stores means changing that call or that method.
                ManagementScreens.updateFlag(this.state, false);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 16:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 17:
                // The only branch that sets the state to null rather than to a Boolean.
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 19:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 20:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 21:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 22:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 23:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 24:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 25:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 26:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 27:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 28:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Reached by any id without its own case, so a mistyped or out-of-range id stores
            // FALSE instead of failing.
            default:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
