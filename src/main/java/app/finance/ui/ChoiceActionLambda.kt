/*
 * A no-argument action whose behaviour is chosen by an integer kind, using three payload slots
 * (target, arg, value) and a boolean flag. The secondary constructors only reorder their arguments
 * into those slots, and the set-callback constructor always picks kind 7. invoke runs the matching
 * branch for kinds 0 to 6 and returns. Any other kind is treated as a toggle of one string in a
 * set. Each branch casts the slots to the types it expects, so a kind paired with the wrong
 * payload fails with ClassCastException.
 */
package app.finance.ui

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.notifications.SessionViewModel
import app.ministry.MinistryViewModel
import app.calmevik.DevotionViewModel
import app.calmevik.FetchCalmeVikProgress
import com.melvaza.churchos.growth.model.CalmeVikDay
import com.melvaza.churchos.ministry.model.AturcaraTemplateRow
import com.melvaza.churchos.ministry.model.ChecklistTemplateItem
import com.melvaza.churchos.network.AvailableContext
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ChoiceActionLambda private constructor(val kind: Int, val flag: Boolean, val target: Any?, val arg: Any?, val value: Any?) : () -> Unit {

    /**
     * Always builds kind 7, so invoke reaches the set-toggle path with onChange as the callback,
     * set as the current set and s as the element.
     */
    constructor(onChange: Function1<Set<String>, Unit>, flag: Boolean, set: Set<String>, s: String) : this(7, flag, onChange, set, s)

    constructor(viewModel: ViewModel, s: String, value: Any?, flag: Boolean, kind: Int) : this(kind, flag, viewModel, s, value)

    constructor(target: Any?, arg: Any?, flag: Boolean, value: Any?, kind: Int) : this(kind, flag, target, arg, value)

    constructor(flag: Boolean, target: Function<*>?, arg: Any?, value: Any?, kind: Int) : this(kind, flag, target, arg, value)

    @OptIn(ExperimentalMaterial3Api::class)
    override fun invoke() {
        // Kind 0 launches SwitchSpaceJob in the given scope with the session view model, the flag
        // and the chosen context.
        if (this.kind == 0) {
            (this.target as CoroutineScope).launch(block = SwitchSpaceJob(this.arg as SessionViewModel, this.flag, this.value as AvailableContext))
        }
        if (this.kind == 1) {
            val id: String = (this.value as CalmeVikDay).id
            val stable: DevotionViewModel = this.target as DevotionViewModel
            // Kind 1 passes the inverted flag to FetchCalmeVikProgress along with the arg string
            // and the day's id, running in the view model's own scope.
            stable.viewModelScope.launch(
                block = FetchCalmeVikProgress(
                    stable,
                    this.arg as String,
                    id,
                    this.flag.not(),
                    null
                )
            )
        }
        // Kind 2 always sets the arg state to true, but calls the callback only when flag is
        // false, with the text trimmed: "  abc " becomes "abc".
        if (this.kind == 2) {
            (this.arg as MutableState<Boolean>).value = true
            if (!this.flag) {
                (this.target as Function1<String, Unit>)
                    .invoke((this.value as MutableState<String>).value.trim())
            }
        }
        var localDate: LocalDate
        if (this.kind == 3) {
            // The picked millis are read as a UTC date, so 0 gives 1970-01-01. With flag false, a
            // later date is clamped to LocalDate.now() in the system zone. The value state is
            // reset to false even when nothing was picked.
            val selectedMillis: Long? = (this.target as DatePickerState).selectedDateMillis
            if (selectedMillis != null) {
                localDate = Instant.ofEpochMilli(selectedMillis.toLong()).atZone(
                    ZoneOffset.UTC
                ).toLocalDate()
                if (!(this.flag) && localDate.isAfter(LocalDate.now())) {
                    localDate = LocalDate.now()
                }
                (this.arg as Function1<String, Unit>).invoke(localDate.toString())
            }
            (this.value as MutableState<Boolean>).value = false
        }
        // Kind 4 does nothing when flag is true or when the target callback is null.
        if (this.kind == 4 && !this.flag) {
            ((this.target as Function2<String, String, Unit>?)?.invoke(this.arg as String, this.value as String) ?: Unit)
        }
        // Kinds 5 and 6 differ only in the model type and call, and flag picks the "active" or
        // "archived" status string.
        if (this.kind == 5) {
            val key: String = (this.value as AturcaraTemplateRow).id
            (this.target as MinistryViewModel).removeRow(this.arg as String, key, if (this.flag) "active" else "archived")
        }
        if (this.kind == 6) {
            val key: String = (this.value as ChecklistTemplateItem).id
            (this.target as MinistryViewModel).removeItem(this.arg as String, key, if (this.flag) "active" else "archived")
        }
        // Returning here keeps kinds 0 to 6 away from the set casts below, which would fail on
        // their payloads.
        if (this.kind in 0..6) {
            return
        }

        // Any other kind passes the updated set to the callback
        val s: String = this.value as String
        val set: Set<String> = this.arg as Set<String>
        // flag true adds s to the current set and false removes it. The resulting set goes to
        // target.
        val linkedHashSet: Set<String> = if (this.flag) set + s else set - s
        (this.target as Function1<Set<String>, Unit>).invoke(linkedHashSet)
    }
}
