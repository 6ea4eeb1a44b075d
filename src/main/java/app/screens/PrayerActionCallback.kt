/*
 * Runs as a no-argument callback whose action depends on mode, and it casts argument and state to
 * whatever that mode expects. A mismatched pairing throws ClassCastException when the callback is
 * invoked. Mode 0 stores a reminder, mode 1 stores a prayer id, and mode 2 opens a time picker
 * seeded from the current reminder. Any other mode records a share timestamp for the draft's
 * prayer in SharedPreferences and then clears the pending share.
 */
package app.screens

import android.app.TimePickerDialog
import android.content.Context
import android.text.format.DateFormat
import androidx.compose.runtime.MutableState
import org.json.JSONObject
import java.time.Instant
import java.time.temporal.ChronoUnit

class PrayerActionCallback(
    private val argument: Any?,
    private val mode: Int,
    private val state: Any
) : () -> Unit {
    override fun invoke() {
        val target = state
        val source = argument
        when (mode) {
            0 -> {
                (target as MutableState<PeribadiReminder?>).value = source as PeribadiReminder
            }
            1 -> {
                val id = (source as Prayer).id
                (target as MutableState<String?>).value = id
            }
            2 -> {
                val reminderState = target as MutableState<PeribadiReminder?>
                val listener = TimeSetListener(reminderState)
                // The reminder state must hold a value in mode 2, otherwise this cast throws.
                val hour = (reminderState.value as PeribadiReminder).hour
                val minute = (reminderState.value as PeribadiReminder).minute
                val context = source as Context
                val is24HourFormat = DateFormat.is24HourFormat(context)
                android.app.TimePickerDialog(context, listener, hour, minute, is24HourFormat).show()
            }
            else -> {
                // ISO-8601 instant with fractional seconds dropped by the truncation.
                val now = Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString()
                val context = source as Context
                val draft = target as Draft
                val sharedPreferences = context.getSharedPreferences("com.example.churchos.peribadi_share", 0)
                val saved = sharedPreferences.getString(MarkerKeys.markerKey(draft.memberId), null)
                // With no saved entry the map starts as an empty JSON object. Calling put on an
                // existing prayerId overwrites its earlier timestamp, so each prayer keeps one
                // marker.
                val json = if (saved == null) "{}" else saved
                val markers = JSONObject(json)
                markers.put(draft.prayerId, now)
                val editor = sharedPreferences.edit()
                editor.putString(MarkerKeys.markerKey(draft.memberId), markers.toString())
                editor.apply()
                // Cleared right after apply(), which writes the preferences asynchronously.
                MarkerKeys.pendingShare.value = null
            }
        }
    }
}
