package app.finance.ui3

import com.melvaza.churchos.ministry.model.AnnualBudgetRules
import com.melvaza.churchos.ministry.model.ApBudgetLine

/**
 * `target` and `arg` must match `kind`: a string callback for 0, a SubUnitGate for anything else.
 * A wrong type fails at the cast, not at construction.
 */
internal class DigitFilterCallback(
    private val target: Any,
    private val flag: Boolean,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? = when (kind) {
        // Keeps only the digits, or with `flag` set hands the text to the
        // decimal sanitiser, then passes the result on to `target`.
        0 -> {
            val v = arg as String
            val clean = if (flag) sanitizeDecimal(v) else v.filter { it.isDigit() }
            (target as (String) -> Unit).invoke(clean)
        }
        // `target` is the SubUnitGate; `flag` is passed on to canEditLine.
        else -> (target as AnnualBudgetRules.SubUnitGate)
            .canEditLine((arg as ApBudgetLine).subUnitId, flag)
    }
}
