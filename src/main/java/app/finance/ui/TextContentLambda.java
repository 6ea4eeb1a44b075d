/*
 * Wraps a title and a composable body into one of five section-style calls chosen by variant.
 * Variant 0 is a locked-feature gate; 1 to 3 and every other value are section headers or
 * sections. Each branch casts p1 to the Composer, discards the int in p2, and passes a fixed flag
 * constant instead of a stored value.
 */
package app.finance.ui;

import app.finance.ui3.CashReportComponents;
import app.management.ui.ChurchIdentityScreen;
import app.management.ui.MpgWorkspaceScreens;
import app.ui.MemberScreenKt;
import app.ui.PlanScreens;

public final class TextContentLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl $content;
    public final String $title;

    /**
     * The $changed argument is not kept, so every invoke uses the constant in its branch no matter
     * what the caller passed.
     */
    public TextContentLambda(String title, androidx.compose.runtime.internal.ComposableLambdaImpl content, int $changed, int variant) {
        this.variant = variant;
        this.$title = title;
        this.$content = content;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                // Only this branch passes true as a second argument and 391 as flags; the others
                // take two arguments and use 49.
                PlanScreens.LockedFeatureGate(this.$title, true, this.$content, $composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(391));
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer $composer2 = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                MemberScreenKt.showSectionHeader(this.$title, this.$content, $composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49));
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.Composer $composer3 = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                // The constant is held in a local first, but the value forwarded is the same 49
                // the header branch uses.
                int it = 49;
                CashReportComponents.Section(this.$title, this.$content, $composer3, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(it));
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                androidx.compose.runtime.Composer $composer4 = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                int it2 = 49;
                ChurchIdentityScreen.Section(this.$title, this.$content, $composer4, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(it2));
                return kotlin.Unit.INSTANCE;
            }
            // Reached for any variant except 0 to 3, negatives included.
            default: {
                androidx.compose.runtime.Composer $composer5 = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                int it3 = 49;
                MpgWorkspaceScreens.section(this.$title, this.$content, $composer5, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(it3));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
