/*
 * Zero-argument factory whose id, fixed at construction, selects what invoke returns. Usually that
 * is a new state holder from ComposerUtils with a fixed or locale-based start value. Some ids
 * instead return a plain value such as Unit, false, null, a WeeklyPaper or a serializer, so
 * callers must cast the result to what their id produces.
 */
package app.finance.ui2;

import app.compose.runtime.ActivityStateHolder;
import app.compose.runtime.ComposerEmptyMarker;
import app.compose.runtime.ComposerUtils;
import app.finance.ui3.DirectPaymentDetailScreen;
import app.finance.ui3.WeeklyPaper;
import app.finance.ui3.WeeklyReportComposables;
import app.functions.ActionCallback;
import app.management.ui.FinanceScreens;
import ministry.ui.BudgetCompareKt;

import com.melvaza.churchos.finance.model.SignatureMethod;
import com.melvaza.churchos.management.model.BajetDoc;

import java.util.List;

import kotlin.Unit;

public final class ScreenStateLambda implements ActionCallback {
    public final int id;

    public ScreenStateLambda(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Each id produces the initial value of a different remembered state
        switch (id) {
            case 0:
                // Ids 0 and 19 both start with an empty string.
                return ComposerUtils.stateOf("", ComposerEmptyMarker.EMPTY);
            case 1:
                return ComposerUtils.stateOf(null, ComposerEmptyMarker.EMPTY);
            case 2:
            case 22:
            case 24:
            case 25:
            case 27:
                // Ids 2, 22, 24, 25 and 27 all get a state starting at false.
                return ComposerUtils.stateOf(Boolean.FALSE, ComposerEmptyMarker.EMPTY);
            case 3:
                return unit;
            case 4:
                List list = DirectPaymentDetailScreen.payeeKinds;
                return Boolean.FALSE;
            case 5:
                List kinds = DirectPaymentDetailScreen.payeeKinds;
                return unit;
            case 6:
                // Ids 6, 7 and 13 use intStateOf, starting at 0, 1 and -1 respectively.
                return ComposerUtils.intStateOf(0);
            case 7:
                return ComposerUtils.intStateOf(1);
            case 13:
                return ComposerUtils.intStateOf(-1);
            case 8:
            case 11:
                return ComposerUtils.stateOf("home", ComposerEmptyMarker.EMPTY);
            case 9:
                // Id 9 hands back a WeeklyPaper object directly, without a state wrapper.
                return new WeeklyPaper(1.0f, 62);
            case 10:
                ActivityStateHolder activityStateHolder = WeeklyReportComposables.LocalWeeklyCashData;
                return null;
            case 12:
                // Id 12 gives a serializer from SignatureMethod, not a state.
                return SignatureMethod.serializer2();
            case 14:
            case 21:
            case 23:
            case 26:
            case 28:
            default:
                // Besides the listed ids, any id not named in this switch, for example 29 or -1,
                // ends here with a state holding null, the same as id 1.
                return ComposerUtils.stateOf(null, ComposerEmptyMarker.EMPTY);
            case 15:
            case 16:
                // The start value is computed from BudgetCompareKt.isMalayLocale when invoke runs,
                // so ids 15 and 16 depend on the locale at that moment.
                return ComposerUtils.stateOf(BajetDoc.INSTANCE.language(BudgetCompareKt.isMalayLocale()), ComposerEmptyMarker.EMPTY);
            case 17:
                List items = FinanceScreens.items;
                return unit;
            case 18:
                // Ids 18 and 20 begin at the fixed keys "OVERVIEW" and "PLANS", while ids 8 and 11
                // begin at "home".
                return ComposerUtils.stateOf("OVERVIEW", ComposerEmptyMarker.EMPTY);
            case 19:
                return ComposerUtils.stateOf("", ComposerEmptyMarker.EMPTY);
            case 20:
                return ComposerUtils.stateOf("PLANS", ComposerEmptyMarker.EMPTY);
        }
    }
}
