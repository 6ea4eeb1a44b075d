package attendance.model

import kotlinx.serialization.Serializable

/**
 * If fields are missing, decoding falls back to a 30-second rotation.
 */
@Serializable
data class RotatingQrResponse(
    val url: String = "",
    val rotateSeconds: Int = 30
)
