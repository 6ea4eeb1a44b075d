/*
 * Wraps a FinanceApi, an int kept in $financeRepository, a back callback and a changed-flags word
 * into a callback that re-runs one of four finance screens against the Composer it is given. The
 * constructor fixes the variant: 0 shows BankReviewScreen, 1 shows PayslipDetailScreen, 2 shows
 * ReconcileScreen, and 3 or any other value shows WeeklyReportScreen. Each branch passes the same
 * three stored values, then the Composer, then the adjusted flags, and returns Unit.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.finance.api.FinanceApi;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BudgetActionInvoker implements Function2 {
    public final int $variant;
    public final int $changed1;
    public final FinanceApi $composer;
    /**
     * An int despite its name; it is forwarded untouched as the second argument of whichever
     * screen runs.
     */
    public final int $financeRepository;
    /**
     * Handed to the screen as it is; this class never calls it.
     */
    public final Function0 $onBack;

    public BudgetActionInvoker(FinanceApi financeApi, int financeRepository, Function0 onBack, int changed1, int variant) {
        this.$variant = variant;
        this.$composer = financeApi;
        this.$financeRepository = financeRepository;
        this.$onBack = onBack;
        this.$changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // ORing in 1 sets the Compose force bit before updateChangedFlags, so a stored
                // $changed1 of 0 is sent as updateChangedFlags(1).
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(this.$changed1 | 1);
                BankReviewScreenKt.BankReviewScreen(this.$composer, this.$financeRepository, this.$onBack, composer, changedBits);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(this.$changed1 | 1);
                PayrollDetailScreenKt.PayslipDetailScreen(this.$composer, this.$financeRepository, this.$onBack, composer, changedBits);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(this.$changed1 | 1);
                StewardshipScreensKt.ReconcileScreen(this.$composer, this.$financeRepository, this.$onBack, composer, changedBits);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(this.$changed1 | 1);
                WeeklyReportComposables.WeeklyReportScreen(this.$composer, this.$financeRepository, this.$onBack, composer, changedBits);
                return Unit.INSTANCE;
            }
            // Variant 3 and every unlisted value share WeeklyReportScreen, so an unexpected
            // variant still shows that screen instead of failing.
            default: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(this.$changed1 | 1);
                WeeklyReportComposables.WeeklyReportScreen(this.$composer, this.$financeRepository, this.$onBack, composer, changedBits);
                return Unit.INSTANCE;
            }
        }
    }
}
