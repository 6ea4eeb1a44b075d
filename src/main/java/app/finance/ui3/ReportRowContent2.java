/*
 * A composable lambda that draws the weekly report top bar and wires the captured onClick into it.
 * Variant 0 titles the bar from one of two string resources, chosen by whether a row was captured.
 * Every other variant builds the title from the row's date and week label.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import app.finance.ui4.ReportTitles;
import app.finance.ui4.StringResources;
import com.melvaza.churchos.finance.model.WeeklyReportRow;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class ReportRowContent2 implements Function2 {
    public final int variant;
    public final WeeklyReportRow $row;
    public final Function0 $onClick;

    public ReportRowContent2(WeeklyReportRow row, Function0 function0, int i) {
        this.variant = i;
        this.$row = row;
        this.$onClick = function0;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer changed = (Composer) obj;
                // The low two bits of the changed mask equal 2 when no parameter changed. In that
                // case, and only while the composer is skipping, the body is skipped. For example,
                // a mask of 2 skips, while 0 or 3 redraws.
                if ((((Number) obj2).intValue() & 3) == 2 && changed.getSkipping()) {
                    changed.skipToGroupEnd();
                } else {
                    // A null row selects the first resource id and a non-null row selects the
                    // second.
                    WeeklyReportComposables.TopBar(StringResources.stringResource(this.$row == null ? 2131692245 : 2131692250, changed), this.$onClick, changed, 0);
                }
                return Unit.INSTANCE;
            default:
                Composer changed2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && changed2.getSkipping()) {
                    changed2.skipToGroupEnd();
                } else {
                    // This branch reads the row without a null check, so it needs a non-null row.
                    WeeklyReportRow row = this.$row;
                    String date = row.getDate();
                    String weekLabel = row.getWeekLabel();
                    // An empty or whitespace-only week label is replaced by the literal "Weekly
                    // report" before it is passed to ReportTitles.show.
                    WeeklyReportComposables.TopBar(ReportTitles.show(date, StringsKt.isBlank(weekLabel) ? "Weekly report" : weekLabel, changed2), this.$onClick, changed2, 0);
                }
                return Unit.INSTANCE;
        }
    }
}
