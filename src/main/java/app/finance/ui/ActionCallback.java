/*
 * Renders one small composable chosen by an integer tag, giving it the captured string and a
 * changed mask built from the captured int. Compose calls invoke with a composer and a boxed
 * changed mask. That mask is unboxed but its value is not used, so only the captured flags decide
 * what is passed on. Tags 0 to 9 each name one target, and any other tag falls to the default
 * label. For tags 2, 5, 8 and 9 the int is handed to the target as an ordinary argument and the
 * mask is a constant.
 */
package app.finance.ui;

import app.finance.ui3.FinanceScreens;
import app.finance.ui3.WeeklyReportComposables;
import app.finance.ui4.FinanceComposables;
import app.finance.ui4.MemberScreens;
import app.finance.ui4.RefundScreens;
import app.management.ui.GovernanceScreens;
import app.ui.AccessPermissionsScreen;
import app.ui.MembershipCardScreens;
import ministry.ui.DepartmentScreensKt;

// Composable lambda capturing one string and one int; the tag picks the screen to render.
public final class ActionCallback implements kotlin.jvm.functions.Function2 {
    /**
     * Chooses the branch in invoke; any value above 9 or below 0 reaches the default branch, the
     * same as 10.
     */
    public final int tag;
    public final String text;
    /**
     * Example: with flags 4, tag 0 passes updateChangedFlags(5). In tag 5 the same 4 becomes the
     * resId argument and the mask is fixed at updateChangedFlags(1).
     */
    public final int flags;

    /**
     * extraFlags is accepted but not stored anywhere.
     */
    public ActionCallback(int flagBits, int extraFlags, int tagValue, String textArg) {
        this.tag = tagValue;
        this.text = textArg;
        this.flags = flagBits;
    }

    /**
     * Fixes the tag at 5, so the int becomes the resId given to RefundScreens.StatusHeader;
     * extraFlags is not stored.
     */
    public ActionCallback(int flagBits, String textArg, int extraFlags) {
        this.tag = 5;
        this.flags = flagBits;
        this.text = textArg;
    }

    /**
     * Fills the same three fields as the four-argument constructor, without the unused extra int.
     */
    public ActionCallback(String textArg, int flagBits, int tagValue) {
        this.tag = tagValue;
        this.text = textArg;
        this.flags = flagBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int tag = this.tag;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        Integer changedValue = (Integer) changedObj;
        switch (tag) {
            case 0: {
                // The incoming mask is only unboxed, so a null here throws before anything
                // renders.
                changedValue.intValue();
                String title = this.text;
                // ORing in 1 sets bit 0, which Compose changed masks use to force recomposition,
                // before normalizing; flags 6 becomes 7.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                MembershipCardScreens.showCardHeader(title, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                changedValue.intValue();
                String value = this.text;
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                MembershipCardScreens.showDetailValue(value, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                changedValue.intValue();
                String iconVector = this.text;
                // The mask is a constant here because the captured int is passed as the first
                // argument instead of seeding the mask.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                AccessPermissionsScreen.CountBadge(this.flags, changed, iconVector, composer);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                changedValue.intValue();
                String value = this.text;
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                FinanceScreens.SectionHeader(value, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                changedValue.intValue();
                String value = this.text;
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                WeeklyReportComposables.Banner(value, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                changedValue.intValue();
                int resId = this.flags;
                // The mask is a constant 1 because the captured int is already used as resId.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                RefundScreens.StatusHeader(resId, changed, this.text, composer);
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                changedValue.intValue();
                String value = this.text;
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                GovernanceScreens.MessageBanner(value, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                changedValue.intValue();
                String subtitle = this.text;
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                MemberScreens.SectionTitle(subtitle, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                changedValue.intValue();
                String value = this.text;
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                MemberScreens.StatBadge(this.flags, changed, value, composer);
                return kotlin.Unit.INSTANCE;
            }
            case 9: {
                changedValue.intValue();
                String iconVector = this.text;
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                DepartmentScreensKt.sectionTitle(this.flags, changed, iconVector, composer);
                return kotlin.Unit.INSTANCE;
            }
            // Catches tag 10 and every unlisted value, rendering the text through
            // FinanceComposables.UppercaseLabel.
            default: {
                changedValue.intValue();
                String rawValue = this.text;
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                FinanceComposables.UppercaseLabel(rawValue, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
