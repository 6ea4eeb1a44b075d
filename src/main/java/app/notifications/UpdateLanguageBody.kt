package app.notifications

import kotlinx.serialization.Serializable

/** Body of POST /api/auth/update-language. */
@Serializable
data class UpdateLanguageBody(val language: String)
