package app.finance.model

/**
 * A parsed bank or card statement.
 */
data class ParsedStatement(
    val bank: String,
    val accountLast4: String,
    val openingMinor: Long?,
    val closingMinor: Long?,
    val totalDebitMinor: Long?,
    val totalCreditMinor: Long?,
    val rows: List<PFStatementRow>,
    val statementDateMillis: Long? = null,
    val yearAssumed: Boolean = false,
    /**
     * Credit-card statement vs bank statement.
     */
    val isCard: Boolean = false,
)

typealias PFParsedStatement = ParsedStatement
