/*
 * Serializable disposal step; every field has a default, so JSON lacking any key still decodes,
 * and status falls back to "pending".
 */
package app.management.ui

import kotlinx.serialization.Serializable

@Serializable
data class ChurchAssetDisposalStep(
    val stepOrder: Int = 0,
    val stepName: String = "",
    val status: String = "pending",
    val decidedByName: String? = null,
    val note: String? = null,
    val positionName: String? = null,
)
