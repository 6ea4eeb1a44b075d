package app.management.ui

import kotlinx.serialization.Serializable

/**
 * One finance-ledger entry concerning the asset.
 */
@Serializable
data class ChurchAssetFinanceLine(
    val id: String,
    val date: String,
    val description: String,
    val amount: Double,
    val kind: String? = null,
    val accountName: String? = null,
    val voided: Boolean? = null,
)
