/*
 * Tests that bank and card text becomes finance data. Categorizer suggests a kind and category for
 * a transaction description, from matching rules first and keywords otherwise. StatementUtils and
 * StatementParser turn statement amounts, dates and card rows into minor units and dates.
 * InterestRules sorts card lines into interest or fees and instalment plans.
 */
package app.finance.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class CategorizerTest {
    @Test
    fun theLongestRuleOfTheRightSideWinsOverKeywords() {
        // Matching ignores case. Among the rules of the side the boolean picks (true gives
        // EXPENSE, false gives INCOME), "grabfood" outranks the shorter "grab".
        val rules = listOf(
            CategoryRule(pattern = "grab", kind = "EXPENSE", category = "Transport"),
            CategoryRule(pattern = "grabfood", kind = "EXPENSE", category = "Dining", subcategory = "Delivery"),
            CategoryRule(pattern = "grabfood", kind = "INCOME", category = "Refunds"),
        )
        assertEquals(PFSuggestion(TransactionKind.EXPENSE, "Dining", true, "Delivery"),
            Categorizer.categorize("GRABFOOD*1234 KL", true, rules))
        assertEquals(PFSuggestion(TransactionKind.INCOME, "Refunds", true, null),
            Categorizer.categorize("GRABFOOD refund", false, rules))
    }

    @Test
    fun withoutARuleKeywordsDecideKindAndCategory() {
        // With no rules, the suggestion's flag is false and the kind comes from the words alone.
        assertEquals(TransactionKind.TRANSFER, Categorizer.categorize("PYMT TO CARD 4321", true, emptyList()).first)
        assertEquals(PFSuggestion(TransactionKind.GIVING, "Tithe", false, null),
            Categorizer.categorize("Persepuluhan Mei", true, emptyList()))
        assertEquals("Other expense", Categorizer.categorize("XYZ", true, emptyList()).second)
        assertEquals(PFSuggestion(TransactionKind.INCOME, "Salary", false, null),
            Categorizer.categorize("GAJI MEI", false, emptyList()))
    }

    @Test
    fun statementAmountsAndDatesAreParsedOrRefused() {
        // Commas are dropped and the amount is kept in minor units: "1,234.56 DR" gives 123456,
        // made negative by DR, while CR keeps 5000 positive.
        assertEquals(-123456L, StatementUtils.parseAmount("1,234.56 DR"))
        assertEquals(5000L, StatementUtils.parseAmount("50.00 CR"))
        assertNull(StatementUtils.parseAmount(""))
        // 2024 has no 30 February, so the date is refused; the year 24 reads as 2024.
        assertNull(StatementUtils.toDateMillis(2024, 2, 30))
        assertEquals(StatementUtils.toDateMillis(2024, 2, 29), StatementUtils.toDateMillis(24, 2, 29))
    }

    /** D14's card statements: a row's two dates, text, amount and credit mark; a date without a year that falls after the statement's month is of the year before. */
    @Test
    fun cardRowsTakeTheirYearFromTheStatementAndKeepTheirCreditMark() {
        fun day(y: Int, m: Int, d: Int) = StatementParser.toDateLong(y, m, d)
        // For a January 2025 statement, "28 DEC" falls after January and so is dated 2024.
        assertEquals(CardRowResult(day(2024, 12, 28)!!, day(2024, 12, 30)!!, "SHOPEE MY", 123_450, false, false),
            StatementParser.parseTransaction(2025, 1, "28 DEC 30 DEC SHOPEE MY 1,234.50"))
        assertEquals(CardRowResult(day(2025, 1, 5)!!, day(2025, 1, 6)!!, "PAYMENT RECEIVED", 50_000, true, false),
            StatementParser.parseTransaction(2025, 1, "05/01 06/01 PAYMENT RECEIVED 500.00 CR"))
        // A row whose amount is zero yields no result.
        assertNull(StatementParser.parseTransaction(2025, 1, "05/01 06/01 WAIVED FEE 0.00"))
    }

    /** D17's card analysis: a card line is interest or a fee, or one instalment of a plan ("3/12"), or a purchase. */
    @Test
    fun cardLinesAreToldApartAsInterestAndFeesOrAsInstalmentsOfAPlan() {
        fun line(note: String, category: String = "Shopping") = PFEntry(date = 0, kind = "EXPENSE", amountMinor = 100, category = category, note = note)
        assertTrue(InterestRules.isInterestCharge(line("FINANCE CHARGE-INT")))
        assertTrue(InterestRules.isInterestCharge(line("Late Payment Charge")))
        // The category alone marks a line as a charge, whatever its note says.
        assertTrue(InterestRules.isInterestCharge(line("Adjustment", "Fees & interest")))
        assertFalse(InterestRules.isInterestCharge(line("IKEA 3/12")))
        // The last two numbers bound the match in the note: "3/12" spans 5 to 9, and "1st / 2"
        // spans 7 to 14.
        assertEquals(InstalmentMatch(3, 12, 5, 9), InterestRules.parseInstalment("IKEA 3/12 (RM 1,200.00)"))
        assertEquals(InstalmentMatch(1, 2, 7, 14), InterestRules.parseInstalment("LAPTOP 1st / 2"))
        // A part above the count, a part of 0, and a plan of one part are all refused.
        assertNull(InterestRules.parseInstalment("PHONE 13/12"))
        assertNull(InterestRules.parseInstalment("PHONE 0/12"))
        assertNull(InterestRules.parseInstalment("PARKING 1/1"))
    }
}
