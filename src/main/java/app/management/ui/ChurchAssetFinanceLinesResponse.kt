package app.management.ui

import kotlinx.serialization.Serializable

/**
 * A missing "lines" key decodes as an empty list. Each entry uses
 * ChurchAssetFinanceLineSerializer.
 */
@Serializable
data class ChurchAssetFinanceLinesResponse(
    val lines: List<@Serializable(with = ChurchAssetFinanceLineSerializer::class) FinanceLine> =
        emptyList(),
)
