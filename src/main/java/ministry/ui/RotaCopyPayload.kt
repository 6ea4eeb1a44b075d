package ministry.ui

import kotlinx.serialization.Serializable

/** The body of a rota copy; `seedFromRoles` is left out of the request while it is null. */
@Serializable
data class RotaCopyPayload(
    val unitId: String,
    val targetSunday: String,
    val seedFromRoles: Boolean? = null,
)
