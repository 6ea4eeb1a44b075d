/*
 * Schedules up to seven daily reading reminders for one member through AlarmManager.
 * scheduleReminders first cancels the alarms for day offsets 0 to 6. If the member's reminder is
 * on, it then sets one alarm for each upcoming day at the stored time, skipping times already past
 * and days already in the reading log. buildReminderIntent creates the broadcast for one offset,
 * and a cancel only matches when the request code is the same, so offsets and the filtered member
 * id must agree between both passes.
 */
package app.finance.ui4

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import com.melvaza.churchos.R
import com.melvaza.churchos.personal.reading.TodayReadingReminderReceiver
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId

object ReadingReminderScheduler {
	/**
	 * neverEqualPolicy makes every write of Unit count as a change, so assigning the value again
	 * notifies its readers.
	 */
	fun rememberReminderState(): MutableState<Unit> = mutableStateOf(Unit, neverEqualPolicy())

	fun buildReminderIntent(
		context: Context,
		requestCode: Int,
		member: String,
		title: String,
		body: String
	): PendingIntent {
		val i = Intent(context, TodayReadingReminderReceiver::class.java).apply {
			putExtra("member", member)
			putExtra("title", title)
			putExtra("body", body)
		}
		// Each day offset gets its own request code so the alarms don't replace each other
		return PendingIntent.getBroadcast(
			context,
			requestCode + 72_400,
			i,
			PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
		)
	}

	fun scheduleReminders(context: Context, memberId: String) {
		val am = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return
		// Keeps only letters, digits, dash and underscore, and the same filtered id is used both
		// in the preference keys and in the intent extras.
		val safeMemberId = memberId.filter { it.isLetterOrDigit() || it == '-' || it == '_' }
		val prefs = context.getSharedPreferences("com.melvaza.churchos.peribadi_reading", Context.MODE_PRIVATE)
		val title = context.getString(R.string.reading_reminder_title)
		val body = context.getString(R.string.reading_reminder_body)
		(0..6).forEach { day ->
			am.cancel(buildReminderIntent(context, day, safeMemberId, title, body))
		}
		if (!prefs.getBoolean("reminder_on_${safeMemberId}", false)) return
		// The default of 1200 minutes gives a reminder time of 20:00.
		val mins = prefs.getInt(
			"reminder_minutes_${safeMemberId}",
			1200
		)
		// Hours wrap at 24, so 1500 minutes gives 25 % 24 = 1, that is 01:00; a negative stored
		// value makes the minute negative, and LocalTime.of throws.
		val t = LocalTime.of(mins / 60 % 24, mins % 60)
		val now = LocalDateTime.now()
		val log = ReadingPrefsStore.loadReadingDays(prefs, safeMemberId)
		val zone = ZoneId.systemDefault()
		(0..6).mapNotNull { offset ->
			val targetDate = now.toLocalDate().plusDays(offset.toLong())
			val dt = LocalDateTime.of(targetDate, t)
			// At 21:00 with a 20:00 reminder, offset 0 is dropped and only offsets 1 to 6 are
			// scheduled.
			if (!dt.isAfter(now)) return@mapNotNull null
			// Matches against the ISO string form that the log keeps.
			if (targetDate.toString() in log.days) return@mapNotNull null
			dt
		}.forEach { dt ->
			val dayOffset = dt.toLocalDate().toEpochDay()
				.minus(now.toLocalDate().toEpochDay())
				.toInt()
			val pendingIntent = buildReminderIntent(context, dayOffset, safeMemberId, title, body)
			// The alarm may fire while the device is idle, though not at an exact moment; the
			// local date-time is converted to epoch millis in the system zone.
			am.setAndAllowWhileIdle(
				AlarmManager.RTC_WAKEUP,
				dt.atZone(zone).toInstant().toEpochMilli(),
				pendingIntent
			)
		}
	}
}
