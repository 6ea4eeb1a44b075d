/*
 * Runs a confirm step: it passes the stored string to a one-argument callback and writes a new
 * value into a MutableState. The $r8$classId field chooses both the order of these two steps and
 * the value written. Most ids call the callback first and then write FALSE. Ids 8 and 9 write
 * FALSE before the callback, id 2 writes null before it, and id 12 writes TRUE after it. Every id
 * returns Unit.
 */
package app.finance.ui3;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import ministry.ui.ProposalFormScreens;
import ministry.ui.ReportComposablesKt;
import app.management.ui.ApprovalFlowScreens;
import app.management.ui.AssetUi;
import app.management.ui.FinanceScreens;
import androidx.compose.runtime.MutableState;

public final class ConfirmCallbackAction implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final Function1 callback;
    public final String argument;
    public final MutableState dialogState;

    public /* synthetic */ ConfirmCallbackAction(Function1 callback, String argument, MutableState dialogState, int classId) {
        this.$r8$classId = classId;
        this.callback = callback;
        this.argument = argument;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke() {
        Boolean hidden = Boolean.FALSE;
        Unit unit = Unit.INSTANCE;
        Function1 function1 = this.callback;
        String str = this.argument;
        MutableState mutableState = this.dialogState;
        // In ids 2, 8 and 9 the state is written first, so the callback already sees the new
        // value. In the other ids the callback runs first; if it throws, the state keeps its old
        // value.
        switch (this.$r8$classId) {
            case 0:
                function1.invoke(str);
                mutableState.setValue(hidden);
                break;
            case 1:
                function1.invoke(str);
                List payeeKinds = DirectPaymentDetailScreen.payeeKinds;
                mutableState.setValue(hidden);
                break;
            case 2:
                // Only id 2 writes null instead of a Boolean, so this state has to accept null.
                mutableState.setValue(null);
                function1.invoke(str);
                break;
            case 3:
                function1.invoke(str);
                mutableState.setValue(hidden);
                break;
            case 4:
                function1.invoke(str);
                mutableState.setValue(hidden);
                break;
            case 5:
                function1.invoke(str);
                List flowTypeOptions = ApprovalFlowScreens.flowTypeOptions;
                mutableState.setValue(hidden);
                break;
            case 6:
                function1.invoke(str);
                List maintenanceTypes = FinanceScreens.maintenanceTypes;
                mutableState.setValue(hidden);
                break;
            case 7:
                function1.invoke(str);
                List assetCategories = AssetUi.assetCategories;
                mutableState.setValue(hidden);
                break;
            case 8:
                List categories = AssetUi.assetCategories;
                mutableState.setValue(hidden);
                function1.invoke(str);
                break;
            case 9:
                mutableState.setValue(hidden);
                function1.invoke(str);
                break;
            case 10:
                function1.invoke(str);
                List proposalTypes = ProposalFormScreens.proposalTypes;
                mutableState.setValue(hidden);
                break;
            case 11:
                function1.invoke(str);
                List proposalTypeOptions = ReportComposablesKt.proposalTypeOptions;
                mutableState.setValue(hidden);
                break;
            case 12:
                function1.invoke(str);
                // This is the only branch that writes TRUE, leaving the state set after the
                // callback returns.
                mutableState.setValue(Boolean.TRUE);
                break;
            default:
                function1.invoke(str);
                mutableState.setValue(hidden);
                break;
        }
        return unit;
    }
}
