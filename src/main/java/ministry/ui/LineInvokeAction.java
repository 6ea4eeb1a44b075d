/*
 * Binds one budget line to a one-argument callback so it can serve as a no-argument action.
 * Invoking it passes the stored line to the callback.
 */
package ministry.ui;

import com.melvaza.churchos.ministry.model.ApBudgetLine;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LineInvokeAction implements Function0 {
    public final int caseIndex;
    public final Function1 action;
    public final ApBudgetLine line;

    public LineInvokeAction(Function1 valueCallback, ApBudgetLine apBudgetLine, int caseIndex) {
        this.caseIndex = caseIndex;
        this.action = valueCallback;
        this.line = apBudgetLine;
    }

    @Override
    public final java.lang.Object invoke() {
        // All three branches make the same call, so the case index has no effect on the result.
        switch (this.caseIndex) {
            case 0:
                this.action.invoke(this.line);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.action.invoke(this.line);
                return kotlin.Unit.INSTANCE;
            default:
                this.action.invoke(this.line);
                return kotlin.Unit.INSTANCE;
        }
    }
}
