/*
 * Serializable Sunday check-in settings; every field has a default, so missing keys still decode.
 */
package attendance.model

import kotlinx.serialization.Serializable

@Serializable
data class SundayCheckInInfo(
    val autoEnabled: Boolean = false,
    val opens: String = "",
    val closes: String = "",
    val nextDate: String = "",
    val nextOpensAt: String = ""
)
