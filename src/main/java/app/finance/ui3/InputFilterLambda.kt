package app.finance.ui3

import com.melvaza.churchos.ministry.model.BudgetCompare

// Change callback for a text input: case 0 keeps only digits, case 1 passes the input as the
// first argument, case 2 accepts only valid amount input.
class InputFilterLambda(
    val action: (String, String) -> Unit,
    val fixedArg: String,
    val caseIndex: Int
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        val next = p1 as String
        when (caseIndex) {
            0 -> {
                // Non-digits are dropped rather than rejected, so "1a2-3" becomes "123".
                val digitsOnly = buildString { next.forEach { if (it.isDigit()) append(it) } }
                action(fixedArg, digitsOnly)
            }
            // The argument order is reversed here: the input goes first and fixedArg second.
            1 -> action(next, fixedArg)
            // Rejected input never reaches action.
            2 -> { if (BudgetCompare.acceptsAmountInput(next)) action(fixedArg, next) }
            3 -> action(fixedArg, next)
            else -> action(fixedArg, next)
        }
    }
}
