package app.management.ui

import kotlinx.serialization.SerialName

/**
 * Data class for a management role option.
 */
@kotlinx.serialization.Serializable
@SerialName("com.melvaza.churchos.management.ui.MgRole")
data class MgRole(
    @SerialName("role") val role: String = "",
    @SerialName("unitId") val unitId: String = "",
    @SerialName("unitName") val unitName: String = "",
)
