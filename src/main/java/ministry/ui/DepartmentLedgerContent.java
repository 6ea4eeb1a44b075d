/*
 * Turns a two-argument call into a call to one of two DepartmentLedgerUi functions. It passes on
 * the stored response, loading flag, department name and view model, together with the first
 * argument.
 */
package ministry.ui;

import app.ministry.MinistryViewModel;
import com.melvaza.churchos.ministry.model.DepartmentLedgerResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DepartmentLedgerContent implements Function2 {
    /**
     * Selects the target: 0 calls DepartmentLedgerSection, and any other value, such as 1 or -1,
     * calls LedgerContent.
     */
    public final int variant;
    public final String departmentName;
    public final boolean loading;
    public final DepartmentLedgerResponse response;

    public final MinistryViewModel viewModel;

    /**
     * Passed on as changed | 1 through v0.d_2.a0, so the lowest bit is always set before the call;
     * for example 4 becomes 5 and 5 stays 5.
     */
    public final int changed;

    public DepartmentLedgerContent(DepartmentLedgerResponse response, boolean loading, String departmentName, MinistryViewModel viewModel, int changed, int variant) {
        this.variant = variant;
        this.response = response;
        this.loading = loading;
        this.departmentName = departmentName;
        this.viewModel = viewModel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int $force = this.variant;
        if ($force == 0) {
            v0.o_2 it = (v0.o_2) obj;
            ((Integer) obj2).intValue();
            DepartmentLedgerUi.DepartmentLedgerSection(this.response, this.loading, this.departmentName, this.viewModel, it, v0.d_2.a0(this.changed | 1));
            return Unit.INSTANCE;
        } else {
            v0.o_2 it = (v0.o_2) obj;
            ((Integer) obj2).intValue();
            DepartmentLedgerUi.LedgerContent(this.response, this.loading, this.departmentName, this.viewModel, it, v0.d_2.a0(this.changed | 1));
            return Unit.INSTANCE;
        }
    }
}
