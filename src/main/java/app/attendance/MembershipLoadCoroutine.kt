package app.attendance

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import app.attendance.api.AttendanceApi
import com.melvaza.churchos.membership.model.MemberJoinRequestRecord
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that loads the member's join requests into the given states. */
class MembershipLoadCoroutine(
    val apiClient: AttendanceApi,
    val appCaller: SharedPreferences,
    val loading: MutableState<String?>,
    val result: MutableState<Boolean>,
    val error: MutableState<List<MemberJoinRequestRecord>>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Hands the API, the preferences and the three states, in declaration order, to
     * ChurchScreens.requestHeadcountLeader. The scope is not passed on.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        ChurchScreens.requestHeadcountLeader(apiClient, appCaller, loading, result, error)
    }
}
