package app.attendance2

import androidx.lifecycle.ViewModel
import app.attendance.api.AttendanceApi
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Whether the member may use the attendance leader tools: true when the attendance list says the
 * member can manage at least one unit. A failed check keeps the last answer.
 */
class LeaderAccessViewModel(private val api: AttendanceApi) : ViewModel() {
    private val _hasLeaderAccess = MutableStateFlow(false)
    val hasLeaderAccess: StateFlow<Boolean> = _hasLeaderAccess.asStateFlow()

    suspend fun refresh() {
        val result = api.listAttendance()
        if (result is APIResult.Success) _hasLeaderAccess.value = result.data.canManageAny
    }
}
