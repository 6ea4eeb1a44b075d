package app.management.ui

import kotlinx.serialization.Serializable

/**
 * A missing "lines" key decodes as an empty list.
 */
@Serializable
data class ChurchAssetFinanceLinesResponse(
    val lines: List<ChurchAssetFinanceLine> = emptyList(),
)
