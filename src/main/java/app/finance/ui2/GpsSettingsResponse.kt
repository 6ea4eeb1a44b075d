package app.finance.ui2

import kotlinx.serialization.Serializable

/**
 * GPS check-in settings. `checkInRadiusMeters` is a distance in metres.
 */
@Serializable
data class GpsSettingsResponse(
    val latitude: Double? = null,
    val longitude: Double? = null,
    val checkInRadiusMeters: Double? = null,
    val canManage: Boolean = false,
)
