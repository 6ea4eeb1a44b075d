/*
 * Tests the personal reading features under Robolectric: the stored log of reading days, the daily
 * reminder alarms, the reminder receiver's notification, and the streak card on the devotion
 * screen. Each test starts from emptied reading preferences. It then either seeds keys such as
 * days_m1 and reminder_on_m1 directly or drives the Compose UI. Results are checked through the
 * shadow AlarmManager, the shadow NotificationManager or the same preferences file. Alarm times
 * are reduced to local dates and hours in the system zone, so the checks do not depend on exact
 * milliseconds.
 */
package app.finance.ui4

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.isToggleable
import testsupport.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.ui.dialogs.ReadingPreferences
import app.ui.dialogs.TodayReading
import com.melvaza.churchos.R
import com.melvaza.churchos.personal.reading.TodayReadingReminderReceiver
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReadingReminderSchedulerTest {
    @get:Rule
    val compose = createComposeRule()
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each use reopens the preferences file the code under test writes to; every key
     * in it ends with the member id.
     */
    private val prefs get() = context.getSharedPreferences("com.melvaza.churchos.peribadi_reading", Context.MODE_PRIVATE)
    /**
     * Also a getter, so each read reflects the alarms set or cancelled since the last one.
     */
    private val alarms get() = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms

    @Before
    fun clean() {
        // commit, not apply, so the clearing is written before the test body reads the file.
        prefs.edit().clear().commit()
    }

    /**
     * Turns each alarm's trigger time into its local date; because the result is a set, two alarms
     * on one day count once.
     */
    private fun alarmDays() = alarms.map {
        Instant.ofEpochMilli(it.triggerAtTime).atZone(ZoneId.systemDefault()).toLocalDate()
    }.toSet()

    @Test
    fun theReadingLogKeepsValidDistinctDaysAndDefaultsTheBestStreakToZero() {
        // The stored text mixes a padded valid date, a non-date, a duplicate and a month 13. Only
        // the two distinct valid days should survive, and with no stored best streak the trimmed
        // best defaults to 0.
        prefs.edit().putString("days_m1", "2024-05-01, nonsense,2024-05-01,2024-13-01,2024-05-02").commit()
        val log = ReadingPrefsStore.loadReadingDays(prefs, "m1")
        assertEquals(setOf("2024-05-01", "2024-05-02"), log.days)
        assertEquals(0, log.trimmedBest)
        // An unknown member gives an empty log rather than an error.
        assertEquals(emptySet<String>(), ReadingPrefsStore.loadReadingDays(prefs, "nobody").days)
    }

    @Test
    fun remindersCoverTheComingDaysNotYetReadAndAreClearedWhenTurnedOff() {
        val today = LocalDate.now()
        // The member id is cleaned to letters, digits, '-' and '_' before it names the keys.
        prefs.edit().putBoolean("reminder_on_m1", true).putInt("reminder_minutes_m1", 7 * 60)
            .putString("days_m1", "${today.plusDays(2)},${today.plusDays(4)}").commit()
        // The stored minutes are 7 * 60 = 420, meaning 07:00 local time, which the loop below
        // checks on every alarm.
        ReadingReminderScheduler.scheduleReminders(context, "m/1!")
        // Today is dropped before comparing, because whether today gets an alarm depends on
        // whether 07:00 has already passed. The expected set shows the window ends six days ahead.
        val days = alarmDays()
        // Days 1 to 6 ahead are always in the future; 2 and 4 are already read.
        assertEquals(setOf(1L, 3L, 5L, 6L).map { today.plusDays(it) }.toSet(), days - today)
        alarms.forEach {
            assertEquals(7, Instant.ofEpochMilli(it.triggerAtTime).atZone(ZoneId.systemDefault()).hour)
        }

        // Turning the flag off and rescheduling has to cancel every alarm set above, not only stop
        // new ones.
        prefs.edit().putBoolean("reminder_on_m1", false).commit()
        ReadingReminderScheduler.scheduleReminders(context, "m1")
        assertTrue(alarms.isEmpty())
    }

    @Test
    fun theReminderShowsTodaysReadingNotification() {
        // The receiver is called directly with its extras and no alarm; the title and body extras
        // become the notification's title and text.
        TodayReadingReminderReceiver().onReceive(
            context,
            Intent(context, TodayReadingReminderReceiver::class.java)
                .putExtra("member", "m1").putExtra("title", "Today's reading").putExtra("body", "Psalm 23"),
        )
        val shown = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Today's reading", shadowOf(shown).contentTitle)
        assertEquals("Psalm 23", shadowOf(shown).contentText)
    }

    @Test
    fun checkingInTodayStartsTheStreakAndIsKept() {
        // Renders the devotion screen for member m1 with a reading; the trailing callback is empty
        // because this test doesn't observe it.
        compose.setContent { DevotionContent("m1", TodayReading("JHN.3", "John 3", null, false), enabled = true) {} }
        compose.onNodeWithText(context.getString(R.string.mark_as_read)).performClick()
        compose.onNodeWithText(context.getString(R.string.checked_in_today)).assertExists()
        compose.onNodeWithText(context.getString(R.string.current_streak_n_days, 1)).assertExists()
        // Reads back through ReadingPreferences, not the raw file, showing that the UI's check-in
        // lands in the same log.
        assertTrue(LocalDate.now().toString() in ReadingPreferences(context, "m1").getReadingLog().days)
    }

    /** D23: before today's check-in the streak counts back from yesterday; the log keeps 400 days, and the longest run still counts the day trimmed. */
    @Test
    fun theStreakCountsFromYesterdayAndTheLongestRunOutlivesTheLogsTrim() {
        val today = LocalDate.now()
        // Seeds the 400 days before today, oldest first, leaving today out.
        prefs.edit().putString("days_m1", (1L..400L).map { today.minusDays(it) }.sorted().joinToString(",")).commit()
        compose.setContent { DevotionContent("m1", TodayReading("JHN.3", "John 3", null, false), enabled = true) {} }
        // With today not yet read, the streak counts back from yesterday and so shows 400.
        compose.onNodeWithText(context.getString(R.string.current_streak_n_days, 400)).assertExists()
        compose.onNodeWithText(context.resources.getQuantityString(R.plurals.longest_streak_days, 400, 400)).assertExists()

        // Checking in adds today, giving 401 days in a row. The longest streak shows 401 even
        // though the trimmed log keeps only 400 entries.
        compose.onNodeWithText(context.getString(R.string.mark_as_read)).performClick()
        compose.onNodeWithText(context.resources.getQuantityString(R.plurals.longest_streak_days, 401, 401)).assertExists()
        val log = ReadingPrefsStore.loadReadingDays(prefs, "m1")
        assertEquals(400, log.days.size)
        // The trim drops the oldest day, 400 days back, and keeps today.
        assertTrue(today.toString() in log.days && today.minusDays(400).toString() !in log.days)
    }

    @Test
    fun theStreakCardsSwitchTurnsTheDailyReminderOn() {
        // Granted, the permission request answers at once.
        shadowOf(context as android.app.Application).grantPermissions("android.permission.POST_NOTIFICATIONS")
        compose.setContent { DevotionContent("m1", TodayReading("JHN.3", "John 3", null, false), enabled = true) {} }
        // onNode needs exactly one match, so the reminder switch must be the screen's only
        // toggleable node.
        compose.onNode(isToggleable()).performClick()
        // Lets the permission answer and the scheduling settle before the preference and alarm
        // checks.
        compose.waitForIdle()
        assertTrue(prefs.getBoolean("reminder_on_m1", false))
        assertTrue(alarms.isNotEmpty())
    }
}
