package app.attendance

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import app.attendance.api.AttendanceApi
import attendance.model.HeadcountReport
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that loads the leader's headcount report into the given states. */
class MembershipLoadCoroutine(
    val apiClient: AttendanceApi,
    val appCaller: SharedPreferences,
    val loading: MutableState<HeadcountReport?>,
    val result: MutableState<Boolean>,
    val error: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Hands the API, the preferences and the three states, in declaration order, to
     * loadHeadcountReport. The scope is not passed on.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        loadHeadcountReport(apiClient, appCaller, loading, result, error)
    }
}
