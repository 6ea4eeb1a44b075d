/*
 * A serializable record of a source type and id, with an optional label and budget line name that
 * default to null.
 */
package app.management.ui

import kotlinx.serialization.Serializable

@Serializable
data class ChurchAssetPurchaseLink(
    val sourceType: String,
    val sourceId: String,
    val label: String? = null,
    val budgetLineName: String? = null,
)
