package app.management

import kotlinx.serialization.Serializable

/** Body of POST /api/meetings/{id}/minutes/generate-from-transcript. */
@Serializable
data class GenerateMinutesRequest(
    val transcript: String,
    val userContextOnly: Boolean,
    val template: String,
)
