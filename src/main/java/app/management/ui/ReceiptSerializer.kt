package app.management.ui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name keeps the encoded type name independent of this class's package.
 */
@Serializable
@SerialName("com.melvaza.churchos.management.ui.ChurchAssetPurchasePrefill.Receipt")
/**
 * Optional file metadata for purchase-backed assets.
 */
data class Receipt(
    val fileName: String = "",
)
