/*
 * Scans a check-in code with no members to load the household it belongs to, then decides which
 * family members start ticked. Ticks saved under the caller's member id win. If none are saved,
 * every family member except the caller starts ticked. On failure it shows the error, waits two
 * seconds, then increments attemptCount. Loading is turned off only after that wait.
 */
package app.attendance

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import app.attendance.api.AttendanceApi
import attendance.model.ActiveAttendanceResponse
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.delay

class HouseholdCheckInSync(
    private val repository: AttendanceApi,
    private val checkInCode: String,
    private val failureMessage: String,
    private val codeState: MutableState<String?>,
    private val household: MutableState<ActiveAttendanceResponse?>,
    private val errorMessage: MutableState<String?>,
    private val preferences: SharedPreferences,
    private val ticks: MutableState<Set<String>?>,
    private val attemptCount: MutableState<Int>,
    private val loading: MutableState<Boolean>
) {
    suspend fun run() {
        // The empty member list makes this a lookup rather than a check-in of specific people.
        val scanResult = repository.scanAttendance(checkInCode, emptyList())
        if (scanResult is APIResult.Success) {
            codeState.value = checkInCode
            household.value = scanResult.data as ActiveAttendanceResponse
            errorMessage.value = null

            val myMemberId = household.value?.myMemberId
            val familyMembers = household.value?.familyMembers.orEmpty()
                .filter { it.memberId != myMemberId }

            // With no myMemberId the key is null, so no saved set is read and every other family
            // member starts ticked.
            val key = myMemberId?.let { "rr_checkin_household_ticks_$it" }
            val saved = key?.let { storageKey ->
                preferences.getStringSet(storageKey, null)?.toSet()
            }
            // A saved empty set is not null, so it is still used and everyone starts unticked.
            val initialTicks = saved ?: familyMembers.map { it.memberId }.toSet()
            ticks.value = initialTicks
        } else if (scanResult is APIResult.Error) {
            errorMessage.value = scanResult.message
            // The error paths pause for 2000 ms before incrementing attemptCount.
            delay(2000)
            attemptCount.value = attemptCount.value + 1
        } else {
            errorMessage.value = failureMessage
            delay(2000)
            attemptCount.value = attemptCount.value + 1
        }
        loading.value = false
    }
}
