package app.finance.screens;

import r0.k5_2;
import r0.l2_2;
import theme.Display;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeSpacing;
import app.ui.StringResourceIds2;

/** Text and icon content; {@code variant} selects which one is shown, skipping when nothing changed. */
public final class ScreenTextLambda implements J6.e_2 {
    /**
     * Each constant's number must match a case label in invoke. Numbers 0 to 28 have their own
     * case, while 29 and any value without a case land in the default branch, so a new constant
     * needs its own case or it shows the "New subcategory" text.
     */
    public static final ScreenTextLambda backNavigation = new ScreenTextLambda(0);
    public static final ScreenTextLambda deleteAccountDialog = new ScreenTextLambda(1);
    public static final ScreenTextLambda noAccountsState = new ScreenTextLambda(2);
    public static final ScreenTextLambda backNavigationAccount = new ScreenTextLambda(3);
    public static final ScreenTextLambda accountNameLabel = new ScreenTextLambda(4);
    public static final ScreenTextLambda openingBalanceLabel = new ScreenTextLambda(5);
    public static final ScreenTextLambda backNavigationBudgets = new ScreenTextLambda(6);
    public static final ScreenTextLambda eraseDataDialog = new ScreenTextLambda(7);
    public static final ScreenTextLambda undoneWarning = new ScreenTextLambda(8);
    public static final ScreenTextLambda passwordLabel = new ScreenTextLambda(9);
    public static final ScreenTextLambda confirmPasswordLabel = new ScreenTextLambda(10);
    public static final ScreenTextLambda backupPasswordLabel = new ScreenTextLambda(11);
    public static final ScreenTextLambda replaceDeviceDialog = new ScreenTextLambda(12);
    public static final ScreenTextLambda replaceWarning = new ScreenTextLambda(13);
    public static final ScreenTextLambda backNavigationCategories = new ScreenTextLambda(14);
    public static final ScreenTextLambda deleteRecurringDialog = new ScreenTextLambda(15);
    public static final ScreenTextLambda noScheduledState = new ScreenTextLambda(16);
    public static final ScreenTextLambda recurringNameLabel = new ScreenTextLambda(17);
    public static final ScreenTextLambda recurringAmountLabel = new ScreenTextLambda(18);
    public static final ScreenTextLambda firstDateLabel = new ScreenTextLambda(19);
    public static final ScreenTextLambda lastDateLabel = new ScreenTextLambda(20);
    public static final ScreenTextLambda backNavigationRecurring = new ScreenTextLambda(21);
    public static final ScreenTextLambda deleteBudgetDialog = new ScreenTextLambda(22);
    public static final ScreenTextLambda percentIncomeLabel = new ScreenTextLambda(23);
    public static final ScreenTextLambda percentSign = new ScreenTextLambda(24);
    public static final ScreenTextLambda noBudgetsState = new ScreenTextLambda(25);
    public static final ScreenTextLambda monthlyLimitLabel = new ScreenTextLambda(26);
    public static final ScreenTextLambda backNavigationSaved = new ScreenTextLambda(27);
    public static final ScreenTextLambda saveFailedMessage = new ScreenTextLambda(28);
    public static final ScreenTextLambda newSubcategoryLabel = new ScreenTextLambda(29);
    /**
     * Fixed per instance. The shared constants above, the only instances built in this file, cover
     * 0 to 29.
     */
    public final int variant;

    public ScreenTextLambda(int variant) {
        this.variant = variant;
    }

    /**
     * composerArg is cast to v0.o_2 and changedArg to Number in every branch, so an argument of
     * any other type throws ClassCastException before anything is drawn.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Every branch applies the same test. Content is drawn unless the low two bits of
        // changedArg equal 2 and composer.D() returns true, in which case composer.Q() is called
        // instead. For example 10 & 3 = 2 may take that branch, while 9 & 3 = 1 always draws.
        switch (variant) {
            case 0: {
                v0.o_2 composer = (v0.o_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.D()) {
                    // Cases 0, 3, 6, 14, 21 and 27 are identical: the same l2_2.a call with the
                    // translated "Back" text and the ink color. A change to one should be copied
                    // to the others to keep every back control alike.
                    l2_2.a(d4.c_2.b(), StringResourceIds2.translate("Back", composer), null, Display.getInk(composer), composer, 0, 4);
                } else {
                    composer.Q();
                }
                return v6.E_2.a;
            }
            case 1: {
                v0.o_2 composer = (v0.o_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.D()) {
                    // Plain label form. Only the translated text and the composer vary, every
                    // other argument stays null, zero or false, and the trailing values are 0, 0,
                    // 131070. Cases 1, 4, 5, 7, 9 to 12, 15, 17 to 20, 22, 23, 26, 28 and the
                    // default use it.
                    k5_2.b(StringResourceIds2.translate("Delete this account?", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.Q();
                }
                return v6.E_2.a;
            }
            case 2: {
                v0.o_2 composer = (v0.o_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.D()) {
                    // Empty-state form, shared by cases 2, 16 and 25. It adds a padded modifier
                    // from ThemeSpacing.screenPadding, the soft ink color and the footnote style,
                    // and its trailing values 48, 1572864 and 65528 differ from the plain form's,
                    // so copying this form means copying those numbers with it.
                    k5_2.b(StringResourceIds2.translate("No accounts yet. Add your cash, bank, e-wallet or card accounts to see balances and net worth.", composer), androidx.compose.foundation.layout.a_2.m(H0.n_2.N, ThemeSpacing.screenPadding), Display.getInkSoft(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.footnoteStyle, composer, 48, 1572864, 65528);
                } else {
                    composer.Q();
                }
                return v6.E_2.a;
            }
            case 3: {
                v0.o_2 composer = (v0.o_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.D()) {
                    l2_2.a(d4.c_2.b(), StringResourceIds2.translate("Back", composer), null, Display.getInk(composer), composer, 0, 4);
                } else {
                    composer.Q();
                }
                return v6.E_2.a;
            }
            case 4: {
                v0.o_2 composer = (v0.o_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.D()) {
                    k5_2.b(StringResourceIds2.translate("Account name", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.Q();
                }
                return v6.E_2.a;
            }
            case 5: {
                v0.o_2 composer = (v0.o_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.D()) {
                    k5_2.b(StringResourceIds2.translate("Opening balance", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.Q();
                }
                return v6.E_2.a;
            }
            case 6: {
                v0.o_2 composer = (v0.o_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.D()) {
                    l2_2.a(d4.c_2.b(), StringResourceIds2.translate("Back", composer), null, Display.getInk(composer), composer, 0, 4);
                } else {
                    composer.Q();
                }
                return v6.E_2.a;
            }
            case 7: {
                v0.o_2 composer = (v0.o_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.D()) {
                    k5_2.b(StringResourceIds2.translate("Erase all Personal Finance data?", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.Q();
                }
                return v6.E_2.a;
            }
            case 8: {
                v0.o_2 composer = (v0.o_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.D()) {
                    // Warning form, used by cases 8 and 13. It has soft ink and the footnote style
                    // but no modifier, with trailing values 0, 0, 65530.
                    k5_2.b(StringResourceIds2.translate("This cannot be undone.", composer), null, Display.getInkSoft(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.footnoteStyle, composer, 0, 0, 65530);
                } else {
                    composer.Q();
                }
                return v6.E_2.a;
            }
            case 9: {
                v0.o_2 composer = (v0.o_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.D()) {
                    // The eight-character minimum appears only in this label text, and nothing in
                    // this class checks a password.
                    k5_2.b(StringResourceIds2.translate("Password (at least 8 characters)", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.Q();
                }
                return v6.E_2.a;
            }
            case 10: {
                v0.o_2 composer = (v0.o_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.D()) {
                    k5_2.b(StringResourceIds2.translate("Confirm password", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.Q();
                }
                return v6.E_2.a;
            }
            case 11: {
                v0.o_2 composer = (v0.o_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.D()) {
                    k5_2.b(StringResourceIds2.translate("Backup password", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.Q();
                }
                return v6.E_2.a;
            }
            case 12: {
                v0.o_2 composer = (v0.o_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.D()) {
                    k5_2.b(StringResourceIds2.translate("Replace everything on this device?", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.Q();
                }
                return v6.E_2.a;
            }
            case 13: {
                v0.o_2 composer = (v0.o_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.D()) {
                    k5_2.b(StringResourceIds2.translate("Your current entries, accounts, budgets, bills, debts and goals will be replaced.", composer), null, Display.getInkSoft(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.footnoteStyle, composer, 0, 0, 65530);
                } else {
                    composer.Q();
                }
                return v6.E_2.a;
            }
            case 14: {
                v0.o_2 composer = (v0.o_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.D()) {
                    l2_2.a(d4.c_2.b(), StringResourceIds2.translate("Back", composer), null, Display.getInk(composer), composer, 0, 4);
                } else {
                    composer.Q();
                }
                return v6.E_2.a;
            }
            case 15: {
                v0.o_2 composer = (v0.o_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.D()) {
                    k5_2.b(StringResourceIds2.translate("Delete this recurring item?", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.Q();
                }
                return v6.E_2.a;
            }
            case 16: {
                v0.o_2 composer = (v0.o_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.D()) {
                    k5_2.b(StringResourceIds2.translate("Nothing scheduled yet. Add rent, subscriptions, loan payments or your salary.", composer), androidx.compose.foundation.layout.a_2.m(H0.n_2.N, ThemeSpacing.screenPadding), Display.getInkSoft(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.footnoteStyle, composer, 48, 1572864, 65528);
                } else {
                    composer.Q();
                }
                return v6.E_2.a;
            }
            case 17: {
                v0.o_2 composer = (v0.o_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.D()) {
                    k5_2.b(StringResourceIds2.translate("Name (e.g. Rent)", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.Q();
                }
                return v6.E_2.a;
            }
            case 18: {
                v0.o_2 composer = (v0.o_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.D()) {
                    k5_2.b(StringResourceIds2.translate("Amount", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.Q();
                }
                return v6.E_2.a;
            }
            case 19: {
                v0.o_2 composer = (v0.o_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.D()) {
                    // The date pattern is part of the string handed to translate, not supplied
                    // separately. Case 20 does the same.
                    k5_2.b(StringResourceIds2.translate("First date (YYYY-MM-DD)", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.Q();
                }
                return v6.E_2.a;
            }
            case 20: {
                v0.o_2 composer = (v0.o_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.D()) {
                    k5_2.b(StringResourceIds2.translate("Last date (YYYY-MM-DD)", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.Q();
                }
                return v6.E_2.a;
            }
            case 21: {
                v0.o_2 composer = (v0.o_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.D()) {
                    l2_2.a(d4.c_2.b(), StringResourceIds2.translate("Back", composer), null, Display.getInk(composer), composer, 0, 4);
                } else {
                    composer.Q();
                }
                return v6.E_2.a;
            }
            case 22: {
                v0.o_2 composer = (v0.o_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.D()) {
                    k5_2.b(StringResourceIds2.translate("Delete this budget?", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.Q();
                }
                return v6.E_2.a;
            }
            case 23: {
                v0.o_2 composer = (v0.o_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.D()) {
                    k5_2.b(StringResourceIds2.translate("Percent of income (e.g. 10)", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.Q();
                }
                return v6.E_2.a;
            }
            case 24: {
                v0.o_2 composer = (v0.o_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.D()) {
                    // The only text not passed through translate, so "%" shows the same in every
                    // language. It is also the only call that passes 6 where the others pass 0 or
                    // 48.
                    k5_2.b("%", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.Q();
                }
                return v6.E_2.a;
            }
            case 25: {
                v0.o_2 composer = (v0.o_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.D()) {
                    k5_2.b(StringResourceIds2.translate("No budgets yet. Set a monthly limit for a category to see how you are doing.", composer), androidx.compose.foundation.layout.a_2.m(H0.n_2.N, ThemeSpacing.screenPadding), Display.getInkSoft(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.footnoteStyle, composer, 48, 1572864, 65528);
                } else {
                    composer.Q();
                }
                return v6.E_2.a;
            }
            case 26: {
                v0.o_2 composer = (v0.o_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.D()) {
                    k5_2.b(StringResourceIds2.translate("Monthly limit", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.Q();
                }
                return v6.E_2.a;
            }
            case 27: {
                v0.o_2 composer = (v0.o_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.D()) {
                    l2_2.a(d4.c_2.b(), StringResourceIds2.translate("Back", composer), null, Display.getInk(composer), composer, 0, 4);
                } else {
                    composer.Q();
                }
                return v6.E_2.a;
            }
            case 28: {
                v0.o_2 composer = (v0.o_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.D()) {
                    k5_2.b(StringResourceIds2.translate("Could not save category", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.Q();
                }
                return v6.E_2.a;
            }
            // Handles 29 (newSubcategoryLabel) and any variant without its own case.
            default: {
                v0.o_2 composer = (v0.o_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.D()) {
                    k5_2.b(StringResourceIds2.translate("New subcategory", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.Q();
                }
                return v6.E_2.a;
            }
        }
    }
}
