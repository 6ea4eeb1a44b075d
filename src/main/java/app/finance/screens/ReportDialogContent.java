/*
 * Shows a payoff estimate by calling DebtScreens.showPayoffEstimate with a start time, ratio, end
 * time and label; kinds 0, 1 and any other value each take a branch making the same call.
 */
package app.finance.screens;

public final class ReportDialogContent implements J6.e_2 {
    public final long startMillis;
    public final String label;
    public final double ratio;
    public final long endMillis;
    public final int kind;

    /**
     * The constructor takes ratio before endMillis and label last, an order that differs from the
     * field declarations, so callers must follow the parameter list; changed is not kept.
     */
    public ReportDialogContent(long startMillis, double ratio, long endMillis, String label, int changed, int kind) {
        super();
        this.kind = kind;
        this.startMillis = startMillis;
        this.ratio = ratio;
        this.endMillis = endMillis;
        this.label = label;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch(kind) {
            case 0: {
                v0.o_2 composer = (v0.o_2)composerArg;
                ((Integer)changedArg).getClass();
                // Flags come from the constant 1 through v0.d_2.a0; the changed argument is only
                // checked to be a non-null Integer.
                int changedFlags = v0.d_2.a0(1);
                DebtScreens.showPayoffEstimate(startMillis, ratio, endMillis, label, composer, changedFlags);
                return v6.E_2.a;
            }
            case 1: {
                v0.o_2 composer = (v0.o_2)composerArg;
                ((Integer)changedArg).getClass();
                int changedFlags = v0.d_2.a0(1);
                DebtScreens.showPayoffEstimate(startMillis, ratio, endMillis, label, composer, changedFlags);
                return v6.E_2.a;
            }
            default: {
                v0.o_2 composer = (v0.o_2)composerArg;
                ((Integer)changedArg).getClass();
                int changedFlags = v0.d_2.a0(1);
                DebtScreens.showPayoffEstimate(startMillis, ratio, endMillis, label, composer, changedFlags);
                return v6.E_2.a;
            }
        }
    }
}
