/*
 * Composable pieces for a daily devotion card: they pick today's reading, let the member tick it
 * off, show reading streaks and manage a daily reminder. resolveTodayReading yields a
 * TodayReading, which ReadingCard renders. CheckInButton toggles today's entry in
 * ReadingPreferences and reschedules reminders through ReadingReminderScheduler. StreakSection and
 * StreakCard read the same preferences object. DevotionEntry and DevotionContent remember one
 * ReadingPreferences per member and pass it to every child, so a check-in or reminder change in
 * one child shows up in the others.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("DevotionScreens")

package app.finance.ui4

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.format.DateFormat
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.ui.SectionCard
import app.ui.dialogs.ReadingPreferences
import app.ui.dialogs.TodayReading
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.R
import com.melvaza.churchos.growth.model.DailyDevotion
import com.melvaza.churchos.growth.model.CalmeVikEntry
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeParseException
import java.util.Locale

/**
 * Hosts content under a LazySaveableStateHolder that sits between the outer saveable registry and
 * everything nested inside, so state saved by nested rememberSaveable calls goes into this
 * holder's map.
 */
@Composable
fun ProvideLocalizedContent(content: @Composable (SaveableStateHolder) -> Unit) {
    val currentRegistry = LocalSaveableStateRegistry.current
    // Keyed on the current registry, so a new outer registry creates a new holder; on save the
    // holder flattens its state with performSave, and on restore it is rebuilt from that map.
    val holder = rememberSaveable(
        currentRegistry,
        saver = Saver<LazySaveableStateHolder, Map<String, List<Any?>>>(
            save = { it.performSave() },
            restore = { LazySaveableStateHolder(currentRegistry, it) },
        ),
    ) {
        LazySaveableStateHolder(currentRegistry, emptyMap())
    }
    // The holder is provided as the registry before rememberSaveableStateHolder runs, so the inner
    // holder registers with it; wrappedHolder is assigned before content receives the holder in
    // the same pass.
    CompositionLocalProvider(LocalSaveableStateRegistry provides holder) {
        holder.wrappedHolder = rememberSaveableStateHolder()
        content(holder)
    }
}

/**
 * Compact entry card; the reading is always clickable, and a null memberId goes through orEmpty
 * for both the preferences key and the scheduler key, so both stay in step.
 */
@Composable
fun DevotionEntry(memberId: String?, reading: TodayReading, onOpenBible: () -> Unit, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // Preferences are recreated only when memberId changes, which keeps the same object across
    // recompositions for the check-in and streak sections.
    val preferences = remember(memberId) { ReadingPreferences(context, memberId.orEmpty()) }
    SectionCard(modifier = modifier.fillMaxWidth()) {
        ReadingCard(reading = reading, isDone = true, onOpenBible = onOpenBible)
        CheckInButton(preferences = preferences, enabled = true) {
            ReadingReminderScheduler.scheduleReminders(context, memberId.orEmpty())
        }
        StreakSection(preferences = preferences)
    }
}

/**
 * Shows a source label, the reference, an optional title and a tap hint; the whole column opens
 * the Bible only when isDone is true.
 */
@Composable
fun ReadingCard(reading: TodayReading, isDone: Boolean, onOpenBible: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().clickable(enabled = isDone, onClick = onOpenBible),
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        // The label names the plan or the daily devotion based on reading.fromPlan; uppercasing
        // with Locale.ROOT keeps the result the same whatever the device language.
        Text(
            text = stringResource(if (reading.fromPlan) R.string.plan_source else R.string.devotion_source)
                .uppercase(Locale.ROOT),
            style = TextStyles.labelStyle,
            color = ColorTokens.getAccentSoft(),
        )
        Text(
            text = reading.displayReference,
            style = TextStyles.bodyStrongStyle,
            color = ColorTokens.getInk(),
        )
        // A null title skips this line entirely; resolveTodayReading turns blank plan titles into
        // null.
        reading.title?.let {
            Text(
                text = it,
                style = TextStyles.subtitleStyle,
                color = ColorTokens.getInkSoft(),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }
        Text(
            text = stringResource(R.string.tap_read_highlight),
            style = TextStyles.captionStyle.copy(fontWeight = FontWeight.SemiBold),
            color = ColorTokens.getAccent(),
        )
    }
}

/**
 * Turns the reminder on at its stored time, reschedules, then records whether notifications are
 * blocked so StreakCard can show the blocked notice.
 */
fun enableDailyReminders(
    preferences: ReadingPreferences,
    context: Context,
    memberKey: String,
    permissionDenied: MutableState<Boolean>,
) {
    // Keeps the minute-of-day already stored and only flips the enabled flag.
    preferences.setReminder(preferences.reminderMinutes.intValue, true)
    ReadingReminderScheduler.scheduleReminders(context, memberKey)
    // On Android 13+ a missing notification permission counts as denied; otherwise the system setting decides.
    val notificationsDenied = !(
        if (Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") !=
            PackageManager.PERMISSION_GRANTED
        ) {
            // On API 33+ without POST_NOTIFICATIONS this branch yields false, and the negation
            // above turns it into denied.
            false
        } else {
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
        )
    // Writing this state recomposes StreakCard and shows or hides the notifications_blocked text.
    permissionDenied.value = notificationsDenied
}

/**
 * Reminder row with an on/off switch, a tappable time label and a time-picker dialog; the time is
 * stored as minutes after midnight in preferences.reminderMinutes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StreakCard(
    preferences: ReadingPreferences,
    memberKey: String,
    isEnabled: Boolean,
) {
    val context = LocalContext.current
    // Delegated read of the preference state, so a setReminder call recomposes the switch and the
    // label.
    val reminderOn by preferences.reminderOn
    val permissionDenied = remember { mutableStateOf(false) }
    val showTimePicker = remember { mutableStateOf(false) }
    // The result callback ignores the granted flag; enableDailyReminders runs either way and works
    // out denial itself.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        enableDailyReminders(preferences, context, memberKey, permissionDenied)
    }

    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(R.string.reminder_description),
                style = TextStyles.subtitleStyle.copy(fontWeight = FontWeight.SemiBold),
                color = ColorTokens.getInkStrong(),
            )
            // The time is shown only while the reminder is on; tapping it opens the picker unless
            // the card is disabled.
            if (reminderOn) {
                Text(
                    text = buildString {
                        append(stringResource(R.string.reminder_time))
                        append(" · ")
                        // Splits minutes into hours and minutes: 450 gives 450/60 = 7 and 450%60 =
                        // 30, shown as 07:30. Locale.ROOT keeps ASCII digits.
                        append(
                            String.format(
                                Locale.ROOT,
                                "%02d:%02d",
                                preferences.reminderMinutes.intValue / 60,
                                preferences.reminderMinutes.intValue % 60,
                            ),
                        )
                    },
                    style = TextStyles.captionStyle.copy(fontWeight = FontWeight.SemiBold),
                    color = ColorTokens.getAccent(),
                    modifier = Modifier
                        .clickable(enabled = isEnabled) { showTimePicker.value = true }
                        .padding(vertical = 2.dp),
                )
            }
        }
        Switch(
            checked = reminderOn,
            onCheckedChange = { checked ->
                if (!checked) {
                    preferences.setReminder(preferences.reminderMinutes.intValue, false)
                    ReadingReminderScheduler.scheduleReminders(context, memberKey)
                } else if (Build.VERSION.SDK_INT >= 33) {
                    // On API 33+ turning the switch on first asks for the notification permission;
                    // the reminder is enabled in the launcher callback.
                    permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                } else {
                    // Older versions need no runtime permission, so the reminder is enabled at
                    // once.
                    enableDailyReminders(preferences, context, memberKey, permissionDenied)
                }
            },
            enabled = isEnabled,
            colors = SwitchDefaults.colors(
                checkedThumbColor = ColorTokens.getSurface(),
                checkedTrackColor = ColorTokens.getAccent(),
            ),
        )
    }
    // Stays visible until a later enable call finds notifications allowed.
    if (permissionDenied.value) {
        Text(
            text = stringResource(R.string.notifications_blocked),
            style = TextStyles.captionStyle,
            color = ColorTokens.getInkSoft(),
        )
    }

    if (showTimePicker.value) {
        // Opens at the stored time in the device's 12- or 24-hour style.
        val timePickerState = rememberTimePickerState(
            initialHour = preferences.reminderMinutes.intValue / 60,
            initialMinute = preferences.reminderMinutes.intValue % 60,
            is24Hour = DateFormat.is24HourFormat(context),
        )
        // Confirming stores hour*60+minute (21:15 becomes 1275), keeps the reminder on and
        // reschedules; dismissing or cancelling leaves the stored time unchanged.
        AlertDialog(
            onDismissRequest = { showTimePicker.value = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        preferences.setReminder(timePickerState.hour * 60 + timePickerState.minute, true)
                        ReadingReminderScheduler.scheduleReminders(context, memberKey)
                        showTimePicker.value = false
                    },
                ) {
                    Text(text = stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { showTimePicker.value = false }) {
                    Text(text = stringResource(android.R.string.cancel))
                }
            },
            title = { Text(text = stringResource(R.string.reminder_time)) },
            text = { TimePicker(state = timePickerState) },
        )
    }
}

/**
 * Computes the current and longest streaks from the reading log on each composition; log keys that
 * do not parse as ISO dates are dropped.
 */
@Composable
fun StreakSection(preferences: ReadingPreferences) {
    val today = LocalDate.now()
    val loggedDays = preferences.getReadingLog().days.mapNotNull { key ->
        try {
            LocalDate.parse(key)
        } catch (e: DateTimeParseException) {
            null
        }
    }.toSet()
    // The current streak may end yesterday if today is not logged yet.
    var currentStreak = 0
    // Example: today is not logged but yesterday and the day before are, so the cursor starts at
    // yesterday and the streak is 2. If neither today nor yesterday is logged, the streak is 0 and
    // the register_today prompt shows.
    var cursor = today
    if (cursor !in loggedDays && cursor.minusDays(1) in loggedDays) {
        cursor = cursor.minusDays(1)
    }
    while (cursor in loggedDays) {
        currentStreak++
        cursor = cursor.minusDays(1)
    }

    val log = preferences.getReadingLog()
    val sortedDays = log.days.mapNotNull { key ->
        try {
            LocalDate.parse(key)
        } catch (e: DateTimeParseException) {
            null
        }
    }.toSortedSet()
    var longestRun = 0
    var run = 0
    var previous: LocalDate? = null
    // Walks the days in ascending order and resets the run to 1 at each gap: days 1, 2, 3 and 5
    // give runs 1, 2, 3, 1, so longestRun is 3.
    for (day in sortedDays) {
        run = if (previous != null && previous.plusDays(1) == day) run + 1 else 1
        if (run > longestRun) {
            longestRun = run
        }
        previous = day
    }
    // Takes the larger of the log's trimmedBest and the run found in the listed days.
    val longestStreak = maxOf(log.trimmedBest, longestRun)

    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = if (currentStreak == 0) {
                    stringResource(R.string.register_today)
                } else {
                    stringResource(R.string.current_streak_n_days, currentStreak)
                },
                style = TextStyles.subtitleStyle.copy(fontWeight = FontWeight.SemiBold),
                color = ColorTokens.getInkStrong(),
            )
            // The plural resource gets longestStreak both as the quantity and as the format
            // argument.
            if (longestStreak > 0) {
                Text(
                    text = pluralStringResource(R.plurals.longest_streak_days, longestStreak, longestStreak),
                    style = TextStyles.captionStyle,
                    color = ColorTokens.getInkSoft(),
                )
            }
        }
        Text(
            text = stringResource(R.string.total_days_registered),
            style = TextStyles.captionStyle,
            color = ColorTokens.getInkSoft(),
        )
    }
}

/**
 * One button that shows whether today is checked in; pressing it toggles today's entry either way,
 * then runs onCheckIn.
 */
@Composable
fun CheckInButton(preferences: ReadingPreferences, enabled: Boolean, onCheckIn: () -> Unit) {
    // LocalDate.toString gives the ISO yyyy-MM-dd form, the same form StreakSection parses from
    // the log keys.
    val todayKey = LocalDate.now().toString()
    val isToday = todayKey in preferences.getReadingLog().days
    // The trailing Unit makes the lambda's type () -> Unit so it can be passed to both button
    // kinds.
    val onClick = {
        preferences.toggleToday()
        onCheckIn()
        Unit
    }
    // An outlined button means already checked in; the filled accent button asks the member to
    // mark the reading as read.
    if (isToday) {
        OutlinedButton(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            colors = ButtonDefaults.outlinedButtonColors(),
        ) {
            Text(text = stringResource(R.string.checked_in_today))
        }
    } else {
        Button(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            colors = ButtonDefaults.buttonColors(containerColor = ColorTokens.getAccent()),
        ) {
            Text(text = stringResource(R.string.mark_as_read))
        }
    }
}

/**
 * Full devotion panel: enabled gates the reading link, the check-in and the reminder controls
 * together, and all of them share one preferences object per memberId.
 */
@Composable
fun DevotionContent(memberId: String, reading: TodayReading, enabled: Boolean, onOpenBible: () -> Unit) {
    val context = LocalContext.current
    val preferences = remember(memberId) { ReadingPreferences(context, memberId) }
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        ReadingCard(reading = reading, isDone = enabled, onOpenBible = onOpenBible)
        CheckInButton(preferences = preferences, enabled = enabled) {
            ReadingReminderScheduler.scheduleReminders(context, memberId)
        }
        StreakSection(preferences = preferences)
        StreakCard(
            preferences = preferences,
            memberKey = memberId,
            isEnabled = enabled,
        )
    }
}

/**
 * Chooses the plan entry for the current week, or else today's built-in daily devotion, localized
 * when the first configured locale's language code is ms.
 */
@Composable
fun resolveTodayReading(plan: List<CalmeVikEntry>?): TodayReading {
    val configuration = LocalConfiguration.current
    val locale = configuration.locales[0]
    val isMalay = locale.language == "ms"
    val todayDate = LocalDate.now()

    // Recomputed when the plan, the language choice or the date changes; the date is read again on
    // each composition.
    return remember(plan, isMalay, todayDate) {
        var planEntry: CalmeVikEntry? = null
        if (plan != null) {
            // DayOfWeek values run from 1 (Monday) to 7, so a Thursday gives an offset of 3 and
            // steps back to that week's Monday.
            val offsetFromMonday = (todayDate.dayOfWeek.value - DayOfWeek.MONDAY.value).toLong()
            val monday = todayDate.minusDays(offsetFromMonday)
            val mondayKey = monday.toString()

            planEntry = plan.firstOrNull { entry ->
                entry.weekStart.trim() == mondayKey
            }

            // Fall back to any plan week that contains today.
            if (planEntry == null) {
                // Picks the first entry whose parsed weekStart is at most 6 days before today, for
                // entries whose start is not a Monday; weekStart values that fail to parse are
                // skipped.
                planEntry = plan.firstOrNull { entry ->
                    val entryStart = try {
                        LocalDate.parse(entry.weekStart.trim())
                    } catch (e: DateTimeParseException) {
                        null
                    }
                    entryStart != null &&
                        !todayDate.isBefore(entryStart) &&
                        todayDate.isBefore(entryStart.plusDays(7))
                }
            }

            // A matching entry with a blank reference is discarded, so the daily devotion is used
            // in its place.
            if (planEntry != null && planEntry.reference.isBlank()) {
                planEntry = null
            }
        }

        if (planEntry != null) {
            TodayReading(
                reference = planEntry.reference,
                displayReference = planEntry.reference,
                title = planEntry.title.takeIf { it.isNotBlank() },
                fromPlan = true,
            )
        } else {
            // For the fallback, the plain reference is kept in reference and the localized form is
            // used only for display.
            val fallback = DailyDevotion.forToday()
            TodayReading(
                reference = fallback.reference,
                displayReference = fallback.localizedReference(isMalay),
                title = fallback.content(isMalay).title,
                fromPlan = false,
            )
        }
    }
}
