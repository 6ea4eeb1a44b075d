/*
 * Composable content lambda over a single ActionCallback. invoke takes the Composer and a boxed
 * flags int, and the id fixed at construction chooses which of six clickable components receives
 * the callback. The flags argument is unboxed, and each call gets its own fixed value from
 * updateChangedFlags instead.
 */
package app.finance.ui2;

import app.attendance.ChurchScreens;
import app.finance.ui3.DirectPaymentDetailScreen;
import app.finance.ui4.PettyCashAnnualScreen;
import app.functions.ActionCallback;
import app.functions.Function2;
import app.management.ui.ChurchAdminScreens;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposerUtils;
import app.ui.FinanceScreens;
import ministry.ui.DepartmentLedgerUi;

import kotlin.Unit;

public final class RequestLambda implements Function2 {
    public final ActionCallback callback;
    public final int id;

    public RequestLambda(ActionCallback callback, int changed, int id) {
        this.id = id;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Ids 0 to 4 each map to one component; any other id, such as 5 or 12, renders
        // DepartmentLedgerUi.ActionButton.
        switch (id) {
            case 0:
                Composer h = (Composer) obj;
                ((Number) obj2).intValue();
                // Ids 0, 2 and 3 and the default pass updateChangedFlags(7), while ids 1 and 4
                // pass 1.
                FinanceScreens.ClickableFillRow(callback, h, ComposerUtils.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 1:
                Composer h2 = (Composer) obj;
                ((Number) obj2).intValue();
                // Like id 4, this call passes 1 rather than 7.
                ChurchScreens.ClickablePanel(callback, h2, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                Composer h3 = (Composer) obj;
                ((Number) obj2).intValue();
                DirectPaymentDetailScreen.OpenButton(callback, h3, ComposerUtils.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 3:
                Composer h4 = (Composer) obj;
                ((Number) obj2).intValue();
                PettyCashAnnualScreen.showOpenTrigger(callback, h4, ComposerUtils.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 4:
                Composer h5 = (Composer) obj;
                ((Number) obj2).intValue();
                ChurchAdminScreens.PlaceholderScreen(callback, h5, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                Composer h6 = (Composer) obj;
                ((Number) obj2).intValue();
                DepartmentLedgerUi.ActionButton(callback, h6, ComposerUtils.updateChangedFlags(7));
                return Unit.INSTANCE;
        }
    }
}
