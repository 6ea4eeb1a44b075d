package attendance.model

import kotlinx.serialization.Serializable

/** Reply of an action that only reports success; ok is false when the body leaves it out. */
@Serializable
data class OkResult(val ok: Boolean = false)
