package app.finance.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import app.ui.StringResourceIds2
import app.ui.theme.ComposableContent

/** Text and icon content; [variant] selects which one is shown, skipping when nothing changed. */
class ScreenTextLambda(
    /**
     * Fixed per instance. The shared constants below, the only instances built in this file, cover
     * 0 to 29.
     */
    @JvmField val variant: Int,
) : ComposableContent() {

    @Composable
    override fun Content() {
        when (variant) {
            0 -> {
                // Cases 0, 3, 6, 14, 21 and 27 are identical: the same Icon call with the
                // translated "Back" text and the ink color. A change to one should be copied
                // to the others to keep every back control alike.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, StringResourceIds2.translate("Back"), tint = ColorTokens.ink)
            }
            1 -> {
                // Plain label form. Only the translated text varies, every other argument keeps
                // its default. Cases 1, 4, 5, 7, 9 to 12, 15, 17 to 20, 22, 23, 26, 28 and the
                // default use it.
                Text(StringResourceIds2.translate("Delete this account?"))
            }
            2 -> {
                // Empty-state form, shared by cases 2, 16 and 25. It adds a padded modifier
                // from ThemeSpacing.screenPadding, the soft ink color and the footnote style.
                Text(StringResourceIds2.translate("No accounts yet. Add your cash, bank, e-wallet or card accounts to see balances and net worth."), Modifier.padding(ThemeSpacing.screenPadding), color = ColorTokens.inkSoft, style = TextStyles.footnoteStyle)
            }
            3 -> Icon(Icons.AutoMirrored.Filled.ArrowBack, StringResourceIds2.translate("Back"), tint = ColorTokens.ink)
            4 -> Text(StringResourceIds2.translate("Account name"))
            5 -> Text(StringResourceIds2.translate("Opening balance"))
            6 -> Icon(Icons.AutoMirrored.Filled.ArrowBack, StringResourceIds2.translate("Back"), tint = ColorTokens.ink)
            7 -> Text(StringResourceIds2.translate("Erase all Personal Finance data?"))
            8 -> {
                // Warning form, used by cases 8 and 13. It has soft ink and the footnote style
                // but no modifier.
                Text(StringResourceIds2.translate("This cannot be undone."), color = ColorTokens.inkSoft, style = TextStyles.footnoteStyle)
            }
            9 -> {
                // The eight-character minimum appears only in this label text, and nothing in
                // this class checks a password.
                Text(StringResourceIds2.translate("Password (at least 8 characters)"))
            }
            10 -> Text(StringResourceIds2.translate("Confirm password"))
            11 -> Text(StringResourceIds2.translate("Backup password"))
            12 -> Text(StringResourceIds2.translate("Replace everything on this device?"))
            13 -> Text(StringResourceIds2.translate("Your current entries, accounts, budgets, bills, debts and goals will be replaced."), color = ColorTokens.inkSoft, style = TextStyles.footnoteStyle)
            14 -> Icon(Icons.AutoMirrored.Filled.ArrowBack, StringResourceIds2.translate("Back"), tint = ColorTokens.ink)
            15 -> Text(StringResourceIds2.translate("Delete this recurring item?"))
            16 -> Text(StringResourceIds2.translate("Nothing scheduled yet. Add rent, subscriptions, loan payments or your salary."), Modifier.padding(ThemeSpacing.screenPadding), color = ColorTokens.inkSoft, style = TextStyles.footnoteStyle)
            17 -> Text(StringResourceIds2.translate("Name (e.g. Rent)"))
            18 -> Text(StringResourceIds2.translate("Amount"))
            19 -> {
                // The date pattern is part of the string handed to translate, not supplied
                // separately. Case 20 does the same.
                Text(StringResourceIds2.translate("First date (YYYY-MM-DD)"))
            }
            20 -> Text(StringResourceIds2.translate("Last date (YYYY-MM-DD)"))
            21 -> Icon(Icons.AutoMirrored.Filled.ArrowBack, StringResourceIds2.translate("Back"), tint = ColorTokens.ink)
            22 -> Text(StringResourceIds2.translate("Delete this budget?"))
            23 -> Text(StringResourceIds2.translate("Percent of income (e.g. 10)"))
            24 -> {
                // The only text not passed through translate, so "%" shows the same in every
                // language.
                Text("%")
            }
            25 -> Text(StringResourceIds2.translate("No budgets yet. Set a monthly limit for a category to see how you are doing."), Modifier.padding(ThemeSpacing.screenPadding), color = ColorTokens.inkSoft, style = TextStyles.footnoteStyle)
            26 -> Text(StringResourceIds2.translate("Monthly limit"))
            27 -> Icon(Icons.AutoMirrored.Filled.ArrowBack, StringResourceIds2.translate("Back"), tint = ColorTokens.ink)
            28 -> Text(StringResourceIds2.translate("Could not save category"))
            else -> {
                // Handles 29 (newSubcategoryLabel) and any variant without its own case.
                Text(StringResourceIds2.translate("New subcategory"))
            }
        }
    }

    companion object {
        /**
         * Each constant's number must match a branch of Content. Numbers 0 to 28 have their own
         * case, while 29 and any value without a case land in the default branch, so a new constant
         * needs its own case or it shows the "New subcategory" text.
         */
        @JvmField val backNavigation = ScreenTextLambda(0)
        @JvmField val deleteAccountDialog = ScreenTextLambda(1)
        @JvmField val noAccountsState = ScreenTextLambda(2)
        @JvmField val backNavigationAccount = ScreenTextLambda(3)
        @JvmField val accountNameLabel = ScreenTextLambda(4)
        @JvmField val openingBalanceLabel = ScreenTextLambda(5)
        @JvmField val backNavigationBudgets = ScreenTextLambda(6)
        @JvmField val eraseDataDialog = ScreenTextLambda(7)
        @JvmField val undoneWarning = ScreenTextLambda(8)
        @JvmField val passwordLabel = ScreenTextLambda(9)
        @JvmField val confirmPasswordLabel = ScreenTextLambda(10)
        @JvmField val backupPasswordLabel = ScreenTextLambda(11)
        @JvmField val replaceDeviceDialog = ScreenTextLambda(12)
        @JvmField val replaceWarning = ScreenTextLambda(13)
        @JvmField val backNavigationCategories = ScreenTextLambda(14)
        @JvmField val deleteRecurringDialog = ScreenTextLambda(15)
        @JvmField val noScheduledState = ScreenTextLambda(16)
        @JvmField val recurringNameLabel = ScreenTextLambda(17)
        @JvmField val recurringAmountLabel = ScreenTextLambda(18)
        @JvmField val firstDateLabel = ScreenTextLambda(19)
        @JvmField val lastDateLabel = ScreenTextLambda(20)
        @JvmField val backNavigationRecurring = ScreenTextLambda(21)
        @JvmField val deleteBudgetDialog = ScreenTextLambda(22)
        @JvmField val percentIncomeLabel = ScreenTextLambda(23)
        @JvmField val percentSign = ScreenTextLambda(24)
        @JvmField val noBudgetsState = ScreenTextLambda(25)
        @JvmField val monthlyLimitLabel = ScreenTextLambda(26)
        @JvmField val backNavigationSaved = ScreenTextLambda(27)
        @JvmField val saveFailedMessage = ScreenTextLambda(28)
        @JvmField val newSubcategoryLabel = ScreenTextLambda(29)
    }
}
