/*
 * Asks the check-in view model to remove a roster member from a group and reports a message. The
 * reported text is the call's non-null result, or `messageFormat` filled with the member's name.
 */
package app.attendance

import app.attendance2.CheckInViewModel
import attendance.model.AttendanceRosterMember

internal suspend fun removeFromGroupAction(
    api: CheckInViewModel,
    request: AttendanceRosterMember,
    resourceId: String,
    onResult: (String) -> Unit,
    messageFormat: String
) {
    onResult(api.addPerson(request.memberId, "remove", null, resourceId)
        ?: messageFormat.format(request.memberName))
}
