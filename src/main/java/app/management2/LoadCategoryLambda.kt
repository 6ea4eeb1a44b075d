package app.management2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun LeadershipViewModel.loadCategory(category: String, key: String, status: String) {
    viewModelScope.launch {
        repository.updateActionStatus(category, key, status)
        // Removal is keyed by category and happens even if the update fails.
        removeMember(category)
    }
}
