/*
 * Composable content lambda that renders one of six screens, each given the stored APIClient and
 * ActionCallback plus the Composer passed to invoke. The id chosen at construction picks the
 * screen, and the second invoke argument must be a Number, which is unboxed before each call.
 */
package app.finance.ui2;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposerUtils;
import app.functions.ActionCallback;
import app.functions.Function2;
import app.management.ui.AnnualPlanningLetterKt;
import app.management.ui.ChurchAdminScreens;
import app.ui.FinanceScreens;
import ministry.ui.BudgetDialogsKt;

import com.melvaza.churchos.network.APIClient;

import kotlin.Unit;

public final class ClientRequestLambda implements Function2 {
    public final ActionCallback callback;
    public final int id;
    public final APIClient client;

    public ClientRequestLambda(APIClient client, ActionCallback callback, int changed, int id) {
        this.id = id;
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Ids 0 to 4 each map to one screen; any other id, for example 7, shows
        // showBudgetCompareDialog.
        switch (id) {
            case 0:
                // Each branch casts the first argument to Composer, so an argument of another type
                // throws ClassCastException here.
                Composer h = (Composer) obj;
                ((Number) obj2).intValue();
                // 48 | 1 evaluates to 49, so ReportScreen gets updateChangedFlags(49) while ids 1
                // to 4 pass a plain 1.
                FinanceScreens.ReportScreen(client, callback, h, ComposerUtils.updateChangedFlags(48 | 1));
                return Unit.INSTANCE;
            case 1:
                Composer h2 = (Composer) obj;
                ((Number) obj2).intValue();
                ChurchAdminScreens.AuditLogScreen(client, callback, h2, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                Composer h3 = (Composer) obj;
                ((Number) obj2).intValue();
                ChurchAdminScreens.CreateRecordScreen(client, callback, h3, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                Composer h4 = (Composer) obj;
                ((Number) obj2).intValue();
                ChurchAdminScreens.ExpenseScreen(client, callback, h4, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 4:
                Composer h5 = (Composer) obj;
                ((Number) obj2).intValue();
                AnnualPlanningLetterKt.LetterTopBar(client, callback, h5, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                Composer h6 = (Composer) obj;
                ((Number) obj2).intValue();
                // Like id 0, this branch passes 49 rather than 1 to updateChangedFlags.
                BudgetDialogsKt.showBudgetCompareDialog(client, callback, h6, ComposerUtils.updateChangedFlags(48 | 1));
                return Unit.INSTANCE;
        }
    }
}
