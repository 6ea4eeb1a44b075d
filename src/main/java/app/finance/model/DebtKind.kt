package app.finance.model

/** The kind of a debt; debts store it by name. */
enum class DebtKind(private val text: String) {
    CREDIT_CARD("Credit card"),
    LOAN("Loan"),
    OTHER("Other");

    fun label(): String = text
}
