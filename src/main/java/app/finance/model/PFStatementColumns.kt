/*
 * Mutable column-index mapping for statement import, where null marks a column not found.
 */
package app.finance.model

data class StatementColumns(
    var date: Int? = null,
    var description: Int? = null,
    var debit: Int? = null,
    var credit: Int? = null,
    var amount: Int? = null,
    var balance: Int? = null,
) {
    /**
     * Needs a date column plus at least one of debit, credit or amount.
     */
    fun hasRequiredColumns(): Boolean = date != null && (debit != null || credit != null || amount != null)
}

typealias PFStatementColumns = StatementColumns
