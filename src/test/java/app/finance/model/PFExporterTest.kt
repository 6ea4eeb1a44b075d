/*
 * Checks PFExporter's ledger arithmetic on small hand-built data. It covers account and debt
 * balances up to a cutoff, net worth, a month's totals with its giving goal and budgets, recurring
 * due dates, and reading and writing amounts in minor units. Each test builds PFEntry, Account,
 * DebtRecord and PFSnapshot values directly and compares exact results. The only state the tests
 * share is the JVM default locale, which the last test changes and then restores.
 */
package app.finance.model

import app.finance.ui4.DateUtils
import java.time.LocalDate
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PFExporterTest {
    /**
     * Dates are epoch milliseconds from DateUtils, so every cutoff below is a Long made by the
     * same conversion the entries use.
     */
    private fun day(y: Int, m: Int, d: Int) = DateUtils.toEpochMillis(LocalDate.of(y, m, d))

    /**
     * Stores the kind as the enum's name. By default an entry is a Food entry on the cash account,
     * with no transfer target and no debt tag.
     */
    private fun entry(date: Long, kind: TransactionKind, amount: Long, category: String = "Food",
                      account: String? = "cash", to: String? = null, debt: String? = null) =
        PFEntry(date = date, kind = kind.name, amountMinor = amount, category = category,
            accountId = account, toAccountId = to, debtId = debt)

    /**
     * Only cash is given an opening balance, 10_000 minor units; card is given none.
     */
    private val cash = Account(id = "cash", name = "Cash", type = "CASH", openingBalanceMinor = 10_000)
    private val card = Account(id = "card", name = "Visa", type = "CREDIT_CARD")
    /**
     * Five entries fall in May and one in June. Only the card expense and the incoming side of the
     * transfer touch card, and the balance and month checks below rely on that.
     */
    private val entries = listOf(
        entry(day(2024, 5, 1), TransactionKind.INCOME, 50_000, "Salary"),
        entry(day(2024, 5, 2), TransactionKind.EXPENSE, 1_250),
        entry(day(2024, 5, 3), TransactionKind.GIVING, 5_000, "Tithe"),
        entry(day(2024, 5, 4), TransactionKind.EXPENSE, 8_000, "Shopping", account = "card"),
        entry(day(2024, 5, 20), TransactionKind.TRANSFER, 3_000, "Transfer", account = "cash", to = "card"),
        entry(day(2024, 6, 1), TransactionKind.EXPENSE, 700),
    )

    @Test
    fun balancesFollowEachKindAndBothSidesOfATransfer() {
        // Income adds, while expense, giving and an outgoing transfer subtract: 10_000 + 50_000 -
        // 1_250 - 5_000 - 3_000 - 700 = 50_050. The 8_000 expense is left out because its account
        // is card.
        assertEquals(10_000 + 50_000 - 1_250 - 5_000 - 3_000 - 700L, PFExporter.balanceAt(cash, entries, Long.MAX_VALUE))
        // The cutoff is inclusive, so the 1_250 expense dated May 2 is counted, giving 58_750;
        // later entries are not.
        assertEquals(10_000 + 50_000 - 1_250L, PFExporter.balanceAt(cash, entries, day(2024, 5, 2)))
        // The target side of the transfer adds, so card ends at -8_000 + 3_000 = -5_000.
        assertEquals(-8_000 + 3_000L, PFExporter.balanceAt(card, entries, Long.MAX_VALUE))

        val snapshot = PFSnapshot(currencyCode = "MYR", accounts = listOf(cash, card), entries = entries,
            debts = listOf(DebtRecord(name = "Visa", kind = "CREDIT_CARD", startingBalanceMinor = 0, addedDate = 0, linkedAccountId = "card")))
        // The card's debt is what its account owes; it is counted once in the liabilities.
        assertEquals(5_000L, PFExporter.debtBalance(snapshot.debts.single(), snapshot, null))
        val worth = PFExporter.summarize(snapshot, null)
        // Assets are cash's 50_050 alone. The card's negative balance is not subtracted here; it
        // appears as its linked debt of 5_000 instead.
        assertEquals(50_050L, worth.assetsMinor)
        assertEquals(5_000L, worth.liabilitiesMinor)
    }

    @Test
    fun aLooseDebtGoesDownByItsTaggedPaymentsFromTheDayItWasAdded() {
        val loan = DebtRecord(id = "loan", name = "Car", kind = "LOAN", startingBalanceMinor = 20_000, addedDate = day(2024, 5, 10))
        val snapshot = PFSnapshot(currencyCode = "MYR", debts = listOf(loan), entries = listOf(
            entry(day(2024, 5, 1), TransactionKind.EXPENSE, 4_000, debt = "loan"),
            entry(day(2024, 5, 15), TransactionKind.EXPENSE, 6_000, debt = "loan"),
            entry(day(2024, 6, 15), TransactionKind.EXPENSE, 30_000, debt = "loan"),
        ))
        // Payments dated before addedDate are ignored, so the May 1 payment of 4_000 is skipped.
        // By May 31 the balance is 20_000 - 6_000 = 14_000.
        assertEquals(14_000L, PFExporter.debtBalance(loan, snapshot, day(2024, 5, 31)))
        // With a null cutoff every later payment counts: 20_000 - 6_000 - 30_000 = -16_000, and
        // the result is held at zero instead of going negative.
        assertEquals(0L, PFExporter.debtBalance(loan, snapshot, null))
    }

    @Test
    fun aMonthIsSummedWithoutTransfersAndItsGivingGoalFollowsIncome() {
        val may = PFExporter.monthSummary(entries, day(2024, 5, 31))
        // May's totals leave out the transfer and the June entry. Expense is 1_250 + 8_000 =
        // 9_250, and the count is 4 of the five May entries.
        assertEquals(listOf<Any>(50_000L, 9_250L, 5_000L, 4), listOf(may.incomeMinor, may.expenseMinor, may.givingMinor, may.entryCount))
        assertEquals(PFCategoryTotal(TransactionKind.INCOME, "Salary", 50_000), may.byCategory.first())
        val snapshot = PFSnapshot(currencyCode = "MYR", entries = entries, givingGoalPercent = 10.0,
            budgets = listOf(PFBudget(category = "Food", limitMinor = 1_000), PFBudget(category = "Shopping", limitMinor = 10_000)))
        // Any day of a month selects that whole month, so May 1 reads all of May.
        val goal = PFExporter.goalProgress(snapshot, day(2024, 5, 1))!!
        // The target is 10 percent of May's 50_000 income, which is 5_000. The 5_000 given makes
        // computePercent return 1.0, a fraction rather than a percentage.
        assertEquals(5_000L, goal.targetMinor)
        assertEquals(1.0, goal.computePercent(), 0.0)
        // Food spent 1_250 against a 1_000 limit and is over; Shopping spent 8_000 of 10_000 and
        // is not. The results come back in the order the budgets are listed.
        assertEquals(listOf(true, false), PFExporter.budgetProgress(snapshot, day(2024, 5, 1)).map { it.isOverBudget })
        // With no goal percent set, there is no goal progress at all.
        assertNull(PFExporter.goalProgress(snapshot.copy(givingGoalPercent = null), day(2024, 5, 1)))
    }

    @Test
    fun billsAreDueOncePerPeriodAfterTheLastOneHandled() {
        val bill = RecurringRecord(title = "Rent", kind = "EXPENSE", category = "Housing", frequency = "MONTHLY",
            amountMinor = 90_000, startDate = day(2024, 1, 31))
        // Monthly dates keep the start day where the month allows it: Jan 31, then Feb 29 in leap
        // year 2024, then back to Mar 31 instead of carrying the 29th forward. Apr 30 is past the
        // Apr 15 limit.
        assertEquals(listOf(day(2024, 1, 31), day(2024, 2, 29), day(2024, 3, 31)), PFExporter.recurringDates(bill, day(2024, 4, 15)))
        val handled = bill.copy(lastHandledDate = day(2024, 2, 29), endDate = day(2024, 4, 30))
        // Dates up to lastHandledDate are skipped and endDate is inclusive. So only Mar 31 and Apr
        // 30 remain, even with a December limit.
        assertEquals(listOf(day(2024, 3, 31), day(2024, 4, 30)), PFExporter.recurringDates(handled, day(2024, 12, 1)))
        // An inactive bill yields no dates.
        assertEquals(emptyList<Long>(), PFExporter.recurringDates(bill.copy(active = false), day(2024, 4, 15)))
    }

    @Test
    fun typedAmountsAreReadInTheLocaleOrRefused() {
        // Amounts become minor units with two decimals: 1,234.5 in US format is 1234.50, or
        // 123_450. The German format swaps the grouping mark and the decimal mark.
        assertEquals(123_450L, PFExporter.parse("1,234.5", Locale.US))
        assertEquals(123_450L, PFExporter.parse("1.234,50", Locale.GERMANY))
        assertEquals(-500L, PFExporter.parse("-5", Locale.US))
        // A third decimal digit is refused rather than rounded, and so are text and blank input.
        assertNull(PFExporter.parse("12.345", Locale.US))
        assertNull(PFExporter.parse("abc", Locale.US))
        assertNull(PFExporter.parse(" ", Locale.US))
        // formatMinor writes no grouping separator, and its decimal mark follows the default
        // locale, as the next test shows.
        assertEquals("1234.50", PFExporter.formatMinor(123_450))
    }

    @Test
    fun whereTheDecimalMarkIsACommaAnAmountFieldReadsBackWhatItWasFilledWithAndTheCsvKeepsADot() {
        // The default locale is JVM-wide, so it is saved here and restored in finally to keep the
        // other tests reading dots.
        val saved = Locale.getDefault()
        try {
            Locale.setDefault(Locale.GERMANY)
            assertEquals("1234,50", PFExporter.formatMinor(123_450))
            // parse without a locale uses the default one, so what formatMinor wrote reads back as
            // the same 123_450.
            assertEquals(123_450L, PFExporter.parse(PFExporter.formatMinor(123_450)))
            // The CSV writes the 1_250 expense as 12.50 with a dot even under the German default.
            // This keeps the comma free as the field separator.
            assertTrue(PFExporter.exportCsv(PFSnapshot(currencyCode = "MYR", entries = entries.take(2))).contains(",12.50,MYR,"))
        } finally {
            Locale.setDefault(saved)
        }
    }
}
