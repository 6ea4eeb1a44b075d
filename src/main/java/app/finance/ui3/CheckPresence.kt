/*
 * Records "present" attendance for a meeting and returns the API result.
 */
package app.finance.ui3

import app.finance.api.FinanceApi

private suspend fun checkPresence(
    service: FinanceApi,
    meetingId: String,
) = service.markAttendance(meetingId, "present", null)
