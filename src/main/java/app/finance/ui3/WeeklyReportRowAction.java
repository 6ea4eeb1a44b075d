/*
 * Content lambda that calls ReportScreensKt.showCorrections for the stored WeeklyReportRow each
 * time it is invoked with a Composer; the Integer argument is unboxed but its value is not read.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import com.melvaza.churchos.finance.model.WeeklyReportRow;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import v0.d_2;

public final class WeeklyReportRowAction implements Function2 {
    public final int mode;
    public final WeeklyReportRow row;

    /**
     * mode comes from the last int argument.
     */
    public WeeklyReportRowAction(WeeklyReportRow weeklyReportRow, int i, int i2) {
        this.mode = i2;
        this.row = weeklyReportRow;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches make the same call with 1 passed through d_2.a0, so any mode value gives
        // the same result.
        switch (mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                ReportScreensKt.showCorrections(this.row, composer, d_2.a0(1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ReportScreensKt.showCorrections(this.row, composer2, d_2.a0(1));
                return Unit.INSTANCE;
        }
    }
}
