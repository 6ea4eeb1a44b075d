/*
 * Keeps one member's reading check-ins and daily reminder settings in a SharedPreferences file and
 * mirrors them in Compose state so the UI updates on change. State is loaded once at construction.
 * setReminder and toggleToday change the state first and then write it back with apply(), which
 * saves asynchronously.
 */
package app.ui.dialogs

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.finance.ui4.LazyListComponents
import app.finance.ui4.ReadingPrefsStore
import java.time.LocalDate
import java.time.format.DateTimeParseException

class ReadingPreferences(context: Context, memberId: String) {

    val preferences: SharedPreferences = context.applicationContext.getSharedPreferences(
        "com.melvaza.churchos.peribadi_reading",
        0,
    )

    /**
     * Only letters, digits, '-' and '_' survive, so "a.b@c" becomes "abc". Two ids that differ
     * only in other characters share the same keys.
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

    /**
     * Minutes into the day, as the 0..1439 clamp in setReminder shows. The default 1200 is 20:00.
     */
    val reminderMinutes: MutableIntState =
        mutableIntStateOf(
            preferences.getInt("reminder_minutes_$memberKey", 1200),
        )

    fun getReadingLog(): ReadingLog = readingLog.value

    fun setReminder(minutes: Int, enabled: Boolean) {
        reminderOn.value = enabled
        // Out-of-range input is clamped before storing, so 1500 becomes 1439 and -5 becomes 0.
        reminderMinutes.intValue = minutes.coerceIn(0, 1439)
        preferences.edit().apply {
            putBoolean("reminder_on_$memberKey", reminderOn.value)
            putInt("reminder_minutes_$memberKey", reminderMinutes.intValue)
            apply()
        }
    }

    /**
     * Toggles today's entry in the reading log (the check-in), keeping at most 400 days, and saves
     * the log for this member.
     */
    fun toggleToday() {
        // Holds the previous date during the streak scan, so it can tell whether the next day
        // follows on.
        var streakStart: LocalDate? = null
        val today = LocalDate.now()
        val prefs = this
        val current = prefs.getReadingLog()
        val todayKey = LazyListComponents.isoDateString(today)
        var readingLog: ReadingLog
        if (current.days.contains(todayKey)) {
            // Today is already logged: remove it
            val journal = prefs.getReadingLog()
            readingLog = journal
            val date = LazyListComponents.isoDateString(today)
            val days = journal.days
            if (days.contains(date)) {
                readingLog = ReadingLog(days - date, journal.trimmedBest)
            }
        } else {
            // Today is not logged yet: add it and keep at most 400 days
            val entrance = prefs.getReadingLog()
            readingLog = entrance
            val date = LazyListComponents.isoDateString(today)
            val days = entrance.days
            if (!days.contains(date)) {
                val longTermStateMachine = days + date
                val input = ArrayList<LocalDate>()
                // Entries that fail to parse are dropped silently, so a malformed stored day
                // disappears at the next check-in.
                for (element in longTermStateMachine) {
                    var parsed: LocalDate? = null
                    try {
                        parsed = LocalDate.parse(element)
                    } catch (e: DateTimeParseException) {
                    }

                    if (parsed != null) {
                        input.add(parsed)
                    }
                }

                // Sorting as LocalDate puts the days in calendar order, and the set removes
                // duplicates.
                val instance = input.toSortedSet()
                val size = instance.size
                val trimmedBest = entrance.trimmedBest
                // Up to 400 days the log is rebuilt as it stands and trimmedBest is left
                // unchanged.
                if (size <= 400) {
                    val input2 = ArrayList<String>()
                    for (next in instance) {
                        input2.add(LazyListComponents.isoDateString(next))
                    }

                    readingLog = ReadingLog(input2.toSet(), trimmedBest)
                } else {
                    // Keeps the newest 400 days. With 402 days, for example, the two oldest are
                    // dropped.
                    val elements = instance.toList().takeLast(400)
                    var best = 0
                    var currentStreak = 0
                    // The best run is measured over the full list before trimming, so a streak
                    // that lay partly in the dropped days still counts.
                    for (day in instance.toSortedSet()) {
                        // A day extends the run only if it is exactly one day after the previous
                        // one. Days 1, 2, 3 and then 5 give runs of 3 and 1, so best is 3.
                        currentStreak = if (streakStart != null && streakStart.plusDays(1L) == day) {
                            currentStreak + 1
                        } else {
                            1
                        }

                        best = kotlin.math.max(best, currentStreak)
                        streakStart = day
                    }

                    // The stored best never goes down; it is the larger of the earlier trimmedBest
                    // and the streak just found.
                    val streakStart1 = kotlin.math.max(trimmedBest, best)
                    val instance2 = ArrayList<String>()
                    for (next in elements) {
                        instance2.add(LazyListComponents.isoDateString(next))
                    }

                    readingLog = ReadingLog(instance2.toSet(), streakStart1)
                }
            }
        }

        // State is set before the write, so getReadingLog below already returns the new log.
        prefs.readingLog.value = readingLog
        val editor = prefs.preferences.edit()
        val key = prefs.memberKey
        // The days are saved as a sorted, comma-joined string under days_ plus the member key.
        editor.putString("days_$key", prefs.getReadingLog().days.sorted().joinToString(","))
        editor.putInt("trimmed_best_$key", prefs.getReadingLog().trimmedBest)
        editor.apply()
    }
}
