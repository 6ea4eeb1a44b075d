/*
 * Composable content lambda that shows one finance screen chosen by variant, passing it the
 * captured FinanceApi and Function0. Variant 0 draws FinanceReportsScreen, 1 draws
 * PayrollStaffScreen, and 2, 3 and any other value draw RefundScreens.RefundListScreen. The
 * caller's changed flags are read and discarded; each branch passes fixed flags run through
 * RecomposeScopeImplKt.updateChangedFlags.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.finance.api.FinanceApi;
import app.finance.ui4.RefundScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SectionContent implements Function2 {
    public final int variant;
    public final FinanceApi financeApi;
    public final Function0 callback;

    /**
     * The variant comes from the last argument and not from i.
     */
    public SectionContent(FinanceApi financeApi, Function0 callback, int i, int variant) {
        this.variant = variant;
        this.financeApi = financeApi;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                ((Number)obj2).intValue();
                FinanceReportScreensKt.FinanceReportsScreen(this.financeApi, this.callback, (Composer)obj, RecomposeScopeImplKt.updateChangedFlags(49));
                break;
            case 1:
                ((Number)obj2).intValue();
                PayrollStaffScreenKt.PayrollStaffScreen(this.financeApi, this.callback, (Composer)obj, RecomposeScopeImplKt.updateChangedFlags(49));
                break;
            case 2:
                ((Number)obj2).intValue();
                // Variants 2, 3 and the default make the same call, so any variant above 1 shows
                // the refund list.
                RefundScreens.RefundListScreen(this.financeApi, this.callback, (Composer)obj, RecomposeScopeImplKt.updateChangedFlags(49));
                break;
            case 3:
                ((Number)obj2).intValue();
                RefundScreens.RefundListScreen(this.financeApi, this.callback, (Composer)obj, RecomposeScopeImplKt.updateChangedFlags(49));
                break;
            default:
                ((Number)obj2).intValue();
                RefundScreens.RefundListScreen(this.financeApi, this.callback, (Composer)obj, RecomposeScopeImplKt.updateChangedFlags(49));
                break;
        }
        return Unit.INSTANCE;
    }
}
