/*
 * Builds one line of budget summary text from the ministry id, the selected tab's department name,
 * a line count and a formatted cent total, and passes it to r0.k5_2.b. The count and total come
 * from the header when one was supplied. Otherwise they come from the ApBudgetDetail in
 * detailState, and the total falls back to summing line amounts when the detail has no totals.
 */
package ministry.ui;

import com.melvaza.churchos.ministry.model.ApBudgetDetail;
import com.melvaza.churchos.ministry.model.ApBudgetLine;
import com.melvaza.churchos.ministry.model.ApBudgetTab;
import com.melvaza.churchos.ministry.model.ApBudgetTotals;
import com.melvaza.churchos.ministry.model.BudgetBuildRules;

import java.util.Iterator;
import java.util.List;

public final class BudgetTitleContent implements J6.e_2 {
    public final v0.U_2 budgetTabState;
    public final BudgetBuildRules.Header header;
    public final v0.U_2 detailState;
    public final String ministryId;

    public BudgetTitleContent(final String ministryId, final BudgetBuildRules.Header header, final v0.U_2 budgetTabState, final v0.U_2 detailState) {
        this.budgetTabState = budgetTabState;
        this.header = header;
        this.detailState = detailState;
        this.ministryId = ministryId;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final v0.o_2 composer = (v0.o_2)o;
        if ((((Number)o2).intValue() & 0x3) == 0x2) {
            final boolean d = composer.D();
            if (d) {
                composer.Q();
                return v6.E_2.a;
            }
        }
        final ApBudgetTab apBudgetTab = (ApBudgetTab)this.budgetTabState.getValue();
        ApBudgetTab.Row row;
        String departmentName;
        // A null tab, row or department name falls back to the empty string, so brandTitle never
        // receives null here.
        if (apBudgetTab == null || (row = apBudgetTab.getRow()) == null || (departmentName = row.getDepartmentName()) == null) {
            departmentName = "";
        }
        final String d2 = BudgetLineEditorKt.brandTitle(this.ministryId, departmentName, composer);
        final List emptyList = w6.v_2.N;
        final v0.L0_2 detailState = this.detailState;
        List<ApBudgetLine> lines = null;
        final BudgetBuildRules.Header header = this.header;
        int lineCount;
        // A non-null header takes precedence for both the count and the total; detailState is read
        // only when header is null.
        if (header != null) {
            lineCount = header.getLineCount();
        }
        else {
            final ApBudgetDetail detail = (ApBudgetDetail)detailState.getValue();
            final List<ApBudgetLine> detailLines = (detail != null) ? detail.getLines() : null;
            // w6.v_2.N stands in for a null detail or a null line list, so size() is never called
            // on null.
            lineCount = (detailLines == null ? emptyList : detailLines).size();
        }
        final Integer value = lineCount;
        long long1;
        Iterator iterator;
        if (header != null) {
            long1 = header.getTotalCents();
        }
        else {
            final ApBudgetDetail detail = (ApBudgetDetail)detailState.getValue();
            ApBudgetTotals totals;
            // Precomputed totals are preferred, and line amounts are summed only when the detail
            // or its totals are null.
            if (detail != null && (totals = detail.getTotals()) != null) {
                long1 = totals.getTotalAmountCents();
            }
            else {
                final ApBudgetDetail detail2 = (ApBudgetDetail)detailState.getValue();
                if (detail2 != null) {
                    lines = detail2.getLines();
                }
                // The sum is kept in a long. For example, lines of 1250 and 399 cents give 1649,
                // and with no detail the loop runs over w6.v_2.N.
                iterator = (lines != null ? lines : emptyList).iterator();
                for (long1 = 0L; iterator.hasNext(); long1 += ((ApBudgetLine)iterator.next()).getAmountCents()) {}
            }
        }
        // The count is passed as an Integer and the total as the formatCents string; together with
        // d2 they are the three format arguments to R7_2.c.
        r0.k5_2.b(app.finance.ui4.R7_2.c(2131690224, new Object[] { d2, value, BudgetLineEditorKt.formatCents(long1) }, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        return v6.E_2.a;
    }
}
