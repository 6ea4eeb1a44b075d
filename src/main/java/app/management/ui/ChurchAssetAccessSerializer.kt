package app.management.ui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The caller's access to church assets. */
@Serializable
@SerialName("com.melvaza.churchos.management.ui.ChurchAssetAccess")
data class ChurchAssetAccess(
    val canView: Boolean = false,
    val canManage: Boolean = false,
    val seatViewOnly: Boolean = false,
    val wholeChurchView: Boolean = false,
)
