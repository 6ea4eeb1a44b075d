/*
 * Renders one of four screens when invoke is called with composer and a number; each gets a fixed
 * a0 flag value, onDismiss, onResult and composer, in that order.
 */
package app.finance.ui3;

import app.finance.ui4.BaptismScreens;
import app.finance.ui4.BibleStudyScreens;
import app.finance.ui4.ProgressComposables;
import app.finance.ui4.RecheckButtonKt;

public final class ScreenActionLambda implements J6.e_2 {
    // Chooses which call invoke() makes.
    public final int kind;
    public final J6.a_2 onDismiss;
    public final J6.c_2 onResult;

    /**
     * Fixes kind at 3, which matches no numbered case, so it reaches the default branch and
     * CreateClassForm.
     */
    public ScreenActionLambda(J6.a_2 onDismiss, J6.c_2 onResult, int changed) {
        this.kind = 3;
        this.onDismiss = onDismiss;
        this.onResult = onResult;
    }

    /**
     * Kind 0 picks RecheckButton, 1 ProgressAction, 2 GrowthScreen, and any other value
     * CreateClassForm.
     */
    public ScreenActionLambda(J6.c_2 onResult, J6.a_2 onDismiss, int changed, int kind) {
        this.kind = kind;
        this.onResult = onResult;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.kind;
        v0.o_2 composer = (v0.o_2) obj;
        Number number = (Number) obj2;
        // The null check on obj2 runs once before the switch, so a null second argument fails for
        // every kind; its value is not used.
        number.getClass();
        switch (variant) {
            case 0:
                int changedFlags = v0.d_2.a0(1);
                J6.c_2 onResult = this.onResult;
                RecheckButtonKt.RecheckButton(changedFlags, this.onDismiss, onResult, composer);
                return v6.E_2.a;
            case 1:
                int changedFlags2 = v0.d_2.a0(1);
                J6.c_2 onResult2 = this.onResult;
                ProgressComposables.ProgressAction(changedFlags2, this.onDismiss, onResult2, composer);
                return v6.E_2.a;
            case 2:
                int changedFlags3 = v0.d_2.a0(55);
                J6.c_2 onResult3 = this.onResult;
                BibleStudyScreens.GrowthScreen(changedFlags3, this.onDismiss, onResult3, composer);
                return v6.E_2.a;
            default:
                BaptismScreens.CreateClassForm(v0.d_2.a0(7), this.onDismiss, this.onResult, composer);
                return v6.E_2.a;
        }
    }
}
