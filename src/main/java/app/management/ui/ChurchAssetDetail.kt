package app.management.ui

import kotlinx.serialization.Serializable

/**
 * The detail of one church asset, with its attachments, permissions, owner units and care records.
 */
@Serializable
data class ChurchAssetDetail(
    val id: String,
    val assetCode: String,
    val name: String,
    val category: String,
    val ownerUnitId: String? = null,
    val ownerUnitName: String? = null,
    val location: String? = null,
    val quantity: Int = 1,
    val condition: String = "good",
    val status: String = "active",
    val archived: Boolean = false,
    val purchaseDate: String? = null,
    val purchaseCostCents: Long? = null,
    val photoUrl: String? = null,
    val hasPrice: Boolean? = null,
    val hasReceipt: Boolean? = null,
    val description: String? = null,
    val brandModel: String? = null,
    val serialNumber: String? = null,
    val supplier: String? = null,
    val fundingSource: String? = null,
    val archivedAt: String? = null,
    val archiveReason: String? = null,
    val createdAt: String? = null,
    val createdByName: String? = null,
    val attachments: List<ChurchAssetFile> = emptyList(),
    val can: ChurchAssetDetailCan = ChurchAssetDetailCan(),
    val ownerUnits: List<ChurchAssetUnitOption> = emptyList(),
    /** Whether the owner may be set to the whole church. */
    val canOwnWholeChurch: Boolean = false,
    val disposedAt: String? = null,
    val purchaseLink: ChurchAssetPurchaseLink? = null,
    val careCan: CareCan? = null,
    val maintenance: List<ChurchAssetLogEntry> = emptyList(),
    val renewals: List<ChurchAssetRenewal> = emptyList(),
    /** Since when, and to which unit, the asset is handed over for safekeeping (AssetHandoverNote). */
    val handedSince: String? = null,
    val custodianUnitName: String? = null,
)
