package app.ui.dialogs

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.finance.ui4.ReadingPrefsStore

class ReadingPreferences(context: Context, memberId: String) {

    val preferences: SharedPreferences = context.applicationContext.getSharedPreferences(
        "com.melvaza.churchos.peribadi_reading",
        0,
    )

    /**
     * Only letters, digits, '-' and '_' are kept, so "a.b 7" becomes "ab7"; ids differing only in
     * other characters share preference keys.
     */
    val memberKey: String =
        buildString(memberId.length) {
            for (c in memberId) {
                if (c.isLetterOrDigit() || c == '-' || c == '_') {
                    append(c)
                }
            }
        }

    @JvmField
    val readingLog: MutableState<ReadingLog> =
        mutableStateOf(ReadingPrefsStore.loadReadingDays(preferences, memberKey))

    val reminderOn: MutableState<Boolean> =
        mutableStateOf(preferences.getBoolean("reminder_on_$memberKey", false))

    val reminderMinutes: MutableIntState =
        mutableIntStateOf(
            preferences.getInt("reminder_minutes_$memberKey", 1200),
        )

    fun getReadingLog(): ReadingLog = readingLog.value

    fun setReminder(minutes: Int, enabled: Boolean) {
        reminderOn.value = enabled
        // Clamped to 0..1439, the minute range of one day.
        reminderMinutes.intValue = minutes.coerceIn(0, 1439)
        // apply() persists asynchronously; the stored values are the clamped ones.
        preferences.edit().apply {
            putBoolean("reminder_on_$memberKey", reminderOn.value)
            putInt("reminder_minutes_$memberKey", reminderMinutes.intValue)
            apply()
        }
    }
}
