/*
 * Serializable state for one year's proposal screen: permission and lock flags, the note minimum,
 * the opening date and the unit rows.
 */
package app.finance.ui3

import kotlinx.serialization.Serializable

@Serializable
data class ProposalsState(
    val year: Int,
    val canDecide: Boolean = false,
    val copiesAllowNegative: Boolean = false,
    val noteMin: Int = 10,
    val opensOn: String? = null,
    val locked: Boolean = false,
    val units: List<ProposalUnitRow> = emptyList(),
)
