/*
 * Holds one asset disposal request as decoded by kotlinx.serialization. Only id, disposalType and
 * status are required. Every other field falls back to an empty string, null, an empty list or
 * default permissions when it is absent.
 */
package app.management.ui

import kotlinx.serialization.Serializable

@Serializable
data class ChurchAssetDisposal(
    val id: String,
    val disposalType: String,
    val reason: String = "",
    val expectedPriceCents: Long? = null,
    val status: String,
    val createdAt: String = "",
    val requestedByName: String? = null,
    val rejectionReason: String? = null,
    val income: ChurchAssetIncome? = null,
    val steps: List<ChurchAssetDisposalStep> = emptyList(),
    val can: DisposalPermissions = DisposalPermissions(),
)
