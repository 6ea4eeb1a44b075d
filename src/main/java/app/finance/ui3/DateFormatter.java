package app.finance.ui3;

import androidx.compose.runtime.Composer;
import app.ui.TextResolver;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.List;

public abstract class DateFormatter {
    public static final List monthNames = CollectionsKt.listOf(new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"});

    // Turns a "year-month..." string into "<month> <year>"; null when the month part is missing or out of range.
    public static final String formatMonthYear(String str, Composer composer) {
        String translateLabel;
        // Every return below calls composer.endReplaceGroup() to close this startReplaceGroup
        // call. Any new exit must do the same.
        composer.startReplaceGroup(-1575077537);
        if (str == null) {
            composer.endReplaceGroup();
            return null;
        }
        // The split keeps every part: part 0 is the year and part 1 the month.
        List split = StringsKt.split(str, new String[]{"-"}, false, 0);
        String monthText = (String) CollectionsKt.getOrNull(split, 1);
        if (monthText != null) {
            Integer month = StringsKt.toIntOrNull(monthText);
            if (month != null) {
                int intValue = month.intValue();
                // Only months 1 to 12 pass. Month 3 reads monthNames index 2, "Mar", which is
                // joined with part 0 before translation.
                if (1 > intValue || intValue >= 13) {
                    month = null;
                }
                if (month != null) {
                    int intValue2 = month.intValue();
                    translateLabel = TextResolver.INSTANCE.translateLabel(monthNames.get(intValue2 - 1) + " " + split.get(0), composer, 0);
                    composer.endReplaceGroup();
                    return translateLabel;
                }
            }
        }
        translateLabel = null;
        composer.endReplaceGroup();
        return translateLabel;
    }
}
