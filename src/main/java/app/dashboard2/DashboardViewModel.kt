package app.dashboard2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dashboard.DashboardApi
import com.melvaza.churchos.network.APIResult
import dashboard.model.DashboardDataMap
import dashboard.model.DashboardWidget
import dashboard.model.HomeNudges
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

    private val _header = MutableStateFlow<DashboardDataMap?>(null)
    val dashboardData: StateFlow<DashboardDataMap?> = _header.asStateFlow()

    private val _timestamp = MutableStateFlow<HomeNudges?>(null)
    val nudges: StateFlow<HomeNudges?> = _timestamp.asStateFlow()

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

    suspend fun loadDashboard() {
        _isLoading.value = true
        // Clears a previous error, including one left by a failed save or reset, before a fresh
        // attempt.
        _error.value = null

        try {
            val fetchResponse = repository.fetchWidgets()

            // Fall back to the built-in widgets when the server returns none or fails
            val widgets = when (fetchResponse) {
                is APIResult.Success -> {
                    // Only set on a successful fetch; a failed fetch keeps the last nudges.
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

            // displayOrder comes from the list index, not from widget.displayOrder, so the caller's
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
         * Used when the fetch fails or returns an empty list. All are enabled, and each display
         * order equals its list index.
         */
        private val defaultWidgets = listOf(
            DashboardWidget(
                displayOrder = 0,
                id = "growth.daily_verse",
                title = "Daily Verse",
                description = "Today's Scripture",
                category = "growth",
                icon = "square.grid.2x2",
                size = "medium",
                enabled = true
            ),
            DashboardWidget(
                displayOrder = 1,
                id = "core.my_approvals",
                title = "My Approvals",
                description = "Pending approvals",
                category = "general",
                icon = "square.grid.2x2",
                size = "small",
                enabled = true
            ),
            DashboardWidget(
                displayOrder = 2,
                id = "finance.summary",
                title = "Finance Summary",
                description = "Financial health",
                category = "finance",
                icon = "square.grid.2x2",
                size = "medium",
                enabled = true
            ),
            DashboardWidget(
                displayOrder = 3,
                id = "general.upcoming_events",
                title = "Upcoming Events",
                description = "Church calendar",
                category = "general",
                icon = "square.grid.2x2",
                size = "large",
                enabled = true
            ),
            DashboardWidget(
                displayOrder = 4,
                id = "membership.my_membership",
                title = "My Membership",
                description = "Member card",
                category = "membership",
                icon = "square.grid.2x2",
                size = "small",
                enabled = true
            ),
            DashboardWidget(
                displayOrder = 5,
                id = "finance.my_claims",
                title = "Expense Claims",
                description = "Claims tracking",
                category = "finance",
                icon = "square.grid.2x2",
                size = "small",
                enabled = true
            ),
            DashboardWidget(
                displayOrder = 6,
                id = "ministry.my_serving",
                title = "My Serving",
                description = "Volunteer schedules",
                category = "ministry",
                icon = "square.grid.2x2",
                size = "medium",
                enabled = true
            ),
            DashboardWidget(
                displayOrder = 7,
                id = "one.latest_posts",
                title = "Latest Community Posts",
                description = "Church posts",
                category = "one",
                icon = "square.grid.2x2",
                size = "medium",
                enabled = true
            ),
            DashboardWidget(
                displayOrder = 8,
                id = "general.announcements",
                title = "Announcements",
                description = "Church updates",
                category = "general",
                icon = "square.grid.2x2",
                size = "small",
                enabled = true
            )
        )
    }
}
