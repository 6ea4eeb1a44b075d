/*
 * Zero-argument action that resets two MutableState holders, where the index decides what each
 * holder stores. Indices 0 and 1 write null to one holder and false to the other, with the roles
 * swapped between them. Index 2 and above treat firstState as a PFFilter: they clear one of its
 * fields through copy and set secondState to false.
 */
package app.finance.screens;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.finance.model.PFFilter;
import androidx.compose.runtime.MutableState;

public final class ResetDialogStateAction implements Function0 {
    public final int index;
    public final MutableState firstState;
    public final MutableState secondState;

    public ResetDialogStateAction(int index, MutableState firstState, MutableState secondState) {
        this.index = index;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // Order matters only to observers of both holders: the null lands before the
                // false.
                this.firstState.setValue(null);
                this.secondState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.firstState.setValue(Boolean.FALSE);
                this.secondState.setValue(null);
                return Unit.INSTANCE;
            case 2:
                // firstState must hold a non-null PFFilter here. copy keeps the text and the
                // account id and passes null in the kind position.
                PFFilter filter = (PFFilter) this.firstState.getValue();
                this.firstState.setValue(filter.copy(filter.getText(), null, filter.getAccountId()));
                this.secondState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                PFFilter current = (PFFilter) this.firstState.getValue();
                // Keeps the text and the kind and clears the account id. Every index other than 0,
                // 1 and 2, including negatives, lands here.
                this.firstState.setValue(current.copy(current.getText(), current.getKind(), null));
                this.secondState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
