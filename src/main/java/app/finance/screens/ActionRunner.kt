/*
 * Bundles one deferred UI action into a no-argument function object. The primary constructor
 * stores five untyped slots plus an integer kind, and invoke casts each slot to the type that kind
 * expects before running it. The secondary constructors fix the slot order for kinds 1 and 3, so
 * each caller's arguments land where invoke reads them. Most branches write a change through a
 * repository or vault and then reset MutableState values owned by the caller, so the screen
 * reflects the action.
 */
package app.finance.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import app.finance.model.ImportGroup
import app.finance.update.LedgerRepository
import app.finance.ui2.ActionDispatcher
import app.finance.ui.SwitchFunction
import app.finance.ui4.ReadingReminderScheduler
import app.screens.LocalAppState
import app.screens.requestNotificationPermission
import app.screens.DocumentVault
import app.screens.PeribadiJournalEntry
import app.screens.Reminder
import app.collections.VaultOperation
import app.ui.dialogs.ReadingPreferences
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerState

/**
 * Slots are typed Any so one class serves every kind; a slot holding the wrong type for the chosen
 * kind fails with ClassCastException only when invoke runs.
 */
class ActionRunner(
    val target: Any,
    val payload: Any,
    val state: MutableState<Any?>,
    val extra: Any?,
    val callback: Any?,
    val kind: Int
) : (() -> Unit) {
    /**
     * Puts preferences in target, the time picker in payload, the dialog flag in state, the
     * context in extra and the text in callback, with kind 1.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    constructor(preferences: ReadingPreferences, timeState: TimePickerState, context: Context, text: String, showDialog: MutableState<Any?>) : this(preferences, timeState, showDialog, context, text, 1)
    /**
     * Puts the vault in target and the context in payload, then the reminder state, pending
     * reminder and permission launcher, with kind 3.
     */
    constructor(vault: DocumentVault, reminderState: MutableState<Any?>, pendingReminder: MutableState<Any?>, context: Context, launcher: ManagedActivityResultLauncher<String, Boolean>) : this(vault, context, reminderState, pendingReminder, launcher, 3)

    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                // Kind 0 removes all entry ids of the import group in one update tagged with its
                // batch id, then reports the count; 12 ids give "Deleted 12 entries."
                val items = (payload as ImportGroup).entryIds
                (target as LedgerRepository).update(ActionDispatcher(items, 28, payload.batchId))
                state.value = "Deleted ${items.size} entries."
                (extra as MutableState<Any?>).value = false
                (callback as MutableState<Any?>).value = null
            }
            1 -> {
                // For example, an hour of 7 and a minute of 30 give 450.
                val timeState = payload as TimePickerState
                // Hours and minutes of the picked time, as minutes of the day
                (target as ReadingPreferences).setReminder(timeState.hour * 60 + timeState.minute, true)
                // Scheduling runs after the preference is saved, using the context and text passed
                // to the constructor.
                ReadingReminderScheduler.scheduleReminders(extra as Context, callback as String)
                // Setting the dialog flag to false closes the dialog once the reminder is in
                // place.
                state.value = false
            }
            2 -> {
                // Kind 2 trims the title before cutting it to 200 characters, so leading spaces
                // don't use up the limit; the body is cut to 20000 characters without trimming.
                val title = (state.value as String).trim().toString().take(200)
                val body = ((extra as MutableState<*>).value as String).take(20000)
                val journal = (payload as PeribadiJournalEntry).copy(title = title, body = body)
                (target as DocumentVault).updateData(VaultOperation(1, journal))
                LocalAppState
                (callback as MutableState<Any?>).value = null
            }
            3 -> {
                // Kind 3 trims only the reminder title and cuts it to 100 characters; all other
                // fields are copied unchanged.
                val reminder = (state.value as Reminder).copy(title = (state.value as Reminder).title.trim().toString().take(100))
                (target as DocumentVault).updateData(VaultOperation(3, reminder))
                LocalAppState
                (extra as MutableState<Any?>).value = null
                // Notification permission is requested only after the reminder is saved and the
                // pending state cleared.
                requestNotificationPermission(payload as Context, target as DocumentVault, callback as ManagedActivityResultLauncher<String, Boolean>)
            }
            else -> {
                (target as DocumentVault).updateData(SwitchFunction((payload as Reminder).id, 28))
                LocalAppState
                state.value = null
                requestNotificationPermission(extra as Context, target as DocumentVault, callback as ManagedActivityResultLauncher<String, Boolean>)
            }
        }
    }
}
