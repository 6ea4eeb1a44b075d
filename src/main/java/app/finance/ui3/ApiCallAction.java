/*
 * Bundles an APIClient, an endpoint string and a changed-flags word into a callback that takes a
 * Composer and re-runs one of three composables with the stored values. The variant fixed at
 * construction picks the target: 0 to 2 go to OpeningBalanceScreen.UnitProposalContent, 3 goes to
 * BudgetLineEditorKt.AnnualBudgetContent, and 4, 5 and any other value go to
 * MinistryEventScreens.eventDetail. Every branch passes the client, the endpoint, the Composer
 * received by invoke and the adjusted flags, in that order, and returns Unit.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.melvaza.churchos.network.APIClient;
import ministry.ui.MinistryEventScreens;
import ministry.ui.BudgetLineEditorKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ApiCallAction implements Function2 {
    /**
     * Read only by the switch in invoke; any value outside 0 to 5, negatives included, lands in
     * the default branch.
     */
    public final int $variant;
    public final APIClient $composer;
    public final String $endpoint;
    /**
     * Never passed on as stored: invoke ORs in 1 first.
     */
    public final int $changed;

    public ApiCallAction(APIClient client, String endpoint, int changed, int variant) {
        this.$variant = variant;
        this.$composer = client;
        this.$endpoint = endpoint;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // ORing in 1 sets bit 0, the Compose force flag, before updateChangedFlags, so the
                // callee is asked to recompose; a stored $changed of 6 is handed over as
                // updateChangedFlags(7).
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                OpeningBalanceScreen.UnitProposalContent(this.$composer, this.$endpoint, composer, changedBits);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                OpeningBalanceScreen.UnitProposalContent(this.$composer, this.$endpoint, composer, changedBits);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                OpeningBalanceScreen.UnitProposalContent(this.$composer, this.$endpoint, composer, changedBits);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // Only variant 3 reaches this screen, and its argument order matches the other
                // branches, so the same fields feed it.
                BudgetLineEditorKt.AnnualBudgetContent(this.$composer, this.$endpoint, composer, changedBits);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                MinistryEventScreens.eventDetail(this.$composer, this.$endpoint, composer, changedBits);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                MinistryEventScreens.eventDetail(this.$composer, this.$endpoint, composer, changedBits);
                return Unit.INSTANCE;
            }
            // Variants 4 and 5 and any unlisted value all end here, so a new screen needs its own
            // case above this branch, not just a new number.
            default: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                MinistryEventScreens.eventDetail(this.$composer, this.$endpoint, composer, changedBits);
                return Unit.INSTANCE;
            }
        }
    }
}
