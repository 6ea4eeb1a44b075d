/*
 * Exercises the personal ledger through showMainScreen. The data lives in a LedgerRepository under
 * the key "m-1", kept in files under PersonalFinance. A PlusFlagStore built with true or false
 * opens or hides the Plus tabs. Each test seeds the store, either through update objects or a
 * lambda that copies the snapshot, then drives the UI by text and reads back store.ledger. Several
 * tests read a fresh repository instead, to prove the change reached disk. Amounts are in minor
 * units throughout, so a typed 12.50 becomes 1250. The method annotated @Before wipes the data
 * folder so that single() and empty checks see only what the test itself added.
 */
package app.finance.ui4

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import testsupport.createComposeRule
import testsupport.answerPicker
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.TestChurch
import app.finance.model.Account
import app.finance.model.PFEntry
import app.finance.model.PFExporter
import app.finance.model.PlanLevel
import app.finance.model.PlusFeature
import app.finance.model.RecurringRecord
import app.finance.model.TransactionKind
import app.finance.model.formatMoney
import app.finance.update.AccountUpdate
import app.finance.update.LedgerRepository
import app.finance.update.PlusFlagStore
import app.finance.update.SplitUpdate
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Personal Finance (D9-D18) through its own shell, showMainScreen, on a ledger kept on this phone. */
@RunWith(RobolectricTestRunner::class)
class PersonalFinanceTest {
    @get:Rule
    val compose = createComposeRule()
    /**
     * The Robolectric application context; it provides filesDir and cacheDir for the ledger, the
     * CSV files and the backups.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun clean() {
        // Without this wipe, a ledger saved by an earlier test would be loaded again and break
        // every single() and isEmpty() check.
        File(context.filesDir, "PersonalFinance").deleteRecursively()
    }

    @Test
    fun anEntryAddedOnTheOverviewIsSavedOnThisPhone() {
        val store = LedgerRepository(context, "m-1")
        compose.setContent { showMainScreen(store, PlusFlagStore(false)) {} }
        compose.onNodeWithText("New entry").performClick()
        compose.onNodeWithText("Amount").performTextInput("12.50")
        compose.onNodeWithText("Save").performClick()
        compose.waitForIdle()
        // A new repository for the same key reads the file again, so this checks what was written
        // to the phone and not only the in-memory state.
        val saved = LedgerRepository(context, "m-1").ledger.entries.single()
        assertEquals(1250L, saved.amountMinor)
        // No kind was picked in the dialog, so the entry took EXPENSE as its kind.
        assertEquals("EXPENSE", saved.kind)
        compose.onNodeWithText("New entry").assertExists()
        // The month's summary counts it.
        compose.onNodeWithText(formatMoney(1250, store.ledger.currencyCode)).assertExists()
    }

    @Test
    fun anEntryOfANegativeAmountIsRefusedWithTheAmountsMessage() {
        compose.setContent { showMainScreen(LedgerRepository(context, "m-1"), PlusFlagStore(false)) {} }
        compose.onNodeWithText("New entry").performClick()
        compose.onNodeWithText("Amount").performTextInput("-20")
        // The message shows while typing, before any save; the next check confirms that Save stays
        // disabled while it does.
        compose.onNodeWithText("Enter an amount greater than zero, with at most 2 decimals.").assertExists()
        compose.onNodeWithText("Save").assertIsNotEnabled()
    }

    @Test
    fun withoutPlusOnlyTheBasicTabsShow() {
        compose.setContent { showMainScreen(LedgerRepository(context, "m-1"), PlusFlagStore(false)) {} }
        compose.onNodeWithText("Transactions").assertExists()
        // With false given to PlusFlagStore, the Accounts and Plan tabs are not shown at all.
        compose.onNodeWithText("Accounts").assertDoesNotExist()
        compose.onNodeWithText("Plan").assertDoesNotExist()
        // The reports are a Plus feature too.
        compose.onNodeWithText("More").performClick()
        compose.onNodeWithText("Monthly report").assertDoesNotExist()
    }

    @Test
    fun withPlusACreditCardAccountIsAddedAndTrackedInDebts() {
        val store = LedgerRepository(context, "m-1")
        compose.setContent { showMainScreen(store, PlusFlagStore(true)) {} }
        compose.onNodeWithText("Accounts").performClick()
        compose.onNodeWithText("Add account").performClick()
        compose.onNodeWithText("Name").performTextInput("Visa Gold")
        // The account type is picked by its stored value, which the dialog shows as the option's
        // text.
        compose.onNodeWithText("CREDIT_CARD").performClick()
        compose.onNodeWithText("Save").performClick()
        compose.waitForIdle()
        val card = store.ledger.accounts.single()
        assertEquals("Visa Gold", card.name)
        assertEquals("CREDIT_CARD", card.type)
        // The debt created for the card points back to it through linkedAccountId, which is how a
        // card and its debt are paired.
        assertEquals(card.id, store.ledger.debts.single().linkedAccountId)
        compose.onNodeWithText("Visa Gold").assertExists()

        // With "Track in Debts" switched off, a card gets no debt.
        compose.onNodeWithText("Add account").performClick()
        compose.onNodeWithText("Name").performTextInput("Amex")
        compose.onNodeWithText("CREDIT_CARD").performClick()
        // The only toggleable node in the dialog is the "Track in Debts" switch; onNode fails if
        // more than one node matches.
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("Save").performClick()
        compose.waitForIdle()
        // Only the first card's debt remains, so the second save added an account but no debt.
        assertEquals(listOf(card.id), store.ledger.debts.map { it.linkedAccountId })
    }

    @Test
    fun withPlusAnAccountIsDeletedOnlyOnceNoEntryUsesIt() {
        val store = LedgerRepository(context, "m-1")
        // The wallet is seeded with an expense of 850 that uses it, so the first delete attempt
        // meets an entry still using the account.
        store.update(AccountUpdate(Account(id = "wallet", name = "Wallet", type = "CASH"), 1))
        store.update(SplitUpdate(PFEntry(date = System.currentTimeMillis(), kind = "EXPENSE", amountMinor = 850, category = "Food", accountId = "wallet"), 0))
        compose.setContent { showMainScreen(store, PlusFlagStore(true)) {} }
        compose.onNodeWithText("Accounts").performClick()
        compose.onNodeWithText("Wallet").performClick()
        // The delete path is repeated as a local helper so it can be run once while the entry
        // exists and once after it is gone.
        fun delete() {
            compose.onNodeWithText("Edit account").performScrollTo().performClick()
            // A touch misses these dialog buttons in the test window; they are pressed through their click actions.
            compose.onNodeWithText("Delete account").performSemanticsAction(SemanticsActions.OnClick)
            compose.onNodeWithText("Delete").performSemanticsAction(SemanticsActions.OnClick)
            compose.waitForIdle()
        }
        delete()
        // The first delete was refused, so the wallet is still there.
        assertEquals(listOf("wallet"), store.ledger.accounts.map { it.id })
        // The lambda form of update replaces the snapshot; clearing entries removes the only use
        // of the wallet.
        store.update { it.copy(entries = emptyList()) }
        delete()
        assertTrue(store.ledger.accounts.isEmpty())
    }

    @Test
    fun withPlusADebtIsAddedAndARecordedPaymentLowersItsBalance() {
        val store = LedgerRepository(context, "m-1")
        compose.setContent { showMainScreen(store, PlusFlagStore(true)) {} }
        compose.onNodeWithText("Plan").performClick()
        compose.onNodeWithText("Debts").performClick()
        compose.onNodeWithText("Add debt").performClick()
        compose.onNodeWithText("Name").performTextInput("Car loan")
        compose.onNodeWithText("Balance").performTextInput("10000")
        compose.onNodeWithText("Interest rate (APR %)").performTextInput("6")
        compose.onNodeWithText("Minimum monthly payment").performTextInput("500")
        compose.onNodeWithText("Save").performClick()
        compose.waitForIdle()
        val debt = store.ledger.debts.single()
        // A balance of 10000 is stored as 1_000_000 minor units, and the minimum payment of 500 as
        // 50_000.
        assertEquals(1_000_000L, debt.startingBalanceMinor)
        assertEquals(50_000L, debt.minPaymentMinor)

        // The payment opens with the minimum filled in and is tagged with the debt.
        compose.onNodeWithText("1. Car loan").performScrollTo().performClick()
        compose.onNodeWithText("Record payment").performClick()
        // No amount is typed, so the saved payment carries the prefilled minimum of 50_000.
        compose.onNodeWithText("Save").performClick()
        compose.waitForIdle()
        assertEquals(debt.id, store.ledger.entries.single().debtId)
        // The balance is the starting 1_000_000 less the tagged payment of 50_000, which gives
        // 950_000.
        assertEquals(950_000L, PFExporter.debtBalance(debt, store.ledger, null))
    }

    /** D17: a card's debt page reads the card's lines: each instalment plan from its latest line, the latest month split into purchases, instalments and interest, and interest by month. */
    @Test
    fun withPlusACardsDebtPageSplitsItsChargesAndFollowsEachInstalmentPlan() {
        val store = LedgerRepository(context, "m-1")
        val card = Account(name = "Visa", type = "CREDIT_CARD")
        // Each line is dated at local noon, so the calendar day stays the same whichever time zone
        // the test runs in.
        fun line(day: LocalDate, note: String, amount: Long) = PFEntry(date = day.atTime(12, 0).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli(),
            kind = "EXPENSE", amountMinor = amount, category = "Shopping", note = note, accountId = card.id)
        // The card's debt starts at zero, so the page has only the card's lines to read. These are
        // two instalment lines and two interest or fee lines over April and May 2024, plus one
        // plain purchase in May.
        store.update { it.copy(accounts = listOf(card),
            debts = listOf(app.finance.model.DebtRecord(name = "Visa", kind = "CREDIT_CARD", startingBalanceMinor = 0, addedDate = 0, linkedAccountId = card.id)),
            entries = listOf(
                line(LocalDate.of(2024, 4, 3), "IKEA 2/12 (RM 1,200.00)", 10_000),
                line(LocalDate.of(2024, 4, 20), "FINANCE CHARGE-INT", 1_500),
                line(LocalDate.of(2024, 5, 3), "IKEA 3/12 (RM 1,200.00)", 10_000),
                line(LocalDate.of(2024, 5, 10), "GRAB", 3_000),
                line(LocalDate.of(2024, 5, 20), "LATE PAYMENT FEE", 2_000),
            )) }
        compose.setContent { showMainScreen(store, PlusFlagStore(true)) {} }
        compose.onNodeWithText("Plan").performClick()
        compose.onNodeWithText("Debts").performClick()
        compose.onNodeWithText("1. Visa").performScrollTo().performClick()
        val currency = store.ledger.currencyCode
        compose.onNodeWithText("Payment 3 of 12 \u00b7 9 left").performScrollTo().assertExists()
        // Nine instalments of 10_000 remain, which is 90_000 still to go.
        compose.onNodeWithText("${formatMoney(90_000, currency)} to go").assertExists()
        // May's 150: purchases 30, instalments 100, interest and fees 20.
        listOf(3_000L to 20, 10_000L to 67, 2_000L to 13).forEach { (amount, percent) ->
            compose.onNodeWithText("${formatMoney(amount, currency)} \u00b7 $percent%").assertExists()
        }
        // The April finance charge of 1_500 plus the May late fee of 2_000 gives 3_500 over the
        // two months.
        compose.onNodeWithText("${formatMoney(3_500, currency)} in interest and fees over the last 2 months shown.").assertExists()
    }

    @Test
    fun withPlusAGoalIsSetFromThePlanTab() {
        val store = LedgerRepository(context, "m-1")
        // Paid only here, by the test: the stand-in and the app's defaults leave Plus unpaid.
        compose.setContent { showMainScreen(store, PlusFlagStore(true)) {} }
        compose.onNodeWithText("Plan").performClick()
        compose.onNodeWithText("Goals").performScrollTo().performClick()
        compose.onNodeWithText("Add goal").performClick()
        compose.onNodeWithText("Name").performTextInput("New roof")
        compose.onNodeWithText("Target").performTextInput("5000")
        compose.onNodeWithText("Save").performClick()
        compose.waitForIdle()
        val goal = store.ledger.goals.single()
        assertEquals("New roof", goal.name)
        // A target of 5000 is stored as 500_000 minor units.
        assertEquals(500_000L, goal.targetMinor)

        // Savings recorded towards it are stored and listed on the goal.
        compose.onNodeWithText("New roof").performClick()
        compose.onNodeWithText("Add savings").performClick()
        compose.onNodeWithText("Amount").performTextInput("250")
        compose.onNodeWithText("Add").performClick()
        compose.waitForIdle()
        val saved = store.ledger.contributions.single()
        // Comparing pairs checks in one assertion that the contribution points at the goal and
        // holds 250 as 25_000.
        assertEquals(goal.id to 25_000L, saved.goalId to saved.amountMinor)
        compose.onNodeWithText(formatMoney(25_000, store.ledger.currencyCode)).assertExists()
    }

    @Test
    fun withPlusATransferMovesMoneyBetweenTwoAccounts() {
        val store = LedgerRepository(context, "m-1")
        // The wallet opens at 10_000 (100.00); the bank opens at zero.
        store.update(AccountUpdate(Account(id = "wallet", name = "Wallet", type = "CASH", openingBalanceMinor = 10_000), 1))
        store.update(AccountUpdate(Account(id = "bank", name = "Bank", type = "BANK"), 1))
        compose.setContent { showMainScreen(store, PlusFlagStore(true)) {} }
        compose.onNodeWithText("New entry").performClick()
        compose.onNodeWithText("Transfer").performClick()
        compose.onNodeWithText("Amount").performTextInput("40")
        compose.onNodeWithText("From account").performScrollTo().performClick()
        compose.onNodeWithText("Wallet").performClick()
        compose.onNodeWithText("To account").performScrollTo().performClick()
        compose.onNodeWithText("Bank").performClick()
        compose.onNodeWithText("Save").performClick()
        compose.waitForIdle()
        val transfer = store.ledger.entries.single()
        // A transfer is a single entry of kind TRANSFER that names both accounts, and not a pair
        // of entries.
        assertEquals(listOf("TRANSFER", "wallet", "bank"), listOf(transfer.kind, transfer.accountId, transfer.toAccountId))
        val now = System.currentTimeMillis()
        // sortedBy puts the wallet first, since false sorts before true. The wallet ends at 10_000
        // - 4_000 = 6_000 and the bank at 0 + 4_000 = 4_000.
        assertEquals(listOf(6_000L, 4_000L), store.ledger.accounts.sortedBy { it.id != "wallet" }.map { PFExporter.balanceAt(it, store.ledger.entries, now) })
    }

    @Test
    fun withPlusABillIsScheduledAndPayingItsDueDateRecordsTheEntry() {
        val store = LedgerRepository(context, "m-1")
        compose.setContent { showMainScreen(store, PlusFlagStore(true)) {} }
        compose.onNodeWithText("Plan").performClick()
        compose.onNodeWithText("Bills").performClick()
        compose.onNodeWithText("Add bill or recurring item").performClick()
        compose.onNodeWithText("Name").performTextInput("Electricity")
        compose.onNodeWithText("Amount").performTextInput("120")
        compose.onNodeWithText("Save").performClick()
        compose.waitForIdle()
        val bill = store.ledger.recurring.single()
        assertEquals("Electricity", bill.title)
        assertEquals(12_000L, bill.amountMinor)
        // No frequency was picked in the dialog, so the bill was saved as MONTHLY.
        assertEquals("MONTHLY", bill.frequency)
        // It falls due today: the overview's banner says so.
        compose.onNodeWithText("Overview").performClick()
        // The bill was saved with no start date picked, and it shows as due today on the overview.
        compose.onNodeWithText("Bills due").assertExists()
        compose.onNodeWithText("Plan").performClick()
        compose.onNodeWithText("Bills").performClick()

        // Paying it records the entry and leaves nothing due.
        compose.onNodeWithText("Pay").performScrollTo().performClick()
        compose.waitForIdle()
        val paid = store.ledger.entries.single()
        assertEquals(bill.id, paid.recurringId)
        assertEquals(12_000L, paid.amountMinor)
        // recurringDates lists the due dates not yet paid, so paying the only one leaves it empty.
        assertTrue(PFExporter.recurringDates(store.ledger.recurring.single()).isEmpty())
        compose.onNodeWithText("Pay").assertDoesNotExist()
    }

    @Test
    fun withPlusABillSetToPostAutomaticallyIsPostedWhenFinanceOpens() {
        val store = LedgerRepository(context, "m-1")
        // The bill starts a month back, so it already has due dates when the screen opens.
        val start = DateUtils.toEpochMillis(LocalDate.now().minusMonths(1))
        store.update { it.copy(recurring = it.recurring + RecurringRecord(title = "Rent", kind = "EXPENSE", amountMinor = 80_000, category = "Other expense", frequency = "MONTHLY", startDate = start, autoPost = true)) }
        val bill = store.ledger.recurring.single()
        // The due dates are read before the screen opens; posting should then produce exactly
        // these, in order, as entries.
        val dueDates = PFExporter.recurringDates(bill)
        compose.setContent { showMainScreen(store, PlusFlagStore(true)) {} }
        compose.waitForIdle()
        // Each due date is posted as the bill's entry and the bill is left with nothing due.
        assertEquals(dueDates.map { Triple(it, bill.id, 80_000L) }, store.ledger.entries.map { Triple(it.date, it.recurringId, it.amountMinor) })
        assertTrue(PFExporter.recurringDates(store.ledger.recurring.single()).isEmpty())
        compose.onNodeWithText("Plan").performClick()
        compose.onNodeWithText("Bills").performClick()
        compose.onNodeWithText("Pay").assertDoesNotExist()
    }

    @Test
    fun withPlusInsightsFindAnUntrackedMonthlyChargeAndTrackItAsABill() {
        val store = LedgerRepository(context, "m-1")
        val today = LocalDate.now()
        // The same charge on the same note in this month and the two before forms the monthly
        // pattern that the insights look for.
        for (back in 0L..2L) {
            val date = today.minusMonths(back).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()
            store.update(SplitUpdate(PFEntry(date = date, kind = "EXPENSE", amountMinor = 1590, category = "Entertainment", note = "SPOTIFY PREMIUM"), 0))
        }
        // An income entry this month gives the savings rate something to measure against.
        store.update(SplitUpdate(PFEntry(date = System.currentTimeMillis(), kind = "INCOME", amountMinor = 10_000, category = "Salary"), 0))
        compose.setContent { showMainScreen(store, PlusFlagStore(true)) {} }
        compose.onNodeWithText("Plan").performClick()
        compose.onNodeWithText("Insights").performClick()
        // Health: savings rate 100 and no debt 100, with no savings put by for emergencies 0.
        compose.onNodeWithText("67").assertExists()
        compose.onNodeWithText("has charged", substring = true).assertExists()
        compose.onNodeWithText("Add as a bill").performScrollTo().performClick()
        compose.waitForIdle()
        val bill = store.ledger.recurring.single()
        // The bill takes the charge's amount of 1590 and a monthly frequency.
        assertEquals(1590L, bill.amountMinor)
        assertEquals("MONTHLY", bill.frequency)
        // Now tracked, the charge is no longer reported.
        compose.onNodeWithText("has charged", substring = true).assertDoesNotExist()
    }

    /** D19: a debt at 15% APR or more is named with its monthly interest, and the emergency fund is reported short only below its target. */
    @Test
    fun withPlusInsightsNameACostlyDebtAndAnEmergencyFundShortOfItsTarget() {
        val store = LedgerRepository(context, "m-1")
        val zone = java.time.ZoneId.systemDefault()
        // The bank's opening 300_000 is the money counted for the emergency fund. The two loans of
        // 120_000 differ only in their APR, at 20 and 14.9.
        store.update { it.copy(accounts = listOf(Account(name = "Bank", type = "BANK", openingBalanceMinor = 300_000)),
            debts = listOf(
                app.finance.model.DebtRecord(name = "Car loan", kind = "LOAN", startingBalanceMinor = 120_000, aprPercent = 20.0, addedDate = 0),
                app.finance.model.DebtRecord(name = "Study loan", kind = "LOAN", startingBalanceMinor = 120_000, aprPercent = 14.9, addedDate = 0)))
        }
        // 1,000 spent in each of the three months before this one: the bank's 3,000 covers three months.
        for (back in 1L..3L) {
            // Each expense falls on the 10th of one of the three previous months, so none of them
            // lands in the current month.
            val date = LocalDate.now().minusMonths(back).withDayOfMonth(10).atStartOfDay(zone).toInstant().toEpochMilli()
            store.update(SplitUpdate(PFEntry(date = date, kind = "EXPENSE", amountMinor = 100_000, category = "Food"), 0))
        }
        compose.setContent { showMainScreen(store, PlusFlagStore(true)) {} }
        compose.onNodeWithText("Plan").performClick()
        compose.onNodeWithText("Insights").performClick()
        // One month's interest at 20% APR on 120_000 is 120_000 × 0.20 / 12 = 2_000.
        compose.onNodeWithText("Car loan is costing you about ${formatMoney(2_000, store.ledger.currencyCode)} a month in interest at 20% APR.").assertExists()
        // At 14.9% the study loan is below the 15% line, so it is not named at all.
        compose.onNodeWithText("Study loan", substring = true).assertDoesNotExist()
        // Three months cover the default target of three; a six-month target is not met.
        compose.onNodeWithText("Your emergency fund covers", substring = true).assertDoesNotExist()
        compose.onNodeWithText("Emergency Fund Target").performScrollTo().performClick()
        // The option 6 is picked inside the dialog; the dialog ancestor keeps other nodes reading
        // "6" from matching.
        compose.onNode(hasText("6") and hasAnyAncestor(isDialog())).performClick()
        compose.onNodeWithText("Save").performClick()
        // 300_000 in the bank against 100_000 spent a month covers 3.0 months, which is short of
        // the new target of six.
        compose.onNodeWithText("Your emergency fund covers 3.0 of your 6-month target.").performScrollTo().assertExists()
    }

    @Test
    fun withPlusAMonthlyBudgetIsSetAndShowsWhatWasSpent() {
        val store = LedgerRepository(context, "m-1")
        // This month's 4500 spent on Food is what the new budget then reports against.
        store.update(SplitUpdate(PFEntry(date = System.currentTimeMillis(), kind = "EXPENSE", amountMinor = 4500, category = "Food"), 0))
        compose.setContent { showMainScreen(store, PlusFlagStore(true)) {} }
        compose.onNodeWithText("Plan").performClick()
        compose.onNodeWithText("Budgets").performClick()
        compose.onNodeWithText("Add budget").performScrollTo().performClick()
        // The dialog opens on the first category without a budget: Food.
        compose.onNodeWithText("Monthly limit").performTextInput("300")
        compose.onNodeWithText("Save").performClick()
        compose.waitForIdle()
        val budget = store.ledger.budgets.single()
        assertEquals("Food", budget.category)
        // A monthly limit of 300 is stored as 30_000 minor units.
        assertEquals(30_000L, budget.limitMinor)
        val currency = store.ledger.currencyCode
        // The budget row shows spent against limit: 45.00 of 300.00.
        compose.onNodeWithText("${formatMoney(4500, currency)} of ${formatMoney(30_000, currency)}").assertExists()

        // The giving goal is set on the same screen.
        compose.onNodeWithText("Percent of income").performTextInput("10")
        compose.onNodeWithText("Save goal").performClick()
        compose.waitForIdle()
        // The percent is stored as a Double, so the expected value is 10.0.
        assertEquals(10.0, store.ledger.givingGoalPercent)
    }

    @Test
    fun aCustomCategoryIsAddedFromTheMoreTab() {
        val store = LedgerRepository(context, "m-1")
        compose.setContent { showMainScreen(store, PlusFlagStore(false)) {} }
        compose.onNodeWithText("More").performClick()
        compose.onNodeWithText("Categories").performClick()
        // "Add category" matches more than one node here, so the first one is clicked.
        compose.onAllNodesWithText("Add category")[0].performClick()
        compose.onNodeWithText("New category").assertExists()
        compose.onNode(androidx.compose.ui.test.hasSetTextAction()).performTextInput("Choir robes")
        compose.onNodeWithText("Add").performClick()
        compose.waitForIdle()
        val added = store.ledger.customCategories.single()
        assertEquals("Choir robes", added.name)
        // The stored kind string is turned back into a TransactionKind to check that the new name
        // is now offered for that kind.
        assertTrue("Choir robes" in store.ledger.categoryNamesFor(TransactionKind.valueOf(added.kind)))
    }

    /** D12: renaming a custom category carries its entries, bills and budgets of its kind to the new name; a name the kind already has is refused. */
    @Test
    fun renamingACustomCategoryCarriesItsEntriesBillsAndBudgets() {
        val store = LedgerRepository(context, "m-1")
        val now = System.currentTimeMillis()
        // Both an expense and an income entry use "Choir robes", but the custom category is an
        // expense one. The income entry shows that a rename carries only entries of the category's
        // own kind.
        store.update { it.copy(
            customCategories = listOf(app.finance.model.CustomCategory(kind = "EXPENSE", name = "Choir robes"), app.finance.model.CustomCategory(kind = "EXPENSE", name = "Hymnals")),
            entries = listOf(PFEntry(date = now, kind = "EXPENSE", amountMinor = 900, category = "Choir robes"), PFEntry(date = now, kind = "INCOME", amountMinor = 500, category = "Choir robes")),
            recurring = listOf(RecurringRecord(title = "Robe cleaning", kind = "EXPENSE", category = "Choir robes", frequency = "MONTHLY", amountMinor = 300, startDate = now)),
            budgets = listOf(app.finance.model.PFBudget(category = "Choir robes", limitMinor = 5_000))) }
        compose.setContent { showMainScreen(store, PlusFlagStore(false)) {} }
        compose.onNodeWithText("More").performClick()
        compose.onNodeWithText("Categories").performClick()
        // The category's edit button: the first button without a label on its row.
        val unlabeled = SemanticsMatcher("a button without a label") {
            // Matches a node with the Button role that has neither text nor a content description,
            // as the row's icon-only edit button does.
            it.config.getOrNull(SemanticsProperties.Role) == Role.Button && SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config
        }
        // The row's bounds are taken from the category's text after scrolling it into view.
        val row = compose.onNodeWithText("Choir robes").performScrollTo().fetchSemanticsNode().boundsInRoot
        // Picks the first unlabeled button whose vertical center falls inside the row's top and
        // bottom. Both queries list the nodes in the same order, so the index found in one applies
        // to the other.
        compose.onAllNodes(unlabeled)[compose.onAllNodes(unlabeled).fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.center.y in row.top..row.bottom }].performScrollTo().performClick()
        val name = compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog()))
        name.assert(hasText("Choir robes"))
        // "hymnals" differs from the existing "Hymnals" only in case, and it is still refused as a
        // duplicate.
        name.performTextReplacement("hymnals")
        compose.onNodeWithText("Save").performClick()
        compose.onNodeWithText("This category already exists").assertExists()
        // Dismisses the refusal; the rename dialog stays open with its name field, so the next
        // name can be typed over it.
        compose.onNodeWithText("OK").performClick()
        name.performTextReplacement("Robes")
        compose.onNodeWithText("Save").performClick()
        compose.waitForIdle()
        val ledger = store.ledger
        // The renamed category keeps its place in the list.
        assertEquals(listOf("Robes", "Hymnals"), ledger.customCategories.map { it.name })
        // The expense entry moves to the new name; the income entry keeps the old one.
        assertEquals(listOf("Robes", "Choir robes"), ledger.entries.map { it.category })
        assertEquals(listOf("Robes", "Robes"), listOf(ledger.recurring.single().category, ledger.budgets.single().category))
    }

    /** D12: budgets carry no kind and are all expenses, so renaming an income category leaves a budget of the same name. */
    @Test
    fun renamingAnIncomeCategoryLeavesTheExpenseBudgetOfThatName() {
        val gift = app.finance.model.CustomCategory(kind = "INCOME", name = "Gift")
        val start = app.finance.model.PFSnapshot(currencyCode = "MYR", customCategories = listOf(gift), budgets = listOf(app.finance.model.PFBudget(category = "Gift", limitMinor = 5_000)))
        // renameCategory works on a snapshot and returns a new one, so it can be checked here
        // without any UI.
        val renamed = renameCategory(start, gift, "Gifts")
        assertEquals("Gifts", renamed.customCategories.single().name)
        // The budget keeps the old name because budgets are treated as expenses and the renamed
        // category is an income one.
        assertEquals("Gift", renamed.budgets.single().category)
    }

    @Test
    fun withPlusTheMonthlyReportShowsTheMonthsNet() {
        val store = LedgerRepository(context, "m-1")
        val now = System.currentTimeMillis()
        store.update(SplitUpdate(PFEntry(date = now, kind = "INCOME", amountMinor = 300_000, category = "Salary"), 0))
        store.update(SplitUpdate(PFEntry(date = now, kind = "EXPENSE", amountMinor = 4500, category = "Food"), 0))
        store.update(SplitUpdate(PFEntry(date = now, kind = "GIVING", amountMinor = 30_000, category = "Tithe"), 0))
        compose.setContent { showMainScreen(store, PlusFlagStore(true)) {} }
        compose.onNodeWithText("More").performClick()
        compose.onNodeWithText("Monthly report").performClick()
        // 3000.00 of income less 45.00 of expenses and 300.00 of giving.
        compose.onNodeWithText(formatMoney(265_500, store.ledger.currencyCode)).assertExists()
    }

    @Test
    fun similarLinesAreCategorisedAsAGroupAndTheRuleRecognisesTheNextOne() {
        val store = LedgerRepository(context, "m-1")
        val now = System.currentTimeMillis()
        // Two identical lines from the same merchant note form one group on the Categorize screen.
        repeat(2) { store.update(SplitUpdate(PFEntry(date = now, kind = "EXPENSE", amountMinor = 850, category = "Other expense", note = "KEDAI PAK ALI"), 0)) }
        compose.setContent { showMainScreen(store, PlusFlagStore(false)) {} }
        compose.onNodeWithText("More").performClick()
        compose.onNodeWithText("Categorize").performClick()
        compose.onNodeWithText("Category").performScrollTo().performClick()
        // Choosing Food for the group moves both lines at once and keeps a rule for that note.
        compose.onNodeWithText("Food").performClick()
        compose.waitForIdle()
        assertEquals(listOf("Food", "Food"), store.ledger.entries.map { it.category })
        compose.onNodeWithText("2 lines moved to", substring = true).assertExists()

        // A later line from the same merchant is recognised by the remembered rule.
        store.update(SplitUpdate(PFEntry(date = now, kind = "EXPENSE", amountMinor = 900, category = "Other expense", note = "KEDAI PAK ALI"), 0))
        // The new line of 900 with the same note is matched by the kept rule without choosing a
        // category by hand.
        compose.onNodeWithText("Categorize automatically").performScrollTo().performClick()
        compose.waitForIdle()
        assertTrue(store.ledger.entries.all { it.category == "Food" })
        compose.onNodeWithText("1 lines were given a category.").assertExists()
    }

    /** Opens "Import statement" with Plus and picks a CSV file of [lines], which offers 2 lines to import; returns the file. */
    private fun openStatement(store: LedgerRepository, lines: String): File {
        // The file is written into cacheDir under a fixed name, so a second call overwrites it.
        val csv = File(context.cacheDir, "march.csv").apply { writeText(lines) }
        compose.setContent { showMainScreen(store, PlusFlagStore(true)) {} }
        compose.onNodeWithText("More").performClick()
        compose.onNodeWithText("Import statement").performScrollTo().performClick()
        compose.onNodeWithText("Choose file").performScrollTo().performClick()
        // The document picker hands back the file.
        compose.answerPicker(Uri.fromFile(csv))
        // The preview counts the lines it will import; the wait holds until it offers two.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Import 2 lines").fetchSemanticsNodes().isNotEmpty() }
        return csv
    }

    @Test
    fun withPlusACsvStatementIsImportedIntoAnAccount() {
        val store = LedgerRepository(context, "m-1")
        store.update { it.copy(accounts = listOf(app.finance.model.Account(name = "Maybank", type = "BANK"))) }
        // Debit amounts become expenses and credit amounts become incomes. The quoted description
        // holds a comma, which must not split the row into more fields.
        val csv = openStatement(store, "Date,Description,Debit,Credit\n2024-03-05,KEDAI PAK ALI,12.50,\n2024-03-25,\"SALARY, MARCH\",,3000.00\n")
        compose.onNodeWithText("Import 2 lines").performScrollTo().performClick()
        compose.waitForIdle()
        val entries = store.ledger.entries.sortedBy { it.date }
        // 12.50 and 3000.00 become 1250 and 300_000 minor units.
        assertEquals(listOf(1250L, 300_000L), entries.map { it.amountMinor })
        assertEquals(listOf("EXPENSE", "INCOME"), entries.map { it.kind })
        // Every imported entry goes to the only account and carries the id of the single import
        // batch recorded.
        assertTrue(entries.all { it.accountId == store.ledger.accounts.single().id && it.importBatchId == store.ledger.imports.single().id })
        compose.onNodeWithText("Imported 2 lines").assertExists()

        // The same file again: both lines are known by their import keys and left unselected.
        compose.onNodeWithText("Choose file").performScrollTo().performClick()
        compose.answerPicker(Uri.fromFile(csv))
        // On the second pick nothing is selected, so the preview offers 0 lines.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Import 0 lines").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("2 lines match entries you already have").assertExists()
    }

    /** D14: a statement line with the day, amount and direction of an entry typed by hand starts unselected; another day or the other direction is imported. */
    @Test
    fun withPlusAStatementLineMatchingAnEntryTypedByHandIsLeftOut() {
        val store = LedgerRepository(context, "m-1")
        val bank = Account(name = "Maybank", type = "BANK")
        val noon = LocalDate.of(2024, 3, 5).atTime(12, 0).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()
        store.update { it.copy(accounts = listOf(bank), entries = listOf(
            PFEntry(date = noon, kind = "EXPENSE", amountMinor = 1250, category = "Food", note = "lunch", accountId = bank.id))) }
        // The first line matches the hand-typed entry's day, amount and direction. The second
        // moves to 6 March, and the third is a credit on the same day. That leaves two lines
        // offered.
        openStatement(store, "Date,Description,Debit,Credit\n2024-03-05,KEDAI PAK ALI,12.50,\n2024-03-06,KEDAI PAK ALI,12.50,\n2024-03-05,REFUND KEDAI,,12.50\n")
        compose.onNodeWithText("Matches an entry you added").assertExists()
        compose.onNodeWithText("Import 2 lines").performScrollTo().performClick()
        compose.waitForIdle()
        // Only imported entries carry an import key, which separates them from the entry typed by
        // hand.
        val imported = store.ledger.entries.filter { it.importKey != null }.sortedBy { it.date }
        // The imported lines are the 5 March credit as income and the 6 March debit as expense.
        assertEquals(listOf("INCOME" to LocalDate.of(2024, 3, 5), "EXPENSE" to LocalDate.of(2024, 3, 6)), imported.map { it.kind to DateUtils.toLocalDate(it.date) })
    }

    @Test
    fun aDamagedLedgerIsSetAsideAndTheRecoveryScreenSaysWhere() {
        val dir = File(context.filesDir, "PersonalFinance").apply { mkdirs() }
        // Text that is not valid JSON makes the ledger file unreadable on load.
        dir.resolve("m-1.json").writeText("{not json")
        val store = LedgerRepository(context, "m-1")
        compose.setContent { showMainScreen(store, PlusFlagStore(false)) {} }
        compose.onNodeWithText("We couldn't open your data").assertExists()
        // The unreadable file is set aside under its own name with a "corrupt-" suffix; single()
        // requires exactly one such file.
        val kept = dir.list()!!.single { it.startsWith("m-1.json.corrupt-") }
        compose.onNodeWithText(kept).assertExists()
        assertEquals("{not json", dir.resolve(kept).readText())
        // Nothing is saved over it, and the tabs stay hidden.
        compose.onNodeWithText("New entry").assertDoesNotExist()
        // update refuses a change and returns false while the ledger is in this state, so the
        // damaged data is not overwritten.
        assertEquals(false, store.update { it.copy(currencyCode = "USD") })
        assertEquals("Your Personal Finance data couldn't be opened, so changes aren't being saved.", store.errorMessage.value)

        // Start fresh opens an empty ledger that saves again, and the damaged file stays aside.
        compose.onNodeWithText("Start fresh").performScrollTo().performClick()
        // The dialog's own "Start fresh" button confirms the choice made on the screen's button of
        // the same text.
        compose.onNode(hasText("Start fresh") and hasAnyAncestor(isDialog())).performClick()
        compose.onNodeWithText("New entry").performClick()
        compose.onNodeWithText("Amount").performTextInput("5")
        compose.onNodeWithText("Save").performClick()
        compose.waitForIdle()
        // A fresh repository reads back the 5 typed as 500, so saving works again after starting
        // fresh.
        assertEquals(500L, LedgerRepository(context, "m-1").ledger.entries.single().amountMinor)
        // The set-aside file still holds its original text.
        assertEquals("{not json", dir.resolve(kept).readText())
    }

    /** D21 from D7's ledger backup: a backup made on the More tab brings a damaged ledger back on the recovery screen. */
    @Test
    fun aBackupMadeOnTheMoreTabRestoresADamagedLedger() {
        val store = LedgerRepository(context, "m-1")
        // One giving entry of 5000 is the content the restore must bring back.
        store.update(SplitUpdate(PFEntry(date = System.currentTimeMillis(), kind = "GIVING", amountMinor = 5000, category = "Tithe"), 0))
        compose.setContent { showMainScreen(store, PlusFlagStore(false)) {} }
        compose.onNodeWithText("More").performClick()
        compose.onNodeWithText("Backup").performScrollTo().performClick()
        compose.onNodeWithText("Password").performTextInput("correct horse")
        compose.onNodeWithText("Confirm password").performTextInput("correct horse")
        compose.onNodeWithText("Create backup").performScrollTo().performClick()
        // The title, the intro and the button speak of the backup; its outcome adds a fourth line.
        compose.waitUntil(30_000) { compose.onAllNodesWithText("backup", substring = true, ignoreCase = true).fetchSemanticsNodes().size > 3 }
        compose.onNodeWithText("Backup created. Share it to save it somewhere safe.").assertExists()
        // Offered to other apps from here (as the month's CSV is); the file is picked back below.
        compose.onNodeWithText("Share backup file").assertExists()
        // The backup is written to cacheDir/personalfinance with the .rrpf extension, and it must
        // be the only such file.
        val backup = File(context.cacheDir, "personalfinance").listFiles()!!.single { it.name.endsWith(".rrpf") }

        // The ledger is damaged after the backup is made; reload makes the store read the bad file
        // and show the recovery screen.
        File(context.filesDir, "PersonalFinance/m-1.json").writeText("{not json")
        store.reload()
        compose.onNodeWithText("Restore from a backup").performScrollTo().performClick()
        compose.onNodeWithText("Choose backup file").performScrollTo().performClick()
        compose.answerPicker(Uri.fromFile(backup))
        compose.onNodeWithText("Password").performTextInput("correct horse")
        compose.onNodeWithText("Restore").performScrollTo().performClick()
        // The restore finishes asynchronously, so the test polls until entries appear.
        compose.waitUntil(30_000) { store.ledger.entries.isNotEmpty() }
        // A new repository confirms that the restored entry was saved to disk.
        assertEquals(listOf(5000L), LedgerRepository(context, "m-1").ledger.entries.map { it.amountMinor })
    }

    @Test
    fun anEditedImportedLineStaysInItsImport() {
        val store = LedgerRepository(context, "m-1")
        // The entry carries an import key and batch id, as an imported line does.
        store.update(SplitUpdate(PFEntry(date = System.currentTimeMillis(), kind = "EXPENSE", amountMinor = 850, category = "Other expense",
            note = "KEDAI PAK ALI", importKey = "k1", importBatchId = "b1"), 0))
        compose.setContent { showMainScreen(store, PlusFlagStore(false)) {} }
        compose.onNodeWithText("Transactions").performClick()
        compose.onNodeWithText("KEDAI PAK ALI", substring = true).performClick()
        // The typed text is added to the existing note, which is why the check below uses
        // contains.
        compose.onNodeWithText("Note").performTextInput(" lunch")
        compose.onNodeWithText("Save").performClick()
        compose.waitForIdle()
        val edited = store.ledger.entries.single()
        assertTrue(edited.note.contains("lunch"))
        // Editing keeps the import key and batch id, so the line still belongs to its import.
        assertEquals(listOf("k1", "b1"), listOf(edited.importKey, edited.importBatchId))
    }

    @Test
    fun aMonthsEntriesAreExportedAsCsvAndOfferedToOtherApps() {
        val store = LedgerRepository(context, "m-1")
        val now = System.currentTimeMillis()
        // The note contains a comma, so the export has to quote it.
        store.update(SplitUpdate(PFEntry(date = now, kind = "EXPENSE", amountMinor = 1250, category = "Food", note = "Lunch, with Sam"), 0))
        store.update(SplitUpdate(PFEntry(date = now, kind = "GIVING", amountMinor = 5000, category = "Tithe"), 0))
        compose.setContent { showMainScreen(store, PlusFlagStore(false)) {} }
        compose.onNodeWithText("Transactions").performClick()
        // The month header's menu (an icon without a label), then Export.
        compose.onAllNodes(hasClickAction() and SemanticsMatcher("has no text") { SemanticsProperties.Text !in it.config })[0].performClick()
        compose.onNodeWithText("Export").performClick()
        compose.onNodeWithText("Export 2 entries (0 receipts)").performClick()
        compose.onNodeWithText("Exported 2 entries.").assertExists()

        // Robolectric records the chooser that was started; the send intent sits inside it as
        // EXTRA_INTENT.
        val chooser = shadowOf(context as android.app.Application).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("text/csv", send.type)
        // The CSV is shared as a content Uri and read back through the content resolver.
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        val lines = context.contentResolver.openInputStream(uri)!!.bufferedReader().readLines()
        assertEquals("Date,Kind,Category,Subcategory,Amount,Currency,Account,To account,Note", lines[0])
        // One header line and one line for each of the two entries.
        assertEquals(3, lines.size)
        // The date is today's ISO date and 1250 is written as 12.50. The note ends the line in
        // quotes because of its comma.
        assertTrue(lines.any { it.startsWith("${LocalDate.now()},EXPENSE,Food,,12.50,") && it.endsWith(",\"Lunch, with Sam\"") })
    }

    /**
     * TestChurch is closed by use once the block ends.
     */
    @Test
    fun theServerLeavesPlusUnpaidSoOnlyTheBasicFeaturesStayOpen() = TestChurch().use { church ->
        val flags = PlusFlagStore(true)
        // loadFlags suspends, so runBlocking waits for the server's answer for the signed-in
        // member.
        runBlocking { flags.loadFlags(context, church.signIn(church.member("Hana"))) }
        // The store was built with true, but the server's answer lowers the plan to BASIC.
        assertEquals(PlanLevel.BASIC, flags.plan.value)
        assertFalse(flags.allowsFeature(PlusFeature.BUDGETS))
        // CSV export stays open on BASIC while budgets do not.
        assertTrue(flags.allowsFeature(PlusFeature.CSV_EXPORT))
        // The answer is kept for the next start.
        assertFalse(context.getSharedPreferences("rr_personal_finance", 0).getBoolean("plusBetaFree", true))
    }
}
