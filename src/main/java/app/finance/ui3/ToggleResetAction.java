/*
 * Clears one flag state and then runs one of three actions from an ActionHolder, with kind
 * choosing both the clearing helper and the action.
 */
package app.finance.ui3;

import app.actions.ActionHolder;
import app.finance.ui4.ReceiptUiKt;

public final class ToggleResetAction implements J6.a_2 {
    // Chooses which flag is reset and which action runs.
    public final int kind;
    public final v0.U_2 state;
    public final ActionHolder actions;

    /**
     * Kinds 0 to 2 clear through FinanceScreens.setToggleValue and all others through
     * ReceiptUiKt.setFlag; 0 and 3 run primary, 1 and 4 secondary, and 2 and any other kind
     * tertiary.
     */
    public ToggleResetAction(ActionHolder actions, v0.U_2 state, int kind) {
        this.kind = kind;
        this.actions = actions;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The flag helper is called before the action, so the action runs after the reset;
                // each action slot must hold a J6.a_2 or the cast throws ClassCastException.
                FinanceScreens.setToggleValue(this.state, false);
                ((J6.a_2) this.actions.primary).invoke();
                return v6.E_2.a;
            case 1:
                FinanceScreens.setToggleValue(this.state, false);
                ((J6.a_2) this.actions.secondary).invoke();
                return v6.E_2.a;
            case 2:
                FinanceScreens.setToggleValue(this.state, false);
                ((J6.a_2) this.actions.tertiary).invoke();
                return v6.E_2.a;
            case 3:
                ReceiptUiKt.setFlag(this.state, false);
                ((J6.a_2) this.actions.primary).invoke();
                return v6.E_2.a;
            case 4:
                ReceiptUiKt.setFlag(this.state, false);
                ((J6.a_2) this.actions.secondary).invoke();
                return v6.E_2.a;
            default:
                ReceiptUiKt.setFlag(this.state, false);
                ((J6.a_2) this.actions.tertiary).invoke();
                return v6.E_2.a;
        }
    }
}
