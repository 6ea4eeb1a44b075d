package app.management2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun LeadershipViewModel.toggleFlag(name: String, enabled: Boolean) {
    viewModelScope.launch {
        repository.setAnnouncementStatus(name, enabled)
        // Tasks refresh whether or not the status update succeeded.
        refreshTasks()
    }
}
