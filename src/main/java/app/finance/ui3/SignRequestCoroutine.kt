/*
 * Wraps one suspend call that posts a "sign" action for the stored document and returns the
 * resulting Meeting, or null.
 */
package app.finance.ui3

import app.finance.api.FinanceApi

class SignRequestCoroutine(private val signer: FinanceApi, private val documentId: String) :
    suspend () -> Meeting? {
    override suspend fun invoke(): Meeting? =
        signer.postMeetingReportAction(documentId, "sign", null)
}
