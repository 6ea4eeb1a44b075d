package app.finance.screens;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.finance.model.PFFilter;
import androidx.compose.runtime.MutableState;

public final class ResetDialogStateAction implements Function0 {
    public final int index;
    public final MutableState firstState$delegate;
    public final MutableState secondState$delegate;

    public ResetDialogStateAction(int i, MutableState firstState, MutableState secondState) {
        this.index = i;
        this.firstState$delegate = firstState;
        this.secondState$delegate = secondState;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        // The index decides what type each state holds. Index 0 clears the first state and sets
        // the second to false. Index 1 does the opposite.
        switch (i) {
            case 0:
                this.firstState$delegate.setValue(null);
                this.secondState$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.firstState$delegate.setValue(Boolean.FALSE);
                this.secondState$delegate.setValue(null);
                return Unit.INSTANCE;
            case 2:
                // Mask 5 (bits 0 and 2) keeps the first and third filter fields and sets the
                // second to null. The first state must hold a PFFilter.
                PFFilter filter = (PFFilter) this.firstState$delegate.getValue();
                this.firstState$delegate.setValue(filter.copy(filter.getText(), null, filter.getAccountId()));
                this.secondState$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                // Mask 3 (bits 0 and 1) keeps the first two filter fields and sets the third to
                // null.
                PFFilter current = (PFFilter) this.firstState$delegate.getValue();
                this.firstState$delegate.setValue(current.copy(current.getText(), current.getKind(), null));
                this.secondState$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
