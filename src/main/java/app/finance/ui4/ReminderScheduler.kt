/*
 * Stores reminder schedules as a JSON array in private shared preferences and turns each stored
 * entry into a wake-up alarm that broadcasts to the reminder receiver. saveEntries first reads the
 * stored entries through loadEntries and cancels their alarms. It then writes the enabled
 * reminders and schedules each one through scheduleEntry. Cancelling and scheduling both find an
 * alarm by the same request code, taken from the id's hash, and the same receiver intent.
 */
package app.finance.ui4

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.edit
import app.screens.Reminder
import app.screens.ReminderEntry
import com.melvaza.churchos.personal.vault.PeribadiReminderReceiver
import java.time.LocalDateTime
import java.time.ZoneId
import org.json.JSONArray
import org.json.JSONObject

object ReminderScheduler {
    /**
     * Null means the feature has not been queried yet; once set, the value is reused for the life
     * of the process.
     */
    private var isWatch: Boolean? = null
    private var hasCnGoogleFeature: Boolean? = null

    fun isWatchAlarmCapable(context: Context): Boolean {
        val packageManager = context.packageManager

        if (isWatch == null) {
            isWatch = packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH)
        }

        if (hasCnGoogleFeature == null) {
            hasCnGoogleFeature = context.packageManager.hasSystemFeature("cn.google")
        }

        // True only when the "cn.google" feature is present and the API level is 30 or higher.
        return hasCnGoogleFeature == true && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    }

    fun loadEntries(context: Context): List<ReminderEntry> {
        val scheduleJson = context
            .getSharedPreferences("com.melvaza.churchos.peribadi_reminders", Context.MODE_PRIVATE)
            .getString("schedule", null)
            ?: return emptyList()
        // Malformed JSON gives an empty list instead of throwing.
        val entries = runCatching { JSONArray(scheduleJson) }.getOrNull() ?: return emptyList()
        return (0 until entries.length()).mapNotNull { index ->
            val entry = entries.optJSONObject(index) ?: return@mapNotNull null
            // Missing fields fall back to org.json defaults: an empty id, and hour or minute 0,
            // which means midnight.
            ReminderEntry(
                id = entry.optString("id"),
                hour = entry.optInt("hour"),
                minute = entry.optInt("minute"),
                weekdays = entry.optJSONArray("weekdays")?.let { weekdaysJson ->
                    (0 until weekdaysJson.length()).map { weekdaysJson.optInt(it) }
                }.orEmpty(),
                shownTitle = if (entry.has("shownTitle")) {
                    // shownTitle is null only when the key is absent, and saveEntries leaves the
                    // key out when there is no title.
                    entry.optString("shownTitle")
                } else {
                    null
                },
            )
        }
    }

    fun scheduleEntry(context: Context, entry: ReminderEntry) {
        val now = LocalDateTime.now()
        var sameDay = now.toLocalDate()
        // First upcoming time on an allowed weekday within eight days, otherwise one day from now.
        val alarmTime = (0 until 8)
            .asSequence()
            .map { _ ->
                sameDay.atTime(entry.hour, entry.minute) to sameDay.dayOfWeek.value.also {
                    // sameDay moves forward as a side effect, and the lazy sequence advances it
                    // only as candidates are checked. For example, now Monday 09:00 with 08:00 on
                    // weekdays [3] (ISO Wednesday): Monday is already past, Tuesday is not
                    // allowed, so Wednesday 08:00 is chosen.
                    sameDay = sameDay.plusDays(1)
                }
            }
            .firstOrNull { (scheduledAt, dayOfWeek) ->
                scheduledAt.isAfter(now) && (entry.weekdays.isEmpty() || dayOfWeek in entry.weekdays)
            }
            ?.first
            ?: now.plusDays(1)

        // Local time is turned into epoch millis using the device's default zone.
        val triggerAtMillis = alarmTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val alarmManager = context.getSystemService(AlarmManager::class.java)
        if (alarmManager != null) {
            // FLAG_UPDATE_CURRENT replaces the extras of an existing alarm with the same request
            // code and receiver, so rescheduling an id overwrites its alarm.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                entry.id.hashCode(),
                Intent(context, PeribadiReminderReceiver::class.java)
                    .putExtra("peribadi_reminder_id", entry.id),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
            // Sets a single firing that may run during Doze; this method does not make it repeat.
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent)
        }
    }

    fun saveEntries(context: Context, reminders: List<Reminder>) {
        // Stored entries are loaded before they are overwritten, so alarms for reminders now
        // deleted or disabled are cancelled as well.
        val previousReminders = loadEntries(context)
        previousReminders.forEach { entry ->
            val alarmManager = context.getSystemService(AlarmManager::class.java)
            if (alarmManager != null) {
                // Must match the PendingIntent built in scheduleEntry, with the same request code
                // and receiver, or cancel finds nothing.
                val pendingIntent = PendingIntent.getBroadcast(
                    context,
                    entry.id.hashCode(),
                    Intent(context, PeribadiReminderReceiver::class.java)
                        .putExtra("peribadi_reminder_id", entry.id),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                )
                alarmManager.cancel(pendingIntent)
            }
        }

        // Disabled reminders are dropped, so they are neither stored nor scheduled.
        val scheduleEntries = reminders
            .filter { it.enabled }
            .map { reminder ->
                ReminderEntry(
                    id = reminder.id,
                    hour = reminder.hour,
                    minute = reminder.minute,
                    weekdays = reminder.weekdays,
                    shownTitle = reminder.title.takeIf { reminder.showTitle && it.isNotBlank() },
                )
            }

        val array = JSONArray()
        scheduleEntries.forEach { reminder ->
            val json = JSONObject()
            json.put("id", reminder.id)
            json.put("hour", reminder.hour)
            json.put("minute", reminder.minute)
            json.put("weekdays", JSONArray(reminder.weekdays))
            reminder.shownTitle?.let { json.put("shownTitle", it) }
            array.put(json)
        }

        // The edit extension applies asynchronously by default.
        context.getSharedPreferences("com.melvaza.churchos.peribadi_reminders", Context.MODE_PRIVATE)
            .edit { putString("schedule", array.toString()) }

        // Alarms are set only after the new schedule has been written.
        scheduleEntries.forEach { scheduleEntry(context, it) }
    }
}
