/*
 * Captures everything BudgetLineEditorKt.BudgetLineFields needs for one budget line, so that call
 * can be made again with the same values each time this two-argument function is invoked.
 */
package ministry.ui;

import com.melvaza.churchos.ministry.model.AnnualBudgetRules;
import com.melvaza.churchos.ministry.model.ApBudgetLine;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BudgetLineActionInvoker implements Function2 {
    public final ApBudgetLine line;
    public final AnnualBudgetRules.Carried carried;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final String fourthText;
    public final Function2 content;
    public final Function1 firstHandler;
    public final Function1 secondHandler;
    public final Function0 onAction;

    /**
     * The twelve stored values must match the order BudgetLineFields takes them in, since invoke
     * passes them on by position; the three strings after carried share one type and would still
     * compile if swapped.
     */
    public BudgetLineActionInvoker(ApBudgetLine line, AnnualBudgetRules.Carried carried, String firstText, String secondText, String thirdText, boolean firstFlag, boolean secondFlag, String fourthText, Function2 content, Function1 firstHandler, Function1 secondHandler, Function0 onAction, int flags) {
        this.line = line;
        this.carried = carried;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.fourthText = fourthText;
        this.content = content;
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        v0.o_2 composer = (v0.o_2) o;
        int updateChangedFlags = v0.d_2.a0(1);
        BudgetLineEditorKt.BudgetLineFields(this.line, this.carried, this.firstText, this.secondText, this.thirdText, this.firstFlag, this.secondFlag, this.fourthText, this.content, this.firstHandler, this.secondHandler, this.onAction, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
