package app.management.ui

import kotlinx.serialization.Serializable

/**
 * An asset renewal that needs attention. [dueDate] is kept as a plain string.
 */
@Serializable
data class ChurchAssetAttentionItem(
    val renewalId: String,
    val kind: String,
    val label: String? = null,
    val dueDate: String,
    val assetId: String,
    val assetCode: String,
    val assetName: String,
    val daysUntilDue: Int,
)
