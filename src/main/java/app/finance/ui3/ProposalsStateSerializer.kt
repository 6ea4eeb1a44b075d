/*
 * Serializable proposal settings for one year; the fixed serial name keeps encoded data matching
 * if the class moves, and every field but year has a default.
 */
package app.finance.ui3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.melvaza.churchos.finance.ui.ProposalsState")
data class ProposalsState(
    val year: Int,
    val canDecide: Boolean = false,
    val copiesAllowNegative: Boolean = false,
    val noteMin: Int = 10,
    val opensOn: String? = null,
    val units: List<String> = emptyList(),
)
