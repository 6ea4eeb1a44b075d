/*
 * Serializable response holding a url, which is an empty string when missing, and an optional
 * title.
 */
package attendance.model

import kotlinx.serialization.Serializable

@Serializable
data class PrintedCodeResponse(
    val url: String = "",
    val title: String? = null,
)
