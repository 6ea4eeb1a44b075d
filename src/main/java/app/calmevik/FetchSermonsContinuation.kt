/*
 * Runs a ReportActions call on the sermons endpoint and, when it returns true, reloads
 * translations, archived sermons and the named sermon before reporting.
 */
package app.calmevik

import androidx.lifecycle.viewModelScope
import app.finance.ui.ReportActions
import kotlinx.coroutines.launch

suspend fun GrowthViewModel.fetchSermons(forceRefresh: Boolean, report: String, onResult: (Boolean) -> Unit) {
        val repository = this.repository
        val loaded = if (forceRefresh) {
            ReportActions.restoreReport(repository.client, "/api/sermons", report)
        } else {
            ReportActions.deleteReport(repository.client, "/api/sermons", report)
        }
        if (loaded) {
            loadTranslations()
            loadArchivedSermons()
            loadSermon(report)
        }
        // The callback always gets the flag, even when nothing was reloaded.
        onResult(loaded)
    }
