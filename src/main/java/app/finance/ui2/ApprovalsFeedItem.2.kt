/*
 * Serializable approvals feed row; kind defaults to "item" when absent.
 */
package app.finance.ui2

import kotlinx.serialization.Serializable

@Serializable
data class ApprovalsFeedItem(
    val id: String,
    val title: String,
    val kind: String = "item",
)
