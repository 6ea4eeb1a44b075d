/*
 * Serializable tally of updated, still-review and closed counts plus per-category counts, all
 * empty by default.
 */
package app.finance.ui3

import kotlinx.serialization.Serializable

@Serializable
data class IncomeRuleRecheckResult(val updated: Int = 0, val stillReview: Int = 0, val closed: Int = 0, val byCategory: Map<String, Int> = emptyMap())
