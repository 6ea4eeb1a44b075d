/*
 * Posts the "unverify" action for the given meeting report query with no diff, returning the API
 * result.
 */
package app.finance.ui3

import app.finance.api.FinanceApi
import com.melvaza.churchos.network.APIResult

private suspend fun unverifyContinuation(repository: FinanceApi, query: String): APIResult<MeetingReportActionResponse> =
    repository.postMeetingReportAction(query, action = "unverify", diffToPost = null)
