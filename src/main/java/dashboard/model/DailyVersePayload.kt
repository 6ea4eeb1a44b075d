/*
 * Serializable verse payload whose four text fields all default to null, so any may be missing.
 */
package dashboard.model

import kotlinx.serialization.Serializable

@Serializable
data class DailyVersePayload(
    val text: String? = null,
    val reference: String? = null,
    val theme: String? = null,
    val devotionalText: String? = null,
)
