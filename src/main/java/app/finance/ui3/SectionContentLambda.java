/*
 * Produces one of thirty branches of content, picked by variant, each wired to the same onClick.
 * Cases 0, 4, 5, 9 to 11 and 13 to 20 hand onClick and a shared content field to r0.G2_2.k with
 * null colors and 510. Cases 6, 7, 8 and 12 pass colors from p3.r_2.c instead, and with them 494.
 * Cases 1 and 2 call WeeklyReportComposables.WRTopBar with a fixed title, and case 3 calls
 * RefundScreens.TitledRow with a resource string. Cases 21 to 28 and the default call
 * ManagementScreens.showMenuCard with an icon, title and second text.
 */
package app.finance.ui3;

import app.finance.ui4.RefundScreens;
import app.growth.ui.GrowthScreens;
import app.management.ui.ButtonStyles;
import app.management.ui.DefaultTransitions;
import app.management.ui.FeatureSettingsSingletons;
import app.management.ui.JoinRequestIcons;
import app.management.ui.ManagementScreens;
import app.management.ui.ScreenSingletons;
import app.management.ui.SettingsItems;
import app.management.ui.SettingsItemsC;
import app.management.ui.SettingsItemsExtended;
import app.management.ui.StepperStyles;

public final class SectionContentLambda implements J6.e_2 {
    /**
     * Values 0 to 28 select a branch; any other value, negative included, falls to the default
     * menu card.
     */
    public final int variant;
    /**
     * The only action in every branch; no branch wraps or checks it, so a null value is handed on
     * as is.
     */
    public final J6.a_2 onClick;

    public SectionContentLambda(int variant, J6.a_2 onClick) {
        this.variant = variant;
        this.onClick = onClick;
    }

    // Every branch skips its content when the composer reports no changes.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                v0.o_2 composer = (v0.o_2) obj;
                // Skip test shared by all branches: flags 10 give 10 & 3 = 2, so with composer.D()
                // true the branch calls Q() and builds nothing; flags 11 give 3 and always take
                // the else path.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    // Every r0.G2_2.k call in this class passes false as the third argument, where
                    // the confirm variants in ActionButtonContent2 pass a computed enable flag.
                    r0.G2_2.k(this.onClick, null, false, null, null, null, ComposableLambdaCache.backContent, composer, 805306368, 510);
                }
                return v6.E_2.a;
            case 1:
                v0.o_2 composer2 = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.D()) {
                    composer2.Q();
                } else {
                    // Cases 1 and 2 share WRTopBar and differ only in the literal title handed to
                    // it with onClick.
                    WeeklyReportComposables.WRTopBar("A4 Preview", this.onClick, composer2, 6);
                }
                return v6.E_2.a;
            case 2:
                v0.o_2 composer3 = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.D()) {
                    composer3.Q();
                } else {
                    WeeklyReportComposables.WRTopBar("Weekly Finance Report", this.onClick, composer3, 6);
                }
                return v6.E_2.a;
            case 3:
                v0.o_2 composer4 = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer4.D()) {
                    composer4.Q();
                } else {
                    // The title is the String returned by app.finance.ui4.R7_2.b for a resource id
                    // and the composer, fetched on each run of this branch.
                    RefundScreens.TitledRow(app.finance.ui4.R7_2.b(2131696037, composer4), this.onClick, null, composer4, 0, 4);
                }
                return v6.E_2.a;
            case 4:
                v0.o_2 composer5 = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer5.D()) {
                    composer5.Q();
                } else {
                    // Same call shape as case 0, with GrowthScreens.backContent as the content.
                    r0.G2_2.k(this.onClick, null, false, null, null, null, GrowthScreens.backContent, composer5, 805306368, 510);
                }
                return v6.E_2.a;
            case 5:
                v0.o_2 composer6 = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer6.D()) {
                    composer6.Q();
                } else {
                    // Passes DefaultTransitions.defaultFade in the same content slot the other
                    // r0.G2_2.k branches use.
                    r0.G2_2.k(this.onClick, null, false, null, null, null, DefaultTransitions.defaultFade, composer6, 805306368, 510);
                }
                return v6.E_2.a;
            case 6:
                v0.o_2 composer7 = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer7.D()) {
                    composer7.Q();
                } else {
                    // Cases 6 to 8 repeat one pattern: colors from p3.r_2.c with 494 instead of
                    // null with 510, and the content from a StepperStyles field.
                    r0.G2_2.k(this.onClick, null, false, null, p3.r_2.c(composer7), null, StepperStyles.firstStepContent, composer7, 805306368, 494);
                }
                return v6.E_2.a;
            case 7:
                v0.o_2 composer8 = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer8.D()) {
                    composer8.Q();
                } else {
                    // Only the StepperStyles field differs from case 6.
                    r0.G2_2.k(this.onClick, null, false, null, p3.r_2.c(composer8), null, StepperStyles.secondStepContent, composer8, 805306368, 494);
                }
                return v6.E_2.a;
            case 8:
                v0.o_2 composer9 = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer9.D()) {
                    composer9.Q();
                } else {
                    // Same call as cases 6 and 7 with the third StepperStyles field.
                    r0.G2_2.k(this.onClick, null, false, null, p3.r_2.c(composer9), null, StepperStyles.thirdStepContent, composer9, 805306368, 494);
                }
                return v6.E_2.a;
            case 9:
                v0.o_2 composer10 = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer10.D()) {
                    composer10.Q();
                } else {
                    // Cases 9 to 11 take confirm, cancel and close content from ButtonStyles, with
                    // no colors.
                    r0.G2_2.k(this.onClick, null, false, null, null, null, ButtonStyles.confirmButton, composer10, 805306368, 510);
                }
                return v6.E_2.a;
            case 10:
                v0.o_2 composer11 = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer11.D()) {
                    composer11.Q();
                } else {
                    // Same shape as case 9; only the ButtonStyles field changes.
                    r0.G2_2.k(this.onClick, null, false, null, null, null, ButtonStyles.cancelButton, composer11, 805306368, 510);
                }
                return v6.E_2.a;
            case 11:
                v0.o_2 composer12 = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer12.D()) {
                    composer12.Q();
                } else {
                    r0.G2_2.k(this.onClick, null, false, null, null, null, ButtonStyles.closeButton, composer12, 805306368, 510);
                }
                return v6.E_2.a;
            case 12:
                v0.o_2 composer13 = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer13.D()) {
                    composer13.Q();
                } else {
                    // The one branch outside 6 to 8 that passes p3.r_2.c colors, and so also 494.
                    r0.G2_2.k(this.onClick, null, false, null, p3.r_2.c(composer13), null, JoinRequestIcons.approveContent, composer13, 805306368, 494);
                }
                return v6.E_2.a;
            case 13:
                v0.o_2 composer14 = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer14.D()) {
                    composer14.Q();
                } else {
                    // Cases 13 to 20 repeat case 0's call with content from settings singletons;
                    // only the content field changes.
                    r0.G2_2.k(this.onClick, null, false, null, null, null, SettingsItems.saveContent, composer14, 805306368, 510);
                }
                return v6.E_2.a;
            case 14:
                v0.o_2 composer15 = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer15.D()) {
                    composer15.Q();
                } else {
                    // Cases 14 to 17 all draw from SettingsItemsExtended: save, reset, add and
                    // remove, in that order.
                    r0.G2_2.k(this.onClick, null, false, null, null, null, SettingsItemsExtended.saveContent, composer15, 805306368, 510);
                }
                return v6.E_2.a;
            case 15:
                v0.o_2 composer16 = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer16.D()) {
                    composer16.Q();
                } else {
                    r0.G2_2.k(this.onClick, null, false, null, null, null, SettingsItemsExtended.resetContent, composer16, 805306368, 510);
                }
                return v6.E_2.a;
            case 16:
                v0.o_2 composer17 = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer17.D()) {
                    composer17.Q();
                } else {
                    r0.G2_2.k(this.onClick, null, false, null, null, null, SettingsItemsExtended.addContent, composer17, 805306368, 510);
                }
                return v6.E_2.a;
            case 17:
                v0.o_2 composer18 = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer18.D()) {
                    composer18.Q();
                } else {
                    r0.G2_2.k(this.onClick, null, false, null, null, null, SettingsItemsExtended.removeContent, composer18, 805306368, 510);
                }
                return v6.E_2.a;
            case 18:
                v0.o_2 composer19 = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer19.D()) {
                    composer19.Q();
                } else {
                    // SettingsItemsC supplies its own save content, separate from the
                    // SettingsItems and SettingsItemsExtended ones.
                    r0.G2_2.k(this.onClick, null, false, null, null, null, SettingsItemsC.saveContent, composer19, 805306368, 510);
                }
                return v6.E_2.a;
            case 19:
                v0.o_2 composer20 = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer20.D()) {
                    composer20.Q();
                } else {
                    // Content from FeatureSettingsSingletons, same call shape as case 13.
                    r0.G2_2.k(this.onClick, null, false, null, null, null, FeatureSettingsSingletons.saveContent, composer20, 805306368, 510);
                }
                return v6.E_2.a;
            case 20:
                v0.o_2 composer21 = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer21.D()) {
                    composer21.Q();
                } else {
                    // Content from ScreenSingletons, the last r0.G2_2.k branch.
                    r0.G2_2.k(this.onClick, null, false, null, null, null, ScreenSingletons.doneContent, composer21, 805306368, 510);
                }
                return v6.E_2.a;
            case 21:
                v0.o_2 composer22 = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer22.D()) {
                    composer22.Q();
                } else {
                    // Menu cards pass 54 first when the title is a literal and 48 when it comes
                    // from R7_2.b; the fifth argument is empty text except in cases 26 and 28,
                    // which pass a one-line description.
                    ManagementScreens.showMenuCard(54, this.onClick, p3.f3_2.c(), "Approvals", "", composer22);
                }
                return v6.E_2.a;
            case 22:
                v0.o_2 composer23 = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer23.D()) {
                    composer23.Q();
                } else {
                    // Same literal-title pattern as case 21, with the icon from app.ui.C_2.b,
                    // which the default branch also uses.
                    ManagementScreens.showMenuCard(54, this.onClick, app.ui.C_2.b(), "Approval Flows", "", composer23);
                }
                return v6.E_2.a;
            case 23:
                v0.o_2 composer24 = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer24.D()) {
                    composer24.Q();
                } else {
                    // Like case 24 and the default branch, the title comes from R7_2.b and the
                    // first argument is 48.
                    String title24 = app.finance.ui4.R7_2.b(2131695548, composer24);
                    U0.f_2 icon24 = app.ui.W3_2.d();
                    ManagementScreens.showMenuCard(48, this.onClick, icon24, title24, "", composer24);
                }
                return v6.E_2.a;
            case 24:
                v0.o_2 composer25 = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer25.D()) {
                    composer25.Q();
                } else {
                    // Same icon getter as case 23; only the resource id differs.
                    String title25 = app.finance.ui4.R7_2.b(2131695535, composer25);
                    U0.f_2 icon25 = app.ui.W3_2.d();
                    ManagementScreens.showMenuCard(48, this.onClick, icon25, title25, "", composer25);
                }
                return v6.E_2.a;
            case 25:
                v0.o_2 composer26 = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer26.D()) {
                    composer26.Q();
                } else {
                    // Literal title with the icon from app.ui.V2_2.b and empty fifth text.
                    ManagementScreens.showMenuCard(54, this.onClick, app.ui.V2_2.b(), "Meetings", "", composer26);
                }
                return v6.E_2.a;
            case 26:
                v0.o_2 composer27 = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer27.D()) {
                    composer27.Q();
                } else {
                    // One of two cards that pass a description as the fifth argument.
                    ManagementScreens.showMenuCard(54, this.onClick, app.ui.R3_2.b(), "Governance & Compliance", "Board, policies, documents, resolutions, and renewals.", composer27);
                }
                return v6.E_2.a;
            case 27:
                v0.o_2 composer28 = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer28.D()) {
                    composer28.Q();
                } else {
                    // Icon here comes from q3.q0_2.h rather than an app.ui getter.
                    ManagementScreens.showMenuCard(54, this.onClick, q3.q0_2.h(), "Leadership", "", composer28);
                }
                return v6.E_2.a;
            case 28:
                v0.o_2 composer29 = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer29.D()) {
                    composer29.Q();
                } else {
                    // The other card with a description, paired with a literal title and 54.
                    ManagementScreens.showMenuCard(54, this.onClick, app.ui.Z3_2.c(), "Annual General Meeting", "Formal annual governance, reporting, elections and resolutions.", composer29);
                }
                return v6.E_2.a;
            default:
                v0.o_2 composer30 = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer30.D()) {
                    composer30.Q();
                } else {
                    // Any variant outside 0 to 28 lands here, so an out-of-range value still calls
                    // showMenuCard with a resource title.
                    String title30 = app.finance.ui4.R7_2.b(2131695582, composer30);
                    U0.f_2 icon30 = app.ui.C_2.b();
                    ManagementScreens.showMenuCard(48, this.onClick, icon30, title30, "", composer30);
                }
                return v6.E_2.a;
        }
    }
}
