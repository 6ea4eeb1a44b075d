/*
 * Captures a finance report form, its change callback, an enabled flag, a row list, a count, a
 * visibility flag and modifier flags, and on invoke forwards all of them with the Composer to
 * FinanceReportScreensKt.ReportEditForm.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.melvaza.churchos.finance.model.FinanceReportForm;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FinanceReportFormComposable implements Function2 {
    public final boolean enabled;
    public final FinanceReportForm form;
    public final int modifierFlags;
    public final Function1 onChange;
    public final List rows;
    /**
     * Receives the constructor's rowCount argument and is passed to ReportEditForm right after
     * rows.
     */
    public final int changed;
    public final boolean visible;

    public FinanceReportFormComposable(FinanceReportForm form, Function1 onChange, boolean enabled, List rows, int rowCount, boolean visible, int modifierFlags) {
        this.form = form;
        this.onChange = onChange;
        this.enabled = enabled;
        this.rows = rows;
        this.changed = rowCount;
        this.visible = visible;
        this.modifierFlags = modifierFlags;
    }

    public final Object invoke(Object value, Object object) {
        Composer composer = (Composer) value;
        ((Number) object).intValue();
        // Bit 1 is always set on modifierFlags before updateChangedFlags: 0 becomes 1, 6 becomes
        // 7, and 5 stays 5.
        int composeFlags = RecomposeScopeImplKt.updateChangedFlags(this.modifierFlags | 1);
        int changedValue = this.changed;
        boolean visibleValue = this.visible;
        FinanceReportScreensKt.ReportEditForm(this.form, this.onChange, this.enabled, this.rows, changedValue, visibleValue, composer, composeFlags);
        return Unit.INSTANCE;
    }
}
