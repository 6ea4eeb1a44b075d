/*
 * Serializable record of one opening-balance change. Every field has a default, so JSON that lacks
 * any key still decodes.
 */
package app.finance.ui3

import kotlinx.serialization.Serializable

@Serializable
data class OpeningHistoryRow(
    val at: String = "",
    val by: String = "",
    val targetId: String? = null,
    val name: String? = null,
    val oldAmount: Double? = null,
    val newAmount: Double? = null,
    val note: String? = null,
    val kind: String? = null,
    val allowNegativeNew: Boolean? = null
)
