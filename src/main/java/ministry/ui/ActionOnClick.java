package ministry.ui;

import app.finance.ui4.FeedComposablesKt;
import app.finance.ui4.FlagStateHelpers;

/**
 * Dismiss-then-confirm callback: every mode sets visibleState to false before calling onConfirm.
 */
public final class ActionOnClick implements J6.a_2 {
    public final J6.a_2 onConfirm;
    public final v0.U_2 visibleState;
    public final int mode;

    public ActionOnClick(final J6.a_2 onConfirm, final v0.U_2 visibleState, final int mode) {
        this.onConfirm = onConfirm;
        this.visibleState = visibleState;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        // The hide runs first, so the state is already false if onConfirm throws, and onConfirm
        // sees it hidden. Modes differ only in which helper writes false.
        switch (this.mode) {
            case 0:
            case 6:
            case 7:
            case 8: {
                this.visibleState.setValue(Boolean.FALSE);
                this.onConfirm.invoke();
                return v6.E_2.a;
            }
            case 1: {
                // Modes 1, 2 and 3 accept a null onConfirm and just hide; every other mode calls
                // it unchecked and throws on null.
                FlagStateHelpers.setFlag(this.visibleState, false);
                final J6.a_2 onConfirm = this.onConfirm;
                if (onConfirm != null) {
                    onConfirm.invoke();
                    return v6.E_2.a;
                }
                return v6.E_2.a;
            }
            case 11: {
                FeedComposablesKt.updateBooleanState(this.visibleState, false);
                this.onConfirm.invoke();
                return v6.E_2.a;
            }
            case 4: {
                FlagStateHelpers.setFlag(this.visibleState, false);
                this.onConfirm.invoke();
                return v6.E_2.a;
            }
            case 13: {
                FeedComposablesKt.updateBooleanState(this.visibleState, false);
                this.onConfirm.invoke();
                return v6.E_2.a;
            }
            case 10: {
                FeedComposablesKt.updateBooleanState(this.visibleState, false);
                this.onConfirm.invoke();
                return v6.E_2.a;
            }
            case 3: {
                FlagStateHelpers.setFlag(this.visibleState, false);
                final J6.a_2 onConfirm3 = this.onConfirm;
                if (onConfirm3 != null) {
                    onConfirm3.invoke();
                    return v6.E_2.a;
                }
                return v6.E_2.a;
            }
            case 2: {
                FlagStateHelpers.setFlag(this.visibleState, false);
                final J6.a_2 onConfirm4 = this.onConfirm;
                if (onConfirm4 != null) {
                    onConfirm4.invoke();
                    return v6.E_2.a;
                }
                return v6.E_2.a;
            }
            case 5: {
                FlagStateHelpers.setFlag(this.visibleState, false);
                this.onConfirm.invoke();
                return v6.E_2.a;
            }
            case 12:
            case 9: {
                FeedComposablesKt.updateBooleanState(this.visibleState, false);
                this.onConfirm.invoke();
                return v6.E_2.a;
            }
            // Any unlisted mode behaves like 0, 6, 7 and 8.
            default: {
                this.visibleState.setValue(Boolean.FALSE);
                this.onConfirm.invoke();
                return v6.E_2.a;
            }
        }
    }
}
