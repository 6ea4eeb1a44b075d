/*
 * A serializable record of one unit's entry: a set flag, an optional amount and note, who set it
 * and when, and whether negatives are allowed.
 */
package app.finance.ui3

import kotlinx.serialization.Serializable

@Serializable
data class OpeningUnitRow(
    val id: String,
    val name: String,
    val nameMs: String? = null,
    val parentName: String? = null,
    val set: Boolean = false,
    val amount: Double? = null,
    val note: String? = null,
    val setBy: String? = null,
    val setAt: String? = null,
    val allowNegative: Boolean = false
)
