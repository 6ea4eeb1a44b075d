/*
 * Wraps asset history events; a missing events field decodes as an empty list.
 */
package app.management.ui

import kotlinx.serialization.Serializable

@Serializable
internal data class ChurchAssetHistoryResponse(
    val events: List<ChurchAssetHistoryEvent> = emptyList(),
)
