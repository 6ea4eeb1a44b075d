/*
 * Zero-argument action that, by its id, either passes the held object to
 * ReconcileActions.reconcile or calls e(6) on it as a b_2.
 */
package app.finance.ui2;

import androidx.compose.ui.focus.b_2;
import app.functions.ActionCallback;
import app.finance.ui.ReconcileActions;
import kotlin.Unit;

public final class FocusActionLambda implements ActionCallback {
    public final int id;
    public final ReconcileActions focusState;

    public FocusActionLambda(ReconcileActions reconcileActions, int id) {
        this.id = id;
        this.focusState = reconcileActions;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0:
            case 2:
            case 6:
            case 7:
            case 10:
                ReconcileActions.reconcile(this.focusState);
                return Unit.INSTANCE;
            // Any id other than 0, 2, 6, 7 and 10, for example 1, lands here. The held object must
            // then also be a b_2, or the cast throws ClassCastException.
            default:
                ((b_2) this.focusState).e(6);
                return Unit.INSTANCE;
        }
    }
}
