/*
 * Sends the visitor card form through the API and writes the outcome back into shared Compose
 * state. The payload uses the key captured at call time plus the current form fields. On success,
 * a message is formatted with that key and the fields are cleared. On failure, only formError is
 * set. The submitting flag is cleared last on every normal return.
 */
package app.attendance

import androidx.compose.runtime.MutableState
import app.attendance.api.AttendanceApi
import attendance.model.VisitorCardPayload
import com.melvaza.churchos.network.APIResult

suspend fun submitExpense(
    api: AttendanceApi,
    visitorCardKeyAtCallTime: String,
    alreadyRegisteredMessage: String,
    submissionReceivedMessage: String,
    rateLimitedMessage: String,
    unableToRegisterMessage: String,
    visitReasonToSubmit: MutableState<String>,
    prayerRequest: MutableState<String>,
    interestedInJoining: MutableState<Boolean>,
    successMessage: MutableState<String?>,
    visitorCardKey: MutableState<String>,
    formError: MutableState<String?>,
    isSubmittingVisitorCard: MutableState<Boolean>,
) {
    // The visit reason is trimmed. The prayer request becomes null only when it is empty, so
    // whitespace-only text is sent unchanged.
    val result = api.createVisitorCard(
        VisitorCardPayload(
            visitorCardKeyAtCallTime,
            visitReasonToSubmit.value.trim(),
            prayerRequest.value.ifEmpty { null },
            interestedInJoining.value,
        ),
    )
    when (result) {
        is APIResult.Success -> {
            // The chosen message is a format string filled with the submitted key. For example, a
            // pattern "Card %s received" with key "A12" would give "Card A12 received".
            successMessage.value = String.format(
                if (result.data.alreadyRegistered) alreadyRegisteredMessage else submissionReceivedMessage,
                visitorCardKeyAtCallTime,
            )
            // Reset the form after a successful submission
            visitorCardKey.value = ""
            visitReasonToSubmit.value = ""
            prayerRequest.value = ""
            interestedInJoining.value = false
        }

        is APIResult.Error -> {
            // Only the exact error code "rate_limited" gets its own message.
            formError.value = if (result.errorCode == "rate_limited") {
                rateLimitedMessage
            } else {
                unableToRegisterMessage
            }
        }

        else -> {
            // Any other result type gets the generic failure message.
            formError.value = unableToRegisterMessage
        }
    }
    // Runs after every branch so the form can be submitted again.
    isSubmittingVisitorCard.value = false
}
