package app.finance.ui;

import app.finance.ui3.CashReportComponents;
import app.management.ui.ChurchIdentityScreen;
import app.management.ui.MpgWorkspaceScreens;
import app.ui.MemberScreenKt;
import app.ui.PlanScreens;

public final class TextContentLambda implements J6.e_2 {
    public final int variant;
    public final D0.e_2 $content;
    public final String $title;

    /**
     * $changed is not stored; every variant passes a fixed flag value instead.
     */
    public TextContentLambda(String title, D0.e_2 content, int $changed, int variant) {
        this.variant = variant;
        this.$title = title;
        this.$content = content;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                v0.o_2 $composer = (v0.o_2) p1;
                ((Number) p2).intValue();
                // 391 is 0x187, i.e. bits 0x100, 0x80, 0x4, 0x2 and 0x1. The literal true is a
                // fixed second argument for this gate.
                PlanScreens.LockedFeatureGate(this.$title, true, this.$content, $composer, v0.d_2.a0(391));
                return v6.E_2.a;
            }
            case 1: {
                v0.o_2 $composer2 = (v0.o_2) p1;
                ((Number) p2).intValue();
                // 49 is 0x31, i.e. bits 0x20, 0x10 and 0x1; variants 1 to 4 all use it.
                MemberScreenKt.showSectionHeader(this.$title, this.$content, $composer2, v0.d_2.a0(49));
                return v6.E_2.a;
            }
            case 2: {
                v0.o_2 $composer3 = (v0.o_2) p1;
                ((Number) p2).intValue();
                int it = 49;
                CashReportComponents.Section(this.$title, this.$content, $composer3, v0.d_2.a0(it));
                return v6.E_2.a;
            }
            case 3: {
                v0.o_2 $composer4 = (v0.o_2) p1;
                ((Number) p2).intValue();
                int it2 = 49;
                ChurchIdentityScreen.Section(this.$title, this.$content, $composer4, v0.d_2.a0(it2));
                return v6.E_2.a;
            }
            // Variants 4 and up, and any negative one, draw the workspace section.
            default: {
                v0.o_2 $composer5 = (v0.o_2) p1;
                ((Number) p2).intValue();
                int it3 = 49;
                MpgWorkspaceScreens.section(this.$title, this.$content, $composer5, v0.d_2.a0(it3));
                return v6.E_2.a;
            }
        }
    }
}
