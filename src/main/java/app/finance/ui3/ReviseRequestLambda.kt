/*
 * Posts a "revise" action on a meeting report transaction, with the reason stripped of surrounding
 * whitespace.
 */
package app.finance.ui3

import app.finance.api.FinanceApi

class ReviseRequestLambda(
    val service: FinanceApi,
    val transactionId: String,
    val reason: String
) {
    suspend operator fun invoke() = service.postMeetingReportAction(transactionId, "revise", reason.trim())
}
