/*
 * Serializable visitor card; only fullName is required, phone defaults to empty and consent to
 * false.
 */
package attendance.model

import kotlinx.serialization.Serializable

@Serializable
data class VisitorCardPayload(
    val fullName: String,
    val phone: String = "",
    val heardAbout: String? = null,
    val consent: Boolean = false,
)
