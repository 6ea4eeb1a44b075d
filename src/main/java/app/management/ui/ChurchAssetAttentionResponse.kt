/*
 * Serializable view flag plus overdue and due-soon attention lists, each defaulting to false or
 * empty.
 */
package app.management.ui

import kotlinx.serialization.Serializable

@Serializable
data class ChurchAssetAttentionResponse(
    val canView: Boolean = false,
    val overdue: List<ChurchAssetAttentionItem> = emptyList(),
    val dueSoon: List<ChurchAssetAttentionItem> = emptyList(),
)
