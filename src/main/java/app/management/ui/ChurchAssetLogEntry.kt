/*
 * Holds one serializable log record for a church asset, with optional condition, cost, note, title
 * and closing details, plus a linked finance line, attached files and permissions.
 */
package app.management.ui

import kotlinx.serialization.Serializable

/**
 * Properties with defaults may be absent from decoded input; status then falls back to "open" and
 * files to an empty list.
 */
@Serializable
data class ChurchAssetLogEntry(
    val id: String,
    val kind: String,
    val occurredOn: String,
    val conditionAfter: String? = null,
    val costCents: Long? = null,
    val note: String? = null,
    val title: String? = null,
    val status: String = "open",
    val createdByName: String? = null,
    val closedAt: String? = null,
    val closedByName: String? = null,
    val financeLinked: Boolean = false,
    val financeLine: ChurchAssetFinanceLine? = null,
    val files: List<ChurchAssetFile> = emptyList(),
    val can: ChurchAssetLogPermissions = ChurchAssetLogPermissions(),
)
