package app.finance.ui3;

import app.ui.TextResolver;

import java.util.List;

public abstract class DateFormatter {
    public static final List monthNames = w6.o_2.l(new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"});

    // Turns a "year-month..." string into "<month> <year>"; null when the month part is missing or out of range.
    public static final String formatMonthYear(String str, v0.o_2 composer) {
        String translateLabel;
        // Every return below calls composer.q(false) to close this W call. Any new exit must do
        // the same.
        composer.W(-1575077537);
        if (str == null) {
            composer.q(false);
            return null;
        }
        // The split yields at most 6 parts: part 0 is the year and part 1 the month.
        List split = R6.q_2.V(str, new String[]{"-"}, 6);
        String str2 = (String) w6.n_2.H(1, split);
        if (str2 != null) {
            Integer parseDay = R6.x_2.r(str2);
            if (parseDay != null) {
                int intValue = parseDay.intValue();
                // Only months 1 to 12 pass. Month 3 reads monthNames index 2, "Mar", which is
                // joined with part 0 before translation.
                if (1 > intValue || intValue >= 13) {
                    parseDay = null;
                }
                if (parseDay != null) {
                    int intValue2 = parseDay.intValue();
                    translateLabel = TextResolver.translateLabel(monthNames.get(intValue2 - 1) + " " + split.get(0), composer);
                    composer.q(false);
                    return translateLabel;
                }
            }
        }
        translateLabel = null;
        composer.q(false);
        return translateLabel;
    }
}
