/*
 * Serializable settings with defaults for every field, so absent JSON keys decode to a 100000-cent
 * threshold, empty units and canManage false.
 */
package app.management.ui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.melvaza.churchos.management.ui.ChurchAssetDisposalSettings")
data class ChurchAssetDisposalSettings(
    val reviewUnitId: String? = null,
    val thresholdCents: Long = 100000,
    val units: List<OrganizationUnit> = emptyList(),
    val canManage: Boolean = false,
)
