package app.finance.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CategorizerTest {
    @Test
    fun theLongestRuleOfTheRightSideWinsOverKeywords() {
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
        assertEquals(TransactionKind.TRANSFER, Categorizer.categorize("PYMT TO CARD 4321", true, emptyList()).first)
        assertEquals(PFSuggestion(TransactionKind.GIVING, "Tithe", false, null),
            Categorizer.categorize("Persepuluhan Mei", true, emptyList()))
        assertEquals("Other expense", Categorizer.categorize("XYZ", true, emptyList()).second)
        assertEquals(PFSuggestion(TransactionKind.INCOME, "Salary", false, null),
            Categorizer.categorize("GAJI MEI", false, emptyList()))
    }

    @Test
    fun statementAmountsAndDatesAreParsedOrRefused() {
        assertEquals(-123456L, StatementUtils.parseAmount("1,234.56 DR"))
        assertEquals(5000L, StatementUtils.parseAmount("50.00 CR"))
        assertNull(StatementUtils.parseAmount(""))
        assertNull(StatementUtils.toDateMillis(2024, 2, 30))
        assertEquals(StatementUtils.toDateMillis(2024, 2, 29), StatementUtils.toDateMillis(24, 2, 29))
    }
}
