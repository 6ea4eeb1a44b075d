/*
 * Asks the repository to generate minutes from a meeting transcript and reports the outcome
 * through the caller's updateError callback, reloading the meeting on success.
 */
package app.management2

import app.management.ui.TextFieldUpdater

import com.melvaza.churchos.network.APIResult

import java.util.Locale

data class GenerateMinutesTask(
    private val viewModel: LeadershipViewModel,
    private val bulkId: String,
    private val meetingDate: String,
    private val refreshGovernance: Boolean,
    private val updateError: TextFieldUpdater
) {
    suspend fun run() {
        // Only a Malay default locale selects ms; every other locale, such as fr, falls back to
        // en.
        val language: String = if (Locale.getDefault().language == "ms") "ms" else "en"
        val result = viewModel.repository.generateMinutesFromTranscript(
            bulkId,
            meetingDate,
            refreshGovernance,
            language
        )
        when (result) {
            is APIResult.Success -> {
                // The meeting for the same bulkId is reloaded before the error is cleared.
                viewModel.loadMeeting(bulkId)
                updateError(null)
            }
            is APIResult.Error -> updateError(result.message)
            else -> updateError("Network unavailable")
        }
    }
}
