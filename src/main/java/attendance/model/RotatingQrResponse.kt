/*
 * Serializable response with a url and a rotateSeconds interval, which defaults to 30 when absent.
 */
package attendance.model

import kotlinx.serialization.Serializable

@Serializable
data class RotatingQrResponse(
    val url: String = "",
    val rotateSeconds: Int = 30,
)
