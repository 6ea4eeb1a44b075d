/*
 * Provides the composable bodies for four buttons, chosen by mode, each of which builds or reuses
 * a click handler tied to viewModel and ministryId. Modes 0 and 1 create RotaCopyCallback objects
 * that take stateA then stateB, tagged 0 and 1. Mode 2 and any other mode create ProposalActions
 * with stateB and codes 3 and 5. Those two modes pass the negation of a flag read from stateA as
 * the third argument to r0.G2_2.b. In every mode the handler is rebuilt only when the i or g check
 * on viewModel or ministryId returns true or M yields v0.l_2.a.
 */
package ministry.ui;

import app.ministry.MinistryViewModel;
import app.ui.theme.ColorTokens;

public final class ButtonRowContent implements J6.e_2 {
    public final v0.U_2 stateB;
    public final v0.U_2 stateA;
    public final MinistryViewModel viewModel;
    public final String ministryId;
    /**
     * 0 and 1 select the RotaCopyCallback branches and 2 the ProposalActions branch with code 3;
     * any other value, including negatives, takes the default branch with code 5 and
     * DialogKeys.warningButtonContent.
     */
    public final int mode;

    public ButtonRowContent(final MinistryViewModel viewModel, final String ministryId, final v0.U_2 stateA, final v0.U_2 stateB, final int mode) {
        this.stateB = stateB;
        this.stateA = stateA;
        this.viewModel = viewModel;
        this.ministryId = ministryId;
        this.mode = mode;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.mode) {
            case 0: {
                final v0.o_2 composer = (v0.o_2)o;
                // This is the same early exit used in all four branches: when the low two bits
                // equal 2 and D() returns true, Q is called and nothing is rebuilt or emitted.
                if ((((Number)o2).intValue() & 0x3) == 0x2) {
                    final boolean d = composer.D();
                    if (d) {
                        composer.Q();
                        return v6.E_2.a;
                    }
                }
                composer.W(17980356);
                final boolean i = composer.i(this.viewModel);
                final boolean g = composer.g(this.ministryId);
                Object m = composer.M();
                if ((i | g) || m == v0.l_2.a) {
                    final v0.U_2 mutableState = this.stateB;
                    final v0.U_2 mutableState2 = this.stateA;
                    // Mode 1 below passes the states in the same positional order, stateA then
                    // stateB. The two modes differ in the tag, 0 here and 1 there, and in the call
                    // they end with: G2_2.b with accent styling here, and G2_2.k with
                    // ComposeKeys.secondaryButtonContent there.
                    m = new RotaCopyCallback(this.viewModel, this.ministryId, mutableState2, mutableState, 0);
                    composer.g0(m);
                }
                final J6.a_2 onClick = (J6.a_2)m;
                composer.q(false);
                // The fifth argument is the r0.E_2 from p3.r_2.a, built from ColorTokens.getAccent
                // with 14. Mode 2 builds it from zeros with 15, and the default branch from
                // ColorTokens.getWarning with 14.
                r0.G2_2.b(onClick, null, false, null, p3.r_2.a(ColorTokens.getAccent(composer), 0L, 0L, 0L, composer, 14), null, null, null, MeetingComposables.cachedContent8, composer, 805306368, 494);
                return v6.E_2.a;
            }
            case 1: {
                final v0.o_2 composer2 = (v0.o_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2) {
                    final boolean d2 = composer2.D();
                    if (d2) {
                        composer2.Q();
                        return v6.E_2.a;
                    }
                }
                composer2.W(1999183998);
                final boolean i2 = composer2.i(this.viewModel);
                final boolean g2 = composer2.g(this.ministryId);
                Object m2 = composer2.M();
                if ((i2 | g2) || m2 == v0.l_2.a) {
                    final v0.U_2 mutableState3 = this.stateA;
                    final v0.U_2 mutableState4 = this.stateB;
                    m2 = new RotaCopyCallback(this.viewModel, this.ministryId, mutableState3, mutableState4, 1);
                    composer2.g0(m2);
                }
                final J6.a_2 onClick2 = (J6.a_2)m2;
                composer2.q(false);
                r0.G2_2.k(onClick2, null, false, null, null, null, ComposeKeys.secondaryButtonContent, composer2, 805306368, 510);
                return v6.E_2.a;
            }
            case 2: {
                final v0.o_2 composer3 = (v0.o_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2) {
                    final boolean d3 = composer3.D();
                    if (d3) {
                        composer3.Q();
                        return v6.E_2.a;
                    }
                }
                final r0.E_2 a = p3.r_2.a(0L, 0L, 0L, 0L, composer3, 15);
                // Here stateA is read through readLazyFlagState, while the default branch reads it
                // through readBooleanStateValue; in both branches the result is negated before it
                // reaches G2_2.b.
                final boolean b = !MinistryScreens.readLazyFlagState(this.stateA);
                composer3.W(159610107);
                final boolean i3 = composer3.i(this.viewModel);
                final boolean g3 = composer3.g(this.ministryId);
                Object o3 = composer3.M();
                if ((i3 | g3) || o3 == v0.l_2.a) {
                    // stateB is not among the checked values, so the decision to rebuild ignores
                    // it.
                    o3 = new ProposalActions(this.viewModel, this.ministryId, this.stateB, 3);
                    composer3.g0(o3);
                }
                final J6.a_2 onClick3 = (J6.a_2)o3;
                composer3.q(false);
                r0.G2_2.b(onClick3, null, b, null, a, null, null, null, ComposeKeys.primaryButtonContent, composer3, 805306368, 490);
                return v6.E_2.a;
            }
            default: {
                final v0.o_2 composer4 = (v0.o_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2) {
                    final boolean d4 = composer4.D();
                    if (d4) {
                        composer4.Q();
                        return v6.E_2.a;
                    }
                }
                final r0.E_2 a2 = p3.r_2.a(ColorTokens.getWarning(composer4), 0L, 0L, 0L, composer4, 14);
                final boolean b2 = !MinistryScreens.readBooleanStateValue(this.stateA);
                composer4.W(-1649994171);
                final boolean i4 = composer4.i(this.viewModel);
                final boolean g4 = composer4.g(this.ministryId);
                Object o4 = composer4.M();
                if ((i4 | g4) || o4 == v0.l_2.a) {
                    // Code 5 with the warning token and DialogKeys.warningButtonContent sets this
                    // branch apart from mode 2's code 3 and primaryButtonContent.
                    o4 = new ProposalActions(this.viewModel, this.ministryId, this.stateB, 5);
                    composer4.g0(o4);
                }
                final J6.a_2 onClick4 = (J6.a_2)o4;
                composer4.q(false);
                r0.G2_2.b(onClick4, null, b2, null, a2, null, null, null, DialogKeys.warningButtonContent, composer4, 805306368, 490);
                return v6.E_2.a;
            }
        }
    }
}
