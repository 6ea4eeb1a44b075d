/*
 * Eleven shared constants, each holding a fixed kind from 0 to 10, act as two-argument slot
 * callbacks. invoke casts the first argument to v0.o_2 and the second to Number. It then either
 * calls composer.Q() or fetches a string for a fixed resource id through app.finance.ui4.R7_2.b
 * and passes it on. Ten of the kinds hand that string to r0.k5_2.b with the same fixed trailing
 * arguments. Kind 1 uses r0.l2_2.a instead. Because an instance holds only its kind, one constant
 * can serve any number of call sites.
 */
package app.finance.ui3;

/** Composable label and icon slots, each showing one string resource. */
public final class LabelContentLambda implements J6.e_2 {

    /**
     * Constant for kind 0, which uses the string with id 2131696103. Like every constant below,
     * its meaning is set by the switch branch for its kind, not by the field name.
     */
    public static final LabelContentLambda SaveLabel = new LabelContentLambda(0);

    public static final LabelContentLambda CancelLabel = new LabelContentLambda(1);

    public static final LabelContentLambda ConfirmLabel = new LabelContentLambda(2);

    public static final LabelContentLambda DeleteLabel = new LabelContentLambda(3);

    public static final LabelContentLambda EditLabel = new LabelContentLambda(4);

    public static final LabelContentLambda ReturnLabel = new LabelContentLambda(5);

    public static final LabelContentLambda SubmitLabel = new LabelContentLambda(6);

    public static final LabelContentLambda ResetLabel = new LabelContentLambda(7);

    public static final LabelContentLambda BackLabel = new LabelContentLambda(8);

    public static final LabelContentLambda NextLabel = new LabelContentLambda(9);

    /**
     * Kind 10 has no case of its own, so this constant is served by the default branch.
     */
    public static final LabelContentLambda CloseLabel = new LabelContentLambda(10);

    /**
     * Selects the branch. Only 0 through 9 have their own cases, so 10 and any other value,
     * including negative ones, take the default branch.
     */
    public final int kind;

    /**
     * The constructor is public, so callers can build more instances. An unmatched kind behaves
     * exactly like CloseLabel.
     */
    public LabelContentLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Each slot skips recomposition when nothing changed and the composer allows it.
        switch (this.kind) {
            case 0: {
                v0.o_2 composer = (v0.o_2) arg1;
                // Only the low two bits of the second argument are tested. For example, 6 & 3 = 2
                // passes, while 7 & 3 = 3 or 4 & 3 = 0 go straight to the content. Both conditions
                // must hold for Q to be called. A second argument that is not a Number throws
                // ClassCastException.
                if ((((Number) arg2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    // The fetched string is the only varying argument. The zeros, nulls, false and
                    // the final 131070 are identical in every text branch, so changing one
                    // branch's styling means changing this call alone.
                    r0.k5_2.b(app.finance.ui4.R7_2.b(2131696103, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return v6.E_2.a;
            }
            case 1: {
                v0.o_2 composer = (v0.o_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    // Unlike the text branches, this one passes p3.v3_2.d() first, the string
                    // second, C5.a_2.e(composer) fourth, and trailing 0 and 4.
                    r0.l2_2.a(p3.v3_2.d(), app.finance.ui4.R7_2.b(2131696072, composer), null, C5.a_2.e(composer), composer, 0, 4);
                }
                return v6.E_2.a;
            }
            case 2: {
                v0.o_2 composer = (v0.o_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    // Same call shape as case 0; only the resource id differs.
                    r0.k5_2.b(app.finance.ui4.R7_2.b(2131696077, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return v6.E_2.a;
            }
            case 3: {
                v0.o_2 composer = (v0.o_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    r0.k5_2.b(app.finance.ui4.R7_2.b(2131696056, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return v6.E_2.a;
            }
            case 4: {
                v0.o_2 composer = (v0.o_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    r0.k5_2.b(app.finance.ui4.R7_2.b(2131696076, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return v6.E_2.a;
            }
            case 5: {
                v0.o_2 composer = (v0.o_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    r0.k5_2.b(app.finance.ui4.R7_2.b(2131696022, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return v6.E_2.a;
            }
            case 6: {
                v0.o_2 composer = (v0.o_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    r0.k5_2.b(app.finance.ui4.R7_2.b(2131696091, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return v6.E_2.a;
            }
            case 7: {
                v0.o_2 composer = (v0.o_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    r0.k5_2.b(app.finance.ui4.R7_2.b(2131696034, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return v6.E_2.a;
            }
            case 8: {
                v0.o_2 composer = (v0.o_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    r0.k5_2.b(app.finance.ui4.R7_2.b(2131696080, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return v6.E_2.a;
            }
            case 9: {
                v0.o_2 composer = (v0.o_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    r0.k5_2.b(app.finance.ui4.R7_2.b(2131696081, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return v6.E_2.a;
            }
            // Reached by kind 10 and by any kind without its own case.
            default: {
                v0.o_2 composer = (v0.o_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    r0.k5_2.b(app.finance.ui4.R7_2.b(2131696064, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                // Every branch returns v6.E_2.a, whichever path ran.
                return v6.E_2.a;
            }
        }
    }
}
