/*
 * Two-argument callback that draws one screen for a stored LeadershipViewModel. The first argument
 * is cast to v0.o_2 and passed as composer, and the second must be a Number. index chooses the
 * screen: 0 and 1 draw ChurchIdentityContent, 2 and 3 draw AttendanceSettingsSection, 4 draws
 * AttendanceReportScreen, and any other value draws renewalsScreen.
 */
package app.management.ui;

import app.management2.LeadershipViewModel;

public final class DeferredContentAction implements J6.e_2 {
    public final int index;
    public final LeadershipViewModel content;
    public final int flags;

    public DeferredContentAction(LeadershipViewModel content, int flags, int index) {
        this.index = index;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        ((Number) obj2).intValue();
        // The cases come in pairs that reach the same target, so each of those index values
        // produces the same call.
        switch (this.index) {
            case 0: {
                // The lowest bit of flags is always set before the value goes to v0.d_2.a0. For
                // example, flags 6 becomes 7, and flags 7 stays 7.
                int changed = v0.d_2.a0(this.flags | 1);
                ChurchIdentityScreen.ChurchIdentityContent(this.content, composer, changed);
                return v6.E_2.a;
            }
            case 1: {
                int changed = v0.d_2.a0(this.flags | 1);
                ChurchIdentityScreen.ChurchIdentityContent(this.content, composer, changed);
                return v6.E_2.a;
            }
            case 2: {
                int changed = v0.d_2.a0(this.flags | 1);
                GovernanceScreens.AttendanceSettingsSection(this.content, composer, changed);
                return v6.E_2.a;
            }
            case 3: {
                int changed = v0.d_2.a0(this.flags | 1);
                GovernanceScreens.AttendanceSettingsSection(this.content, composer, changed);
                return v6.E_2.a;
            }
            case 4: {
                int changed = v0.d_2.a0(this.flags | 1);
                GovernanceScreens.AttendanceReportScreen(this.content, composer, changed);
                return v6.E_2.a;
            }
            default: {
                int changed = v0.d_2.a0(this.flags | 1);
                GovernanceScreens.renewalsScreen(this.content, composer, changed);
                return v6.E_2.a;
            }
        }
    }
}
