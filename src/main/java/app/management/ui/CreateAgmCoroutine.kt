/*
 * Suspend function object that passes the year, title, date and venue to the view model's
 * createAgm and writes the outcome into two Compose states.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import app.management2.LeadershipViewModel
import kotlinx.coroutines.CoroutineScope

// Creates the AGM; on success clears the submitting flag and records the new id.
internal class CreateAgmCoroutine(
    private val service: LeadershipViewModel, private val year: Int, private val title: String,
    private val meetingDate: String, private val venue: String,
    private val isSubmitting: MutableState<Boolean>, private val createdId: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // When createAgm returns null, neither state is touched, so isSubmitting keeps whatever
        // value the caller set and createdId keeps its old value.
        service.createAgm(year, title, meetingDate, venue)?.let { created ->
            isSubmitting.value = false
            createdId.value = created.id
        }
    }
}
