/*
 * Serializable asset list payload; each field has a default, so absent JSON keys still decode.
 */
package app.management.ui

import kotlinx.serialization.Serializable

@Serializable
data class ChurchAssetListResponse(
    val assets: List<ChurchAssetSummary> = emptyList(),
    val filters: ChurchAssetListFilters = ChurchAssetListFilters(),
    val can: ChurchAssetListCan = ChurchAssetListCan(),
    val readOnly: Boolean = false
)
