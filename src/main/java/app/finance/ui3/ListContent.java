/*
 * Composable content that passes a captured list and a Function1 callback to a list screen: tag 0
 * renders WeeklyReportScreens.currencyBreakdown, and any other tag renders
 * MinistryScreens.ItemListContent. The list and callback are handed on unchanged.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import ministry.ui.MinistryScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ListContent implements Function2 {
    public final int $id;
    public final List list;
    public final Function1 callback;

    /**
     * The tag is the second int; the first is not stored, and the list comes last in the
     * parameters.
     */
    public ListContent(int i, int i2, Function1 function1, List list2) {
        this.$id = i2;
        this.list = list2;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$id) {
            case 0:
                Composer composer = (Composer) obj;
                // Changed flags come from a fixed constant per branch, never from obj2.
                int $composer = RecomposeScopeImplKt.updateChangedFlags(49);
                WeeklyReportScreens.currencyBreakdown(this.list, this.callback, composer, $composer);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int $composer2 = RecomposeScopeImplKt.updateChangedFlags(1);
                MinistryScreens.ItemListContent(this.list, this.callback, composer2, $composer2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                int $composer3 = RecomposeScopeImplKt.updateChangedFlags(1);
                MinistryScreens.ItemListContent(this.list, this.callback, composer3, $composer3);
                return Unit.INSTANCE;
        }
    }
}
