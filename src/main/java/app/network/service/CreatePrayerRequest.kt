package app.network.service

import kotlinx.serialization.Serializable

/** Body of POST /api/newcomers/{id}/prayers: the prayer text (a NewcomerPrayerRecord's body) and who asked. */
@Serializable
data class CreatePrayerRequest(val body: String, val requester: String)
