/*
 * Builds text for a month given as epoch milliseconds and hands it to k5_2.b: kind 0 shows a month
 * and year heading, and any other kind shows a delete prompt naming that month.
 */
package app.finance.screens;

import java.time.YearMonth;

import app.finance.ui4.DateUtils;
import app.finance.ui4.FinanceComposables;
import app.ui.StringResourceIds2;
import r0.k5_2;

public final class MonthTitleOrDeleteDialog implements J6.e_2 {
    public final long epochMillis;
    public final int kind;

    public MonthTitleOrDeleteDialog(int kind, long epochMillis) {
        super();
        this.kind = kind;
        this.epochMillis = epochMillis;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch(kind) {
            case 0: {
                v0.o_2 composer = (v0.o_2)composerArg;
                if ((((Number)changedArg).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    // DateUtils.toDate turns the millis into a date and YearMonth.from keeps only
                    // the year and month, dropping the day.
                    YearMonth month = YearMonth.from(DateUtils.toDate(epochMillis));
                    // The month's enum name, which java.time spells in upper case such as MARCH,
                    // goes to R6.q_2.d0 together with 3, and a space and the year are appended.
                    k5_2.b(R6.q_2.d0(3, month.getMonth().name()) + " " + month.getYear(), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return v6.E_2.a;
            }
            default: {
                v0.o_2 composer = (v0.o_2)composerArg;
                if ((((Number)changedArg).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    // The prompt uses FinanceComposables.formatMonthYear for the month rather than
                    // the YearMonth path of kind 0, and goes through
                    // StringResourceIds2.formatIntegerString before display.
                    String formatIntegerString = StringResourceIds2.formatIntegerString("Delete entries in " + FinanceComposables.formatMonthYear(epochMillis) + "?", composer);
                    k5_2.b(formatIntegerString, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return v6.E_2.a;
            }
        }
    }
}
