package ministry.ui

import kotlinx.serialization.Serializable

/** Wrapper class matching the API response shape */
@Serializable
data class ServingProfileResponse(
    val profile: ServingProfile = ServingProfile()
)
