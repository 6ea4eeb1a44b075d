/*
 * Builds a header string from brand and the department name of the tab held in tabState, and
 * passes it to r0.k5_2.b.
 */
package ministry.ui;

import com.melvaza.churchos.ministry.model.ApBudgetTab;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.finance.ui4.R7_2;

public final class DepartmentHeaderComposable implements Function2 {
    public final String brand;
    public final v0.U_2 tabState;

    public DepartmentHeaderComposable(String brand, v0.U_2 tabState) {
        this.brand = brand;
        this.tabState = tabState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        // When the low two bits of the second argument equal 2 (for example 6, since 6 & 3 is 2)
        // and composer.D() is true, only composer.Q() runs and no header string is built.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.D()) {
            composer.Q();
        } else {
            ApBudgetTab apBudgetTab = (ApBudgetTab) this.tabState.getValue();
            ApBudgetTab.Row row;
            String departmentName;
            // A missing tab, row or department name falls back to an empty name instead of
            // failing.
            if (apBudgetTab == null || (row = apBudgetTab.getRow()) == null || (departmentName = row.getDepartmentName()) == null) {
                departmentName = "";
            }
            r0.k5_2.b(R7_2.c(2131692457, new Object[]{BudgetLineEditorKt.brandTitle(this.brand, departmentName, composer)}, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
