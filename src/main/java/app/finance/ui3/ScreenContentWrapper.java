/*
 * Adapts a screen composable to a two-argument function of a Composer and an Integer. The
 * constructor used fixes which screen is called. The FinanceApi, ActionCallback, Function1 order
 * sets kind 0, which calls ClaimFormController.show. The FinanceApi, Function1, ActionCallback
 * order sets kind 1, which calls PettyCashAnnualScreen.showScreenWithBack. Both paths pass the
 * same stored scope, handler, content and flags.
 */
package app.finance.ui3;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposerUtils;
import app.finance.api.FinanceApi;
import app.finance.ui4.PettyCashAnnualScreen;
import app.functions.ActionCallback;
import app.functions.Function1;
import app.functions.Function2;
import kotlin.Unit;

public final class ScreenContentWrapper implements Function2 {
    public final int changedBits;
    public final Function1 content;
    public final ActionCallback handler;
    public final FinanceApi scope;
    public final int kind;

    public ScreenContentWrapper(FinanceApi financeApi, ActionCallback actionCallback, Function1 function1, int i) {
        this.kind = 0;
        this.scope = financeApi;
        this.handler = actionCallback;
        this.content = function1;
        this.changedBits = i;
    }

    public ScreenContentWrapper(FinanceApi financeApi, Function1 function1, ActionCallback actionCallback, int i) {
        this.kind = 1;
        this.scope = financeApi;
        this.content = function1;
        this.handler = actionCallback;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Kind 0 reaches ClaimFormController.show, and 1 or any other value falls to default. The
        // unboxed second argument just above is discarded, so it matters only in that a
        // non-Integer throws ClassCastException.
        switch (variant) {
            case 0:
                // Bit 0 is forced on before updateChangedFlags, so a stored changedBits of 6 is
                // passed as 7 and 7 stays 7. The default branch does the same.
                int iUpdateChangedFlags = ComposerUtils.updateChangedFlags(this.changedBits | 1);
                FinanceApi financeApi = this.scope;
                ActionCallback actionCallback = this.handler;
                ClaimFormController.show(iUpdateChangedFlags, actionCallback, this.content, financeApi, composer);
                return Unit.INSTANCE;
            default:
                int iUpdateChangedFlags2 = ComposerUtils.updateChangedFlags(this.changedBits | 1);
                Function1 function1 = this.content;
                PettyCashAnnualScreen.showScreenWithBack(iUpdateChangedFlags2, this.handler, function1, this.scope, composer);
                return Unit.INSTANCE;
        }
    }
}
