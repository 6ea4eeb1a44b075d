package attendance.model

import kotlinx.serialization.Serializable

/** Reply of undoing a check-in; both flags are false when the body leaves them out. */
@Serializable
data class UndoCheckInResponse(val ok: Boolean = false, val removed: Boolean = false)
