package app.finance.ui;

import app.ui.PlanScreens;

/**
 * Renders one of two plan sections from the same state, chosen by kind.
 */
public final class JobWrapper implements J6.e_2 {
    public final int kind;
    public final H0.q_2 state;

    public JobWrapper(H0.q_2 state, int _unused, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int selectedKind = this.kind;
        final v0.o_2 composer = (v0.o_2) p0;
        ((Integer) p1).getClass();
        switch (selectedKind) {
            case 0: {
                int changed;
                changed = v0.d_2.a0(1);
                PlanScreens.UpgradeHint(this.state, composer, changed);
                return v6.E_2.a;
            }
            case 1: {
                int changed;
                changed = v0.d_2.a0(7);
                PlanScreens.PlanStatusSection(this.state, composer, changed);
                return v6.E_2.a;
            }
            // Any kind other than 0 or 1 renders PlanStatusSection exactly as kind 1 does.
            default:
                break;
        }
        int changed;
        changed = v0.d_2.a0(7);
        PlanScreens.PlanStatusSection(this.state, composer, changed);
        return v6.E_2.a;
    }
}
