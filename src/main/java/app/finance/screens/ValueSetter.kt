/*
 * Wraps one MutableState in a single-argument callback. Most kinds cast the argument and write it
 * directly, a few parse, toggle or reshape it first, and kind 24 returns a disposal callback
 * instead of writing.
 */
package app.finance.screens

import androidx.compose.runtime.MutableState
import app.effects.DisposeAction
import app.finance.model.ImportCandidate
import app.finance.model.ImportGroup
import app.finance.model.PFEntry
import app.finance.model.PFFilter
import app.finance.ui4.DateUtils
import app.church.screens.HomeTab
import java.time.LocalDate

// One class for many state setters; `kind` picks the conversion applied before writing the state.
class ValueSetter(val kind: Int, val state: MutableState<Any?>) : (Any?) -> Any? {
    /**
     * Each cast expects the type that matches its kind; an argument of another type throws
     * ClassCastException.
     */
    override fun invoke(v: Any?): Any? {
        when (kind) {
            0 -> state.value = v as String
            1 -> {
                val text = v as String
                // An unparsable date leaves the state unchanged.
                Result.runCatching { state.value = DateUtils.toEpochMillis(LocalDate.parse(text)) }
            }
            2 -> state.value = v as String
            3 -> state.value = v as String
            4 -> state.value = v as String
            5 -> state.value = v as Boolean
            6 -> {
                val text = v as String
                // As with kind 1, text that does not parse as an ISO date leaves the state as it
                // was.
                Result.runCatching { state.value = DateUtils.toEpochMillis(LocalDate.parse(text)) }
            }
            7 -> {
                val id = v as String
                // Only the candidate with the matching id has its include flag flipped. An unknown
                // id still writes a new list with equal contents.
                state.value = (state.value as List<ImportCandidate>).map { if (it.id == id) it.copy(include = !it.include) else it }
            }
            8 -> state.value = v as ImportGroup
            9 -> state.value = v as Boolean
            10 -> state.value = v as String
            11 -> state.value = v as Int
            12 -> state.value = v as Long
            13 -> state.value = (v as PFEntry).date
            14 -> state.value = v as PFEntry
            // Only the filter's text changes; its other fields are kept.
            15 -> state.value = (state.value as PFFilter).copy(text = v as String)
            16 -> state.value = v as Long
            17 -> {
                val id = v as String
                // Only an id that matches a ScreenOption entry name is stored; any other id is
                // ignored.
                ScreenOption.entries.firstOrNull { it.name == id }?.let { state.value = it.name }
            }
            18 -> state.value = v as String
            // Kinds 19 to 21 store the tab's enum name, not the tab itself.
            19 -> state.value = (v as HomeTab).name
            20 -> state.value = (v as HomeTab).name
            21 -> state.value = (v as HomeTab).name
            22 -> state.value = v as String
            // The state receives the negation of the argument, so passing true stores false.
            23 -> state.value = !(v as Boolean)
            // DisposableEffect body: hands back the disposal callback for this state.
            24 -> return DisposeAction(18, state)
            25 -> state.value = v as String
            26 -> state.value = v as String
            27 -> state.value = v as Boolean
            28 -> state.value = v as Boolean
            else -> state.value = v as String
        }
        // Every kind except 24 returns Unit.
        return Unit
    }
}
