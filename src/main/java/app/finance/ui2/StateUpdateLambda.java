/*
 * Zero-argument action that reads the held MutableState and hands a value derived from it to the
 * held Function1. The id fixed at construction decides how that value is shaped and whether the
 * state is reset. Some branches reset the state to false before calling back and others after, so
 * the callback sees a different state depending on id.
 */
package app.finance.ui2;

import app.compose.runtime.MutableState;
import app.finance.ui4.ClaimBudgetComponents;
import app.functions.ActionCallback;
import app.functions.Function1;
import app.growth.ui.ImportCancelAction;
import app.growth.ui.ImportReviewAction;
import app.growth.ui.CalmeVikScreensKt;
import app.strings.StringUtils;
import ministry.ui.DepartmentScreensKt;

import java.util.List;

import kotlin.Unit;

public final class StateUpdateLambda implements ActionCallback {
    public final int id;
    public final Function1 callback;
    public final MutableState state;

    public StateUpdateLambda(Function1 callback, MutableState state, int id) {
        this.id = id;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        Function1 function1 = this.callback;
        switch (id) {
            case 0:
                function1.invoke(mutableState.getValue());
                return unit;
            case 1:
            case 4:
                // Ids 1 and 4 send the trimmed text, so "  abc " becomes "abc". The state must
                // hold a String, or the cast fails.
                function1.invoke(StringUtils.trim((String) mutableState.getValue()).toString());
                return unit;
            case 2:
                function1.invoke(mutableState.getValue());
                return unit;
            case 3:
                function1.invoke(null);
                // Id 3 calls back with null first, then clears the flag through
                // ClaimBudgetComponents.setFlagState.
                ClaimBudgetComponents.setFlagState(mutableState, false);
                return unit;
            case 5:
            case 6:
                // Ids 5 and 6 report presence as a Boolean: a null state sends false, and any
                // other value sends true.
                function1.invoke((mutableState.getValue() == null ? false : true));
                return unit;
            case 7:
                ImportReviewAction importReviewAction = CalmeVikScreensKt.importSentinel;
                // Ids 7 and 8 reset the state to false before the callback, whereas id 12 and the
                // default reset it after.
                mutableState.setValue(Boolean.FALSE);
                function1.invoke(ImportCancelAction.INSTANCE);
                return unit;
            case 8:
                ImportReviewAction importReviewAction2 = CalmeVikScreensKt.importSentinel;
                mutableState.setValue(Boolean.FALSE);
                function1.invoke(CalmeVikScreensKt.importSentinel);
                return unit;
            case 9:
                String str = (String) mutableState.getValue();
                // A null value skips the callback entirely, so ids 9 and 11 only ever send
                // non-null strings.
                if (str != null) {
                    function1.invoke(str);
                }
                return unit;
            case 10:
                // Blank text is dropped: "   " sends nothing, while " abc " sends "abc".
                if (!StringUtils.isBlank((String) mutableState.getValue())) {
                    function1.invoke((String) StringUtils.trim((String) mutableState.getValue()).toString());
                    return unit;
                } else {
                    return unit;
                }
            case 11:
                List list = DepartmentScreensKt.outreachActions;
                String str2 = (String) mutableState.getValue();
                if (str2 != null) {
                    function1.invoke(str2);
                }
                return unit;
            case 12:
                // Id 12 and every unlisted id, such as 13, send null and then set the state to
                // false.
                function1.invoke(null);
                mutableState.setValue(Boolean.FALSE);
                return unit;
            default:
                function1.invoke(null);
                mutableState.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
