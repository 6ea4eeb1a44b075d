/*
 * Serializable feed entry with an id, title and kind defaulting to item.
 */
package app.finance.ui2

import kotlinx.serialization.Serializable

@Serializable
data class ApprovalsFeedItem(
    val id: String,
    val title: String,
    val kind: String = "item"
)
