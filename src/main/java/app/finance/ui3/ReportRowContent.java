/*
 * Stores the arguments for one of two screen calls and replays them on invoke. The first
 * constructor sets $constructor to 0 and fills the fields for
 * WeeklyReportComposables.ReportContent, and the second sets 1 and fills them for
 * BudgetLineEditorKt.editBudgetLine. The Object fields are reused by both and cast back to the
 * right type in each branch, so the field a value lands in depends on which constructor ran. The
 * trailing int of both constructors is ignored; invoke passes a fixed constant through v0.d_2.a0
 * instead.
 */
package app.finance.ui3;

import com.melvaza.churchos.finance.model.WeeklyReportRow;
import com.melvaza.churchos.ministry.model.ApBudgetLine;
import com.melvaza.churchos.ministry.model.ApBudgetTab;

import app.finance.api.FinanceApi;
import ministry.ui.BudgetLineEditorKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ReportRowContent implements Function2 {
    public final int $constructor;
    public final Object onDismiss;
    public final Object onEddress;
    public final boolean onViewLine;
    public final Object budgetTabs;
    public final Object toBudget;
    public final boolean canEdit;
    public final J6.a_2 borderExt;
    public final Object line;
    public final v6.f_2 open;

    /**
     * Puts financeApi in onDismiss, the row in onEddress, and the callbacks in order in borderExt,
     * toBudget, budgetTabs, line and open; case 0 of invoke casts them back in that order.
     */
    public ReportRowContent(FinanceApi financeApi, WeeklyReportRow weeklyReportRow, boolean z, J6.a_2 actionCallback, J6.a_2 actionCallback2, J6.a_2 actionCallback3, J6.a_2 actionCallback4, boolean z2, J6.a_2 actionCallback5, int i) {
        this.$constructor = 0;
        this.onDismiss = financeApi;
        this.onEddress = weeklyReportRow;
        this.onViewLine = z;
        this.borderExt = actionCallback;
        this.toBudget = actionCallback2;
        this.budgetTabs = actionCallback3;
        this.line = actionCallback4;
        this.canEdit = z2;
        this.open = actionCallback5;
    }

    /**
     * Here onDismiss holds the budget line, onEddress and toBudget the two lists, budgetTabs the
     * String, line the SubUnit and open a J6.c_2, while borderExt holds a J6.a_2 in both forms.
     */
    public ReportRowContent(ApBudgetLine apBudgetLine, List list, List list2, String str, boolean z, boolean z2, ApBudgetTab.SubUnit subUnit, J6.a_2 actionCallback, J6.c_2 function1, int i) {
        this.$constructor = 1;
        this.onDismiss = apBudgetLine;
        this.onEddress = list;
        this.toBudget = list2;
        this.budgetTabs = str;
        this.onViewLine = z;
        this.canEdit = z2;
        this.line = subUnit;
        this.borderExt = actionCallback;
        this.open = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$constructor) {
            case 0: {
                final v0.o_2 composer = (v0.o_2) obj;
                ((Integer) obj2).intValue();
                // The flags are a fixed value rather than anything stored, so every call passes
                // the same number to v0.d_2.a0.
                final int changedFlags = v0.d_2.a0(102460417);
                WeeklyReportComposables.ReportContent((FinanceApi) this.onDismiss, (WeeklyReportRow) this.onEddress, this.onViewLine, this.borderExt, (J6.a_2) this.toBudget, (J6.a_2) this.budgetTabs, (J6.a_2) this.line, this.canEdit, (J6.a_2) this.open, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                final v0.o_2 composer = (v0.o_2) obj;
                ((Integer) obj2).intValue();
                final int changedFlags = v0.d_2.a0(12582913);
                BudgetLineEditorKt.editBudgetLine((ApBudgetLine) this.onDismiss, (List) this.onEddress, (List) this.toBudget, (String) this.budgetTabs, this.onViewLine, this.canEdit, (ApBudgetTab.SubUnit) this.line, this.borderExt, (J6.c_2) this.open, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
