/*
 * Captures the arguments for one of two large composable screens and renders it when invoked with
 * a composer. The first constructor sets variant 0 for FinanceContents.ReconciliationContent: a
 * reconciliation response, a petty cash summary, a text value, a text callback and six actions.
 * The second sets variant 1 for MpgWorkspaceScreens.taskPanel: a workspace response, a text value,
 * four J6.c_2 callbacks and four actions. Both layouts share the same Object and handler fields,
 * and invoke casts them back per variant.
 */
package app.finance.ui3;

import app.finance.ui4.FinanceContents;
import app.management.ui.MpgWorkspaceScreens;
import com.melvaza.churchos.finance.model.FinanceReconciliationResponse;
import com.melvaza.churchos.finance.model.PettyCashAccountsSummary;
import com.melvaza.churchos.management.model.MpgWorkspaceResponse;

public final class ReconciliationComposeInvoker implements J6.e_2 {
    public final int variant;
    public final Object response;
    /**
     * Holds a PettyCashAccountsSummary in variant 0 and the second J6.c_2 callback in variant 1.
     */
    public final Object detail;
    public final String text;
    public final J6.c_2 onTextChange;
    public final J6.a_2 firstAction;
    public final J6.a_2 secondAction;
    public final J6.a_2 thirdAction;
    public final J6.a_2 fourthAction;
    /**
     * Typed v6.f_2 so that it can hold a J6.a_2 in variant 0 and a J6.c_2 in variant 1. invoke
     * casts it back to the matching type.
     */
    public final v6.f_2 fifthHandler;
    public final v6.f_2 sixthHandler;
    public final int changed;

    public ReconciliationComposeInvoker(FinanceReconciliationResponse financeReconciliationResponse, PettyCashAccountsSummary pettyCashAccountsSummary, String str, J6.c_2 function1, J6.a_2 actionCallback, J6.a_2 actionCallback2, J6.a_2 actionCallback3, J6.a_2 actionCallback4, J6.a_2 actionCallback5, J6.a_2 actionCallback6, int i) {
        this.variant = 0;
        this.response = financeReconciliationResponse;
        this.detail = pettyCashAccountsSummary;
        this.text = str;
        this.onTextChange = function1;
        this.firstAction = actionCallback;
        this.secondAction = actionCallback2;
        this.thirdAction = actionCallback3;
        this.fourthAction = actionCallback4;
        this.fifthHandler = actionCallback5;
        this.sixthHandler = actionCallback6;
        this.changed = i;
    }

    public ReconciliationComposeInvoker(MpgWorkspaceResponse mpgWorkspaceResponse, String str, J6.c_2 function1, J6.c_2 function12, J6.c_2 function13, J6.c_2 function14, J6.a_2 actionCallback, J6.a_2 actionCallback2, J6.a_2 actionCallback3, J6.a_2 actionCallback4, int i) {
        this.variant = 1;
        this.response = mpgWorkspaceResponse;
        this.text = str;
        this.onTextChange = function1;
        this.detail = function12;
        this.fifthHandler = function13;
        this.sixthHandler = function14;
        this.firstAction = actionCallback;
        this.secondAction = actionCallback2;
        this.thirdAction = actionCallback3;
        this.fourthAction = actionCallback4;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v0.o_2 composer;
        switch (this.variant) {
            case 0:
                composer = (v0.o_2) obj;
                ((Number) obj2).intValue();
                // The fifth and sixth actions come back from the shared handler fields as J6.a_2.
                // In both variants, changed gets its low bit set before v0.d_2.a0.
                FinanceContents.ReconciliationContent((FinanceReconciliationResponse) this.response, (PettyCashAccountsSummary) this.detail, this.text, this.onTextChange, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, (J6.a_2) this.fifthHandler, (J6.a_2) this.sixthHandler, composer, v0.d_2.a0(this.changed | 1));
                break;
            default:
                composer = (v0.o_2) obj;
                ((Number) obj2).intValue();
                J6.c_2 function1 = this.onTextChange;
                Object obj3 = this.detail;
                Object obj4 = this.fifthHandler;
                Object obj5 = this.sixthHandler;
                // Callbacks are passed in the order text change, detail, fifthHandler,
                // sixthHandler, which is the order the second constructor took them in.
                MpgWorkspaceScreens.taskPanel((MpgWorkspaceResponse) this.response, this.text, function1, (J6.c_2) obj3, (J6.c_2) obj4, (J6.c_2) obj5, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, composer, v0.d_2.a0(this.changed | 1));
                break;
        }
        return v6.E_2.a;
    }
}
