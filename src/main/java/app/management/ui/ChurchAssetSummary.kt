/*
 * A serializable summary of one church asset, holding its identity, owning unit, placement,
 * condition, status and optional purchase details.
 */
package app.management.ui

import kotlinx.serialization.Serializable

/**
 * Only id, assetCode, name and category have no default, so a payload must carry them. Quantity
 * defaults to 1, and the purchase cost is held as whole cents in a Long.
 */
@Serializable
data class ChurchAssetSummary(
    val id: String,
    val assetCode: String,
    val name: String,
    val category: String,
    val ownerUnitId: String? = null,
    val ownerUnitName: String? = null,
    val location: String? = null,
    val quantity: Int = 1,
    val condition: String = "good",
    val status: String = "active",
    val archived: Boolean = false,
    val purchaseDate: String? = null,
    val purchaseCostCents: Long? = null,
    val photoUrl: String? = null,
    val hasPrice: Boolean? = null,
    val hasReceipt: Boolean? = null,
)
