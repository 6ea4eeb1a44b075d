/*
 * Serializable asset-list filters. Missing keys decode to empty lists and false.
 */
package app.management.ui

import kotlinx.serialization.Serializable

@Serializable
public data class ChurchAssetListFilters(
  public val units: List<ChurchAssetUnitOption> = emptyList(),
  public val hasWholeChurchItems: Boolean = false,
  public val locations: List<String> = emptyList()
)
