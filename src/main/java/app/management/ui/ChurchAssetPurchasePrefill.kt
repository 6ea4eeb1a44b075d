/*
 * Serializable values that pre-fill a church asset purchase form from a source record; every field
 * except source type and id defaults to empty or null.
 */
package app.management.ui

import kotlinx.serialization.Serializable

@Serializable
data class ChurchAssetPurchasePrefill(
    val sourceType: String,
    val sourceId: String,
    val label: String = "",
    val name: String = "",
    val purchaseCost: String? = null,
    val purchaseDate: String? = null,
    val ownerUnitId: String? = null,
    val budgetLineName: String? = null,
    val receipts: List<Receipt> = emptyList()
)
