package app.dashboard2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dashboard.DashboardApi
import com.melvaza.churchos.network.APIResult
import dashboard.model.DashboardWidget
import dashboard.model.UpdateDashboardWidgetItem
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Holds dashboard state as read-only flows; every load, save and reset runs in viewModelScope.
 */
class DashboardViewModel(
    private val repository: DashboardApi
) : ViewModel() {

    private val _enabledWidgets = MutableStateFlow<List<DashboardWidget>>(emptyList())
    val enabledWidgets: StateFlow<List<DashboardWidget>> = _enabledWidgets.asStateFlow()

    private val _allWidgets = MutableStateFlow<List<DashboardWidget>>(emptyList())
    val allWidgets: StateFlow<List<DashboardWidget>> = _allWidgets.asStateFlow()

    private val _header = MutableStateFlow<dashboard.model.SendDashboardDataPayload?>(null)
    val header: StateFlow<dashboard.model.SendDashboardDataPayload?> = _header.asStateFlow()

    private val _timestamp = MutableStateFlow<String?>(null)
    val timestamp: StateFlow<String?> = _timestamp.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _isSaving = MutableStateFlow(false)
    val isSaving: StateFlow<Boolean> = _isSaving.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    fun reload() {
        // Each call starts its own load, and the result is published through the flows rather than
        // returned.
        viewModelScope.launch { loadDashboard() }
    }

    private suspend fun loadDashboard() {
        _isLoading.value = true
        // Clears a previous error, including one left by a failed save or reset, before a fresh
        // attempt.
        _error.value = null

        try {
            val fetchResponse = repository.fetchWidgets()

            // Fall back to the built-in widgets when the server returns none or fails
            val widgets = when (fetchResponse) {
                is APIResult.Success -> {
                    // Only set on a successful fetch; a failed fetch keeps the last timestamp.
                    _timestamp.value = fetchResponse.data.nudges
                    fetchResponse.data.widgets.ifEmpty { defaultWidgets }
                }

                else -> defaultWidgets
            }

            // allWidgets keeps disabled widgets too, for the editor; enabledWidgets is the subset
            // that is displayed.
            _allWidgets.value = widgets
            _enabledWidgets.value = widgets.filter { it.enabled }

            // Sent even when the built-in defaults are in use; the ids keep list order. If this
            // call fails, header keeps its previous value, while the widget lists above are
            // already updated.
            val sendResponse = repository.sendData(widgets.filter { it.enabled }.map { it.id })
            if (sendResponse is APIResult.Success) {
                _header.value = sendResponse.data.data
            }
        } catch (error: CancellationException) {
            throw error
        } catch (_: Exception) {
            _error.value = "Unable to load dashboard. Please check your connection."
        } finally {
            _isLoading.value = false
        }
    }

    fun savePreferences(
        preferences: List<DashboardWidget>,
        onResult: (Boolean) -> Unit
    ) {
        viewModelScope.launch {
            _isSaving.value = true
            _error.value = null

            // displayOrder comes from the list index, not from widget.position, so the caller's
            // list order is what gets saved; a widget moved to the front is sent with 0.
            val updates = preferences.mapIndexed { index, widget ->
                UpdateDashboardWidgetItem(
                    widgetId = widget.id,
                    enabled = widget.enabled,
                    size = widget.size,
                    displayOrder = index
                )
            }

            val success = when (repository.updateWidgets(updates)) {
                is APIResult.Success -> true
                else -> {
                    // Set only on a failed save; a successful save leaves error to the reload that
                    // follows.
                    _error.value = "Unable to save dashboard preferences."
                    false
                }
            }

            if (success) {
                // Awaited in this same coroutine, so isSaving stays true and onResult waits until
                // the reloaded widgets are published.
                loadDashboard()
            }

            _isSaving.value = false
            onResult(success)
        }
    }

    fun resetPreferences(onResult: (Boolean) -> Unit) {
        viewModelScope.launch {
            _isSaving.value = true
            _error.value = null

            val success = when (repository.resetDashboard()) {
                is APIResult.Success -> true
                else -> {
                    _error.value = "Unable to reset dashboard preferences."
                    false
                }
            }

            if (success) {
                // Reloads only after the server confirms the reset, so the restored layout is
                // shown.
                loadDashboard()
            }

            _isSaving.value = false
            onResult(success)
        }
    }

    companion object {
        /**
         * Used when the fetch fails or returns an empty list. All are enabled, and each position
         * equals its list index.
         */
        private val defaultWidgets = listOf(
            DashboardWidget(
                position = 0,
                id = "growth.daily_verse",
                type = "Daily Verse",
                title = "Today's Scripture",
                module = "growth",
                description = "",
                icon = "square.grid.2x2",
                size = "medium",
                enabled = true
            ),
            DashboardWidget(
                position = 1,
                id = "core.my_approvals",
                type = "My Approvals",
                title = "Pending approvals",
                module = "general",
                description = "",
                icon = "square.grid.2x2",
                size = "small",
                enabled = true
            ),
            DashboardWidget(
                position = 2,
                id = "finance.summary",
                type = "Finance Summary",
                title = "Financial health",
                module = "finance",
                description = "",
                icon = "square.grid.2x2",
                size = "medium",
                enabled = true
            ),
            DashboardWidget(
                position = 3,
                id = "general.upcoming_events",
                type = "Upcoming Events",
                title = "Church calendar",
                module = "general",
                description = "",
                icon = "square.grid.2x2",
                size = "large",
                enabled = true
            ),
            DashboardWidget(
                position = 4,
                id = "membership.my_membership",
                type = "My Membership",
                title = "Member card",
                module = "membership",
                description = "",
                icon = "square.grid.2x2",
                size = "small",
                enabled = true
            ),
            DashboardWidget(
                position = 5,
                id = "finance.my_claims",
                type = "Expense Claims",
                title = "Claims tracking",
                module = "finance",
                description = "",
                icon = "square.grid.2x2",
                size = "small",
                enabled = true
            ),
            DashboardWidget(
                position = 6,
                id = "ministry.my_serving",
                type = "My Serving",
                title = "Volunteer schedules",
                module = "ministry",
                description = "",
                icon = "square.grid.2x2",
                size = "medium",
                enabled = true
            ),
            DashboardWidget(
                position = 7,
                id = "one.latest_posts",
                type = "Latest Community Posts",
                title = "Church posts",
                module = "one",
                description = "",
                icon = "square.grid.2x2",
                size = "medium",
                enabled = true
            ),
            DashboardWidget(
                position = 8,
                id = "general.announcements",
                type = "Announcements",
                title = "Church updates",
                module = "general",
                description = "",
                icon = "square.grid.2x2",
                size = "small",
                enabled = true
            )
        )
    }
}
