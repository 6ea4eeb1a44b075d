/*
 * Defines the serializable shape of one asset log entry. Only id, kind and occurredOn are
 * required; the other fields default to values such as status "open", no files and a default
 * ChurchAssetLogCan.
 */
package app.management.ui

import kotlinx.serialization.Serializable

@Serializable
data class ChurchAssetLogEntry(
  val id: String,
  val kind: String,
  val occurredOn: String,
  val conditionAfter: String? = null,
  val costCents: Long? = null,
  val note: String? = null,
  val status: String = "open",
  val createdByName: String? = null,
  val closedAt: String? = null,
  val closedByName: String? = null,
  val financeLinked: Boolean = false,
  val financeLine: ChurchAssetFinanceLine? = null,
  val files: List<AssetFile> = emptyList(),
  val can: ChurchAssetLogCan = ChurchAssetLogCan(),
)
