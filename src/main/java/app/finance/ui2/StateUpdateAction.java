/*
 * A no-argument action over two MutableStates and an index, with three behaviours chosen by kind.
 * Kind 0 sets the first state to FALSE and stores the index in the second. Kind 1 rebuilds a
 * church identity form from a list and the index. Any other kind updates one item through
 * IncomeEstimatesScreen.updateItemAt and then sets the second state to FALSE.
 */
package app.finance.ui2;

import androidx.compose.runtime.MutableState;
import app.finance.ui3.ReportMapperLambda;
import app.management.ui.IncomeEstimatesScreen;
import com.melvaza.churchos.management.model.ChurchIdentityForm;
import com.melvaza.churchos.management.model.ChurchIdentityRules;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateUpdateAction implements Function0 {
    public final int kind;
    public final int index;
    public final MutableState state;
    public final MutableState secondary;

    /**
     * The four-argument form takes the index first and kind second. The three-argument form below
     * always sets kind to 2.
     */
    public StateUpdateAction(int i, int i2, MutableState mutableState, MutableState mutableState2) {
        this.kind = i2;
        this.index = i;
        this.state = mutableState;
        this.secondary = mutableState2;
    }

    public StateUpdateAction(int i, MutableState mutableState, MutableState mutableState2) {
        this.kind = 2;
        this.state = mutableState;
        this.index = i;
        this.secondary = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                Integer valueOf = Integer.valueOf(this.index);
                MutableState mutableState = this.secondary;
                // The index is stored boxed as an Integer, so the second state must accept an
                // Integer value.
                mutableState.setValue(valueOf);
                return Unit.INSTANCE;
            case 1:
                ChurchIdentityRules churchIdentityRules = ChurchIdentityRules.INSTANCE;
                MutableState mutableState2 = this.state;
                // Reads the form from state and the list from secondary, and asks
                // ChurchIdentityRules for the next plan year for that list and index. The blanked
                // form is then written back into state. A state holding another type makes the
                // casts throw.
                mutableState2.setValue(churchIdentityRules.blankTheme((ChurchIdentityForm) mutableState2.getValue(), churchIdentityRules.nextPlanYear((java.util.List) this.secondary.getValue(), this.index)));
                return Unit.INSTANCE;
            default:
                // The mapper is built fresh on each call, and the flag is cleared only after the
                // item update returns.
                IncomeEstimatesScreen.updateItemAt(new ReportMapperLambda(23), this.state, this.index);
                this.secondary.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
