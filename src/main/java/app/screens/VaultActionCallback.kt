/*
 * Runs as a no-argument callback that applies one vault change chosen by mode. Mode 0 destroys the
 * vault and empties the scheduled reminders, mode 1 removes a document and mode 2 removes a
 * journal entry. Any other mode saves the text held in state as a new entry.
 */
package app.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import app.finance.ui.SwitchFunction
import app.finance.ui4.ReminderScheduler
import app.util.StringUtils

class VaultActionCallback(
    private val store: DocumentVault,
    private val argument: Any?,
    private val state: MutableState<Any?>,
    private val mode: Int
) : () -> Unit {
    /**
     * Fixes mode 3 and swaps the roles: the third parameter becomes argument, the flag that is set
     * false at the end, while state holds the text.
     */
    constructor(store: DocumentVault, state: MutableState<Any?>, argument: MutableState<Any?>) : this(store, argument, state, 3)
    override fun invoke() {
        val arg = argument
        when (mode) {
            0 -> {
                store.destroy()
                ReminderScheduler.saveEntries(arg as Context, emptyList())
                state.value = false
            }
            1 -> {
                val id = (arg as PeribadiDocument).id
                val removed = store.updateData(SwitchFunction(id, 27))
                // The stored file is deleted only when updateData reports true.
                if (removed) {
                    store.docFile(id).delete()
                }
                // The state is cleared whether or not anything was removed.
                state.value = null
            }
            2 -> {
                val id = (arg as PeribadiJournalEntry).id
                store.updateData(SwitchFunction(id, 29))
                state.value = null
            }
            else -> {
                // If trimming and truncation leave nothing, the save is skipped, but the flag in
                // arg is still set to false.
                val text = StringUtils.truncate(20000, StringUtils.trim(state.value as String).toString())
                if (!text.isEmpty()) {
                    store.updateData(VaultEntryAction(text, 0))
                }
                (arg as MutableState<Boolean>).value = false
            }
        }
    }
}
