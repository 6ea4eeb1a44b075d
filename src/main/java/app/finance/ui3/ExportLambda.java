/*
 * Adapts two composable calls to the Function2(Composer, Number) shape, and the constructor used
 * fixes which one runs. The first constructor sets variant 0, which renders
 * FinanceScreensKt.showMenuGroups. The second sets variant 1, which renders
 * FinanceReportScreens.ReportDetailScreen. The generic Object and Function fields hold different
 * types in each variant, and invoke casts them back. A field must therefore only be read under the
 * variant whose constructor filled it.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import app.compose.ComposerUtils;
import app.compose.lambdas.ComposableLambda;
import app.finance.api.FinanceApi;
import app.finance.ui4.FinanceScreensKt;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ExportLambda implements Function2 {
    public final int $variant;
    public final Object $groups;
    public final String $size$delegate;
    public final Object $selected;
    public final Object $outputStream;
    public final int $$changed;
    public final boolean $onClick;
    public final Function $stream;
    public final Function $result;

    /**
     * In variant 0, $groups holds the list and $selected the map. $outputStream and $stream hold
     * the two composable lambdas, $result holds the BudgetItemContent, and $$changed is the flag
     * word passed to updateChangedFlags.
     */
    public ExportLambda(ArrayList arrayList, Map map, String str, boolean z, ComposableLambda composableLambda, ComposableLambda composableLambda2, BudgetItemContent budgetItemContent, int i) {
        this.$variant = 0;
        this.$groups = arrayList;
        this.$selected = map;
        this.$size$delegate = str;
        this.$onClick = z;
        this.$outputStream = composableLambda;
        this.$stream = composableLambda2;
        this.$result = budgetItemContent;
        this.$$changed = i;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).getClass();
                // The stored flags get their lowest bit set before updateChangedFlags; for
                // example, a stored 6 becomes 7.
                FinanceScreensKt.showMenuGroups((ArrayList) this.$groups, (Map) this.$selected, this.$size$delegate, this.$onClick, (ComposableLambda) this.$outputStream, (ComposableLambda) this.$stream, (BudgetItemContent) this.$result, composer, ComposerUtils.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).getClass();
                // In this branch $$changed is an ordinary int argument to the screen, and
                // updateChangedFlags receives the constant 1 instead.
                FinanceReportScreens.ReportDetailScreen((FinanceApi) this.$groups, this.$size$delegate, (String) this.$selected, (List) this.$outputStream, this.$$changed, this.$onClick, (Function1) this.$stream, (Function0) this.$result, composer2, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }

    /**
     * In variant 1, $groups holds the FinanceApi and $size$delegate and $selected hold the two
     * strings. $outputStream holds the list, $stream the Function1 and $result the Function0
     * callback.
     */
    public ExportLambda(FinanceApi financeApi, String str, String str2, List list, int i, boolean z, Function1 function1, Function0 actionCallback, int i2) {
        this.$variant = 1;
        this.$groups = financeApi;
        this.$size$delegate = str;
        this.$selected = str2;
        this.$outputStream = list;
        this.$$changed = i;
        this.$onClick = z;
        this.$stream = function1;
        this.$result = actionCallback;
    }
}
