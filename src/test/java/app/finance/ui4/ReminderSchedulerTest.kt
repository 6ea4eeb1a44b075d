/*
 * Tests ReminderScheduler and its receiver for personal reminders. saveEntries stores the
 * reminders and sets alarms for them, loadEntries reads them back, and the receiver posts a
 * notification and then arms the next alarm. The reminder preferences are cleared before each
 * test, and alarms and notifications are read from Robolectric shadows.
 */
package app.finance.ui4

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.screens.Reminder
import com.melvaza.churchos.personal.vault.PeribadiReminderReceiver
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReminderSchedulerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each read reflects alarms set or cancelled since the last one.
     */
    private val alarms get() = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms

    @Before
    fun clean() {
        context.getSharedPreferences("com.melvaza.churchos.peribadi_reminders", Context.MODE_PRIVATE).edit().clear().commit()
    }

    /**
     * Converts an alarm's millis to local date and time in the system zone, for day, hour and
     * minute checks.
     */
    private fun at(millis: Long) = LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault())

    @Test
    fun onlyEnabledRemindersAreStoredAndScheduledWithTheirTitleOnlyWhenShown() {
        // Three reminders: a weekly Monday 06:30 with its title shown, one at 21:00 with no
        // weekdays and a hidden title, and a disabled one.
        ReminderScheduler.saveEntries(context, listOf(
            Reminder(id = "a", title = "Devotion", hour = 6, minute = 30, weekdays = listOf(1), enabled = true, showTitle = true),
            Reminder(id = "b", title = "Secret", hour = 21, minute = 0, weekdays = emptyList(), enabled = true, showTitle = false),
            Reminder(id = "c", title = "Off", hour = 7, minute = 0, weekdays = emptyList(), enabled = false, showTitle = true),
        ))
        val entries = ReminderScheduler.loadEntries(context)
        // The disabled reminder is dropped when saving, not only left without an alarm.
        assertEquals(listOf("a", "b"), entries.map { it.id })
        assertEquals("Devotion", entries[0].shownTitle)
        // With showTitle false the stored entry keeps no title to display.
        assertNull(entries[1].shownTitle)
        assertEquals(2, alarms.size)
        // A weekly reminder fires on its weekday (1 = Monday) at its time, within the coming week.
        val monday = alarms.map { at(it.triggerAtTime) }.single { it.hour == 6 }
        assertEquals(1, monday.dayOfWeek.value)
        assertEquals(30, monday.minute)
        // The next Monday 06:30 must be after now and less than eight days away.
        assertTrue(monday.isAfter(LocalDateTime.now()) && monday.isBefore(LocalDateTime.now().plusDays(8)))

        // Saving again cancels the alarms of reminders that are gone.
        ReminderScheduler.saveEntries(context, emptyList())
        assertTrue(alarms.isEmpty())
        // The stored list is emptied too, not only the alarms.
        assertEquals(emptyList<Any>(), ReminderScheduler.loadEntries(context))
    }

    @Test
    fun theReminderShowsItsShownTitleAndSetsItsNextAlarm() {
        ReminderScheduler.saveEntries(context, listOf(
            Reminder(id = "a", title = "Devotion", hour = 6, minute = 30, weekdays = emptyList(), enabled = true, showTitle = true),
        ))
        // Cancels the alarms saveEntries set, so the count after onReceive reflects only the alarm
        // the receiver sets itself.
        alarms.toList().forEach { context.getSystemService(AlarmManager::class.java)!!.cancel(it.operation!!) }
        // The receiver finds the reminder in the stored entries by the id extra.
        PeribadiReminderReceiver().onReceive(context, Intent().putExtra("peribadi_reminder_id", "a"))
        val shown = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Devotion", shadowOf(shown).contentTitle)
        // The receiver armed exactly one next alarm.
        assertEquals(1, alarms.size)
        // A removed reminder's late alarm shows nothing.
        PeribadiReminderReceiver().onReceive(context, Intent().putExtra("peribadi_reminder_id", "gone"))
        // The count stays at the one notification posted above.
        assertEquals(1, shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.size)
    }
}
