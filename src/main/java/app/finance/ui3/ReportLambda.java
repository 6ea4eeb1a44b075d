/*
 * Wraps two composable calls as Function2(Composer, Number), and the constructor used fixes the
 * variant. The first constructor leads to CategoryScreenKt.CategoryGroup and the second to
 * FinanceReportScreens.ReportList. The Object fields title, action and onAction change type with
 * the variant. In variant 0 they hold a String, an ActionItem and a GroupAction; in variant 1, a
 * FinanceReportListResponse, a Function0 and a Function1. invoke casts them according to the
 * variant.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import app.compose.ComposerUtils;
import app.ui.GroupAction;
import com.melvaza.churchos.finance.model.FinanceReportListResponse;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReportLambda implements Function2 {
    public final int $variant;
    public final Object title;
    public final List children;
    public final boolean expanded;
    public final boolean single;
    public final boolean enabled;
    public final Object action;
    public final Object onAction;
    public final int $changed;

    /**
     * The three booleans are stored as expanded, single and enabled in argument order, and passed
     * back to CategoryGroup in the same order.
     */
    public ReportLambda(String str, ActionItem actionItem, List list, boolean z, GroupAction groupAction, boolean z2, boolean z3, int i) {
        this.$variant = 0;
        this.title = str;
        this.action = actionItem;
        this.children = list;
        this.expanded = z;
        this.onAction = groupAction;
        this.single = z2;
        this.enabled = z3;
        this.$changed = i;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).getClass();
                // Both branches pass the stored flags with the lowest bit set; for example, 0
                // becomes 1.
                CategoryScreenKt.CategoryGroup((String) this.title, (ActionItem) this.action, this.children, this.expanded, (GroupAction) this.onAction, this.single, this.enabled, composer, ComposerUtils.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).getClass();
                // ReportList takes the response first, then the list, then the three booleans,
                // then the Function0 and the Function1.
                FinanceReportScreens.ReportList((FinanceReportListResponse) this.title, this.children, this.expanded, this.single, this.enabled, (Function0) this.action, (Function1) this.onAction, composer2, ComposerUtils.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes variant 1. The three booleans map to expanded, single and enabled in order.
     */
    public ReportLambda(FinanceReportListResponse financeReportListResponse, List list, boolean z, boolean z2, boolean z3, Function0 actionCallback, Function1 function1, int i) {
        this.$variant = 1;
        this.title = financeReportListResponse;
        this.children = list;
        this.expanded = z;
        this.single = z2;
        this.enabled = z3;
        this.action = actionCallback;
        this.onAction = function1;
        this.$changed = i;
    }
}
