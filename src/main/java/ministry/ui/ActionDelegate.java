/*
 * Turns a budget record into a two-argument callback that draws one of two budget views when
 * invoked with a composer and an ignored integer. Case index 0 calls BudgetSummaryPage and any
 * other index calls renderAbm2Policies, each with the stored flags ORed with 1 and passed through
 * v0.d_2.a0.
 */
package ministry.ui;

import com.melvaza.churchos.ministry.model.ApAbm;
import kotlin.jvm.functions.Function2;

public final class ActionDelegate implements Function2 {
    public final int caseIndex;
    public final ApAbm abm;
    public final int changed;

    /**
     * The int parameters arrive as flags first and case index second, the reverse of the field
     * order above.
     */
    public ActionDelegate(ApAbm apAbm, int i, int i2) {
        this.caseIndex = i2;
        this.abm = apAbm;
        this.changed = i;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        int i = this.caseIndex;
        v0.o_2 composer = (v0.o_2) obj;
        ((java.lang.Integer) obj2).intValue();
        switch (i) {
            case 0:
                int a02 = v0.d_2.a0(this.changed | 1);
                BudgetLineEditorKt.BudgetSummaryPage(this.abm, composer, a02);
                return kotlin.Unit.INSTANCE;
            default:
                int a03 = v0.d_2.a0(this.changed | 1);
                BudgetLineEditorKt.renderAbm2Policies(this.abm, composer, a03);
                return kotlin.Unit.INSTANCE;
        }
    }
}
