/*
 * Draws one of twenty small pieces of screen content, chosen by the id fixed in each shared
 * instance. These are back, chevron, menu, search and close icons, plus single text lines such as
 * titles, filter labels, empty-state hints and warnings. invoke casts its first argument to the
 * composer and reads the second as an int flag. Every branch runs the same test on that flag and
 * then either draws its content or calls Q() on the composer instead. Each literal string is
 * passed with the composer through StringResourceIds2.formatIntegerString, and colors come from
 * ColorTokens read with that same composer.
 */
package app.finance.screens;

import app.finance.ui4.ReportHelpers;
import app.ui.MembershipProfileScreen;
import app.ui.ResetPasswordScreen;
import app.ui.SignUpScreens;
import app.ui.StringResourceIds2;
import app.ui.theme.ColorTokens;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeSpacing;
import kotlin.jvm.functions.Function2;
import r0.k5_2;
import r0.l2_2;

public final class ScreenContentLambda implements Function2 {
    /**
     * Ids 0 to 18 each select their own case, and id 19 falls through to default. Instances hold
     * only the id, so one singleton per id is reused wherever its content is needed.
     */
    public static final ScreenContentLambda backIcon = new ScreenContentLambda(0);
    public static final ScreenContentLambda nothingUrgentText = new ScreenContentLambda(1);
    public static final ScreenContentLambda emergencyFundTitle = new ScreenContentLambda(2);
    /**
     * Runs its own case 3, whose body matches case 0, so it draws the same back icon.
     */
    public static final ScreenContentLambda backIcon2 = new ScreenContentLambda(3);
    public static final ScreenContentLambda emptyReportsText = new ScreenContentLambda(4);
    public static final ScreenContentLambda previousMonthIcon = new ScreenContentLambda(5);
    public static final ScreenContentLambda nextMonthIcon = new ScreenContentLambda(6);
    /**
     * Case 7 matches case 5, with the same left chevron, description and accent color.
     */
    public static final ScreenContentLambda previousMonthButton = new ScreenContentLambda(7);
    public static final ScreenContentLambda monthOptionsButton = new ScreenContentLambda(8);
    public static final ScreenContentLambda deleteEntriesText = new ScreenContentLambda(9);
    /**
     * Case 10 matches case 6, with the same right chevron as nextMonthIcon.
     */
    public static final ScreenContentLambda nextMonthButton = new ScreenContentLambda(10);
    public static final ScreenContentLambda searchEntriesText = new ScreenContentLambda(11);
    /**
     * Its case draws the search icon from ReportHelpers with no description.
     */
    public static final ScreenContentLambda searchClearIcon = new ScreenContentLambda(12);
    public static final ScreenContentLambda clearSearchButton = new ScreenContentLambda(13);
    public static final ScreenContentLambda allTypesText = new ScreenContentLambda(14);
    public static final ScreenContentLambda allAccountsText = new ScreenContentLambda(15);
    public static final ScreenContentLambda undoWarningText = new ScreenContentLambda(16);
    public static final ScreenContentLambda noneText = new ScreenContentLambda(17);
    public static final ScreenContentLambda emptyStartPrompt = new ScreenContentLambda(18);
    /**
     * Has no case of its own; id 19 reaches default.
     */
    public static final ScreenContentLambda unopenedFileMessage = new ScreenContentLambda(19);
    /**
     * Picks the branch in invoke. Any id outside 0 to 18 built through the public constructor also
     * ends in default and shows the unopened-file message.
     */
    public final int $id;

    public ScreenContentLambda(int i) {
        this.$id = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object num) {
        // Only case 12 uses this value, as the flag argument next to a null description.
        int i2 = 48;
        // Each case repeats the cast and the flag test instead of sharing them, so a new id needs
        // its own full case.
        switch (this.$id) {
            case 0:
                v0.o_2 composer2 = (v0.o_2) composer;
                // Draws unless the low two bits of the flag equal 2 and D() returns true. Example:
                // flag 3 gives 3 & 3 = 3, so it draws; flag 6 gives 6 & 3 = 2, so the result of
                // D() decides.
                if ((((Number) num).intValue() & 3) != 2 || !composer2.D()) {
                    // Icon from d4.c_2.b(), described by the 'Back' text and tinted with the icon
                    // tint color.
                    l2_2.a(d4.c_2.b(), StringResourceIds2.formatIntegerString("Back", composer2), null, ColorTokens.getIconTint(composer2), composer2, 0, 4);
                } else {
                    // Taken only when the flag test holds; nothing is drawn on this path.
                    composer2.Q();
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                v0.o_2 composer3 = (v0.o_2) composer;
                if ((((Number) num).intValue() & 3) != 2 || !composer3.D()) {
                    // Resolved on each call with the current composer, like every literal in this
                    // class.
                    String stringResource2 = StringResourceIds2.formatIntegerString("Nothing urgent right now. Keep recording your income and spending \u2014 new insights will appear here as they come up.", composer3);
                    long inkSoft = ColorTokens.getInkSoft(composer3);
                    // Uses a modifier built from H0.n_2.N and ThemeSpacing.contentPadding, the
                    // soft ink color and footnoteStyle, with 48 and 1572864 as the flag arguments.
                    k5_2.b(stringResource2, androidx.compose.foundation.layout.a_2.m(H0.n_2.N, ThemeSpacing.contentPadding), inkSoft, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.footnoteStyle, composer3, 48, 1572864, 65528);
                } else {
                    composer3.Q();
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                v0.o_2 composer4 = (v0.o_2) composer;
                if ((((Number) num).intValue() & 3) != 2 || !composer4.D()) {
                    // Plain text with every other argument left at the values passed here; only
                    // the string differs from the other plain text cases.
                    k5_2.b(StringResourceIds2.formatIntegerString("Emergency Fund Target", composer4), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 131070);
                    // Returns early here, while the icon cases fall through to one shared return;
                    // both paths give Unit.
                    return kotlin.Unit.INSTANCE;
                }
                composer4.Q();
                return kotlin.Unit.INSTANCE;
            case 3:
                v0.o_2 composer5 = (v0.o_2) composer;
                if ((((Number) num).intValue() & 3) != 2 || !composer5.D()) {
                    l2_2.a(d4.c_2.b(), StringResourceIds2.formatIntegerString("Back", composer5), null, ColorTokens.getIconTint(composer5), composer5, 0, 4);
                } else {
                    composer5.Q();
                }
                return kotlin.Unit.INSTANCE;
            case 4:
                v0.o_2 composer6 = (v0.o_2) composer;
                if ((((Number) num).intValue() & 3) != 2 || !composer6.D()) {
                    // Same padding, soft ink color and footnote style as case 1, with a different
                    // message.
                    String stringResource3 = StringResourceIds2.formatIntegerString("Add some entries to see reports.", composer6);
                    long inkSoft2 = ColorTokens.getInkSoft(composer6);
                    k5_2.b(stringResource3, androidx.compose.foundation.layout.a_2.m(H0.n_2.N, ThemeSpacing.contentPadding), inkSoft2, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.footnoteStyle, composer6, 48, 1572864, 65528);
                } else {
                    composer6.Q();
                }
                return kotlin.Unit.INSTANCE;
            case 5:
                v0.o_2 composer7 = (v0.o_2) composer;
                if ((((Number) num).intValue() & 3) != 2 || !composer7.D()) {
                    // Left chevron described as 'Previous month', in the accent color.
                    l2_2.a(MembershipProfileScreen.getChevronLeftIcon(), StringResourceIds2.formatIntegerString("Previous month", composer7), null, ColorTokens.getAccent(composer7), composer7, 0, 4);
                } else {
                    composer7.Q();
                }
                return kotlin.Unit.INSTANCE;
            case 6:
                v0.o_2 composer8 = (v0.o_2) composer;
                if ((((Number) num).intValue() & 3) != 2 || !composer8.D()) {
                    // Right chevron described as 'Next month', in the accent color.
                    l2_2.a(ResetPasswordScreen.getChevronRightIcon(), StringResourceIds2.formatIntegerString("Next month", composer8), null, ColorTokens.getAccent(composer8), composer8, 0, 4);
                } else {
                    composer8.Q();
                }
                return kotlin.Unit.INSTANCE;
            case 7:
                v0.o_2 composer9 = (v0.o_2) composer;
                if ((((Number) num).intValue() & 3) != 2 || !composer9.D()) {
                    l2_2.a(MembershipProfileScreen.getChevronLeftIcon(), StringResourceIds2.formatIntegerString("Previous month", composer9), null, ColorTokens.getAccent(composer9), composer9, 0, 4);
                } else {
                    composer9.Q();
                }
                return kotlin.Unit.INSTANCE;
            case 8:
                v0.o_2 composer10 = (v0.o_2) composer;
                if ((((Number) num).intValue() & 3) != 2 || !composer10.D()) {
                    // Icon from Q6.j_2.a() in the soft ink color, not the accent color the
                    // chevrons use.
                    l2_2.a(Q6.j_2.a(), StringResourceIds2.formatIntegerString("Month options", composer10), null, ColorTokens.getInkSoft(composer10), composer10, 0, 4);
                } else {
                    composer10.Q();
                }
                return kotlin.Unit.INSTANCE;
            case 9:
                v0.o_2 composer11 = (v0.o_2) composer;
                if ((((Number) num).intValue() & 3) != 2 || !composer11.D()) {
                    // Unlike the other unpadded text cases, this passes the critical color and
                    // ends with 131066 instead of 131070.
                    k5_2.b(StringResourceIds2.formatIntegerString("Delete entries in this month\u2026", composer11), null, ColorTokens.getCritical(composer11), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer11, 0, 0, 131066);
                    return kotlin.Unit.INSTANCE;
                }
                composer11.Q();
                return kotlin.Unit.INSTANCE;
            case 10:
                v0.o_2 composer12 = (v0.o_2) composer;
                if ((((Number) num).intValue() & 3) != 2 || !composer12.D()) {
                    l2_2.a(ResetPasswordScreen.getChevronRightIcon(), StringResourceIds2.formatIntegerString("Next month", composer12), null, ColorTokens.getAccent(composer12), composer12, 0, 4);
                } else {
                    composer12.Q();
                }
                return kotlin.Unit.INSTANCE;
            case 11:
                v0.o_2 composer13 = (v0.o_2) composer;
                if ((((Number) num).intValue() & 3) != 2 || !composer13.D()) {
                    // Label text 'Search entries' with default styling.
                    k5_2.b(StringResourceIds2.formatIntegerString("Search entries", composer13), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer13, 0, 0, 131070);
                    return kotlin.Unit.INSTANCE;
                }
                composer13.Q();
                return kotlin.Unit.INSTANCE;
            case 12:
                v0.o_2 composer14 = (v0.o_2) composer;
                if ((((Number) num).intValue() & 3) != 2 || !composer14.D()) {
                    // Null description, 0L color and the shared 48 flag, with 12 as the last
                    // argument instead of 4.
                    l2_2.a(ReportHelpers.getSearchIcon(), null, null, 0L, composer14, i2, 12);
                } else {
                    composer14.Q();
                }
                return kotlin.Unit.INSTANCE;
            case 13:
                v0.o_2 composer15 = (v0.o_2) composer;
                if ((((Number) num).intValue() & 3) != 2 || !composer15.D()) {
                    // Close icon described as 'Clear search', with 0L color and 12 as the last
                    // argument.
                    l2_2.a(SignUpScreens.getCloseIcon(), StringResourceIds2.formatIntegerString("Clear search", composer15), null, 0L, composer15, 0, 12);
                } else {
                    composer15.Q();
                }
                return kotlin.Unit.INSTANCE;
            case 14:
                v0.o_2 composer16 = (v0.o_2) composer;
                if ((((Number) num).intValue() & 3) != 2 || !composer16.D()) {
                    // 'All types' label; case 15 draws 'All accounts' the same way.
                    k5_2.b(StringResourceIds2.formatIntegerString("All types", composer16), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer16, 0, 0, 131070);
                    return kotlin.Unit.INSTANCE;
                }
                composer16.Q();
                return kotlin.Unit.INSTANCE;
            case 15:
                v0.o_2 composer17 = (v0.o_2) composer;
                if ((((Number) num).intValue() & 3) != 2 || !composer17.D()) {
                    k5_2.b(StringResourceIds2.formatIntegerString("All accounts", composer17), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer17, 0, 0, 131070);
                    return kotlin.Unit.INSTANCE;
                }
                composer17.Q();
                return kotlin.Unit.INSTANCE;
            case 16:
                v0.o_2 composer18 = (v0.o_2) composer;
                if ((((Number) num).intValue() & 3) != 2 || !composer18.D()) {
                    // Default-styled text; the whole warning is one literal, so it is resolved as
                    // a single string.
                    k5_2.b(StringResourceIds2.formatIntegerString("This cannot be undone. Accounts, budgets, bills, debts and goals are not affected.", composer18), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer18, 0, 0, 131070);
                    return kotlin.Unit.INSTANCE;
                }
                composer18.Q();
                return kotlin.Unit.INSTANCE;
            case 17:
                v0.o_2 composer19 = (v0.o_2) composer;
                if ((((Number) num).intValue() & 3) != 2 || !composer19.D()) {
                    // 'None' label with default styling.
                    k5_2.b(StringResourceIds2.formatIntegerString("None", composer19), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer19, 0, 0, 131070);
                    return kotlin.Unit.INSTANCE;
                }
                composer19.Q();
                return kotlin.Unit.INSTANCE;
            case 18:
                v0.o_2 composer20 = (v0.o_2) composer;
                if ((((Number) num).intValue() & 3) != 2 || !composer20.D()) {
                    // Question text with default styling.
                    k5_2.b(StringResourceIds2.formatIntegerString("Start with empty Personal Finance?", composer20), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer20, 0, 0, 131070);
                    return kotlin.Unit.INSTANCE;
                }
                composer20.Q();
                return kotlin.Unit.INSTANCE;
            // Serves id 19 and every id not matched above.
            default:
                v0.o_2 composer21 = (v0.o_2) composer;
                if ((((Number) num).intValue() & 3) != 2 || !composer21.D()) {
                    // Default-styled text, like the other unpadded messages.
                    k5_2.b(StringResourceIds2.formatIntegerString("The file that couldn't be opened stays on this device. It isn't deleted, and you can still restore a backup later.", composer21), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer21, 0, 0, 131070);
                    return kotlin.Unit.INSTANCE;
                }
                composer21.Q();
                return kotlin.Unit.INSTANCE;
        }
    }
}
