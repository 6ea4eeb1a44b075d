/*
 * Replays one of four composable calls that each take a single object, one plain int and
 * recomposition flags. The object lives in $modifier whatever its type: a Modifier for variant 0,
 * a Function1 for 1, a List for 2, and an HqShareSchedule for any other value. invoke casts p1 to
 * the Composer and ignores the int in p2.
 */
package app.finance.ui;

import app.finance.ui3.FinanceSummaryKt;
import app.finance.ui4.FinanceScreensKt;
import app.ui.AddIcons;
import app.ui.PlanScreens;

import com.melvaza.churchos.finance.model.HqShareSchedule;

import java.util.List;

public final class SummaryContentLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final int $$changed;
    public final Object $modifier;
    public final int $$changed1;

    /**
     * i is the variant. $changed and $changed1 keep their order in the fields, but which one
     * serves as flags depends on variant.
     */
    public SummaryContentLambda(Object any, int $changed, int $changed1, int i) {
        this.variant = i;
        this.$modifier = any;
        this.$$changed = $changed;
        this.$$changed1 = $changed1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                // Variant 0 sets the lowest bit of $$changed and passes $$changed1 unchanged as
                // the second argument; for example, flags 4 become 5 before updateChangedFlags.
                int $force = this.$$changed | 1;
                PlanScreens.PlanDetailsRow(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($force), this.$$changed1, (androidx.compose.ui.Modifier) this.$modifier, $composer);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer $composer2 = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                // From here on the roles flip: $$changed1 gets the lowest bit and becomes the
                // flags, while $$changed is passed as the plain int.
                int it = this.$$changed1 | 1;
                AddIcons.showIcon((kotlin.jvm.functions.Function1) this.$modifier, this.$$changed, $composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(it));
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.Composer $composer3 = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                int $changed = this.$$changed1 | 1;
                FinanceSummaryKt.categoryChart((List) this.$modifier, this.$$changed, $composer3, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($changed));
                return kotlin.Unit.INSTANCE;
            }
            // Any variant other than 0, 1 and 2 reaches the schedule percentage call.
            default: {
                androidx.compose.runtime.Composer $composer4 = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                int $changed2 = this.$$changed1 | 1;
                FinanceScreensKt.showSchedulePercent((HqShareSchedule) this.$modifier, this.$$changed, $composer4, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($changed2));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
