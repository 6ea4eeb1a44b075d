/*
 * Holds one year's card data, with every other field defaulting to null, false or 10, so only year
 * must be present when it is decoded.
 */
package app.finance.ui3

import kotlinx.serialization.Serializable

/**
 * opening is encoded and decoded by DanaOpeningRefSerializer instead of the generated serializer.
 */
@Serializable
data class DanaCardState(
    val year: Int,
    val unit: DanaUnitRef? = null,
    val role: String? = null,
    val canPropose: Boolean = false,
    val window: DanaWindow? = null,
    val systemFigureCents: Int? = null,
    @Serializable(with = DanaOpeningRefSerializer::class)
    val opening: DanaOpeningRef? = null,
    val proposal: DanaProposal? = null,
    val mine: Boolean = false,
    val noteMin: Int = 10,
)
