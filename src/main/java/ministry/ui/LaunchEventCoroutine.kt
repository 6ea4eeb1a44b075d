/*
 * Loads one event's detail in the view model's scope, so clearing the view model cancels the load.
 */
package ministry.ui

import androidx.lifecycle.viewModelScope
import app.ministry.MinistryViewModel
import kotlinx.coroutines.launch
import app.ministry.loadEventDetail

private fun MinistryViewModel.launchEvent(
    eventId: String,
) {
    viewModelScope.launch {
        loadEventDetail(this@launchEvent, eventId)
    }
}
