/*
 * A no-argument callback that writes its fixed value into the state holder, with action choosing
 * the write rule. Most codes, and any code outside 0 to 20, just overwrite the holder. Codes 5 and
 * 7 toggle between the value and an empty string. Code 10 appends after a separator, code 18 hands
 * the holder to StateUpdates.update, and code 19 toggles between the value and null.
 * MinutesSectionContent builds instances with codes 2 and 3 for its channel options.
 */
package app.management.ui

import app.ui.forms.FormLists
import app.ui.pickers.PickerLists
import app.ui.text.StateUpdates

class AssignStateAction(
    val value: String,
    val state: v0.U_2<String?>,
    val action: Int,
) : () -> Unit {
    override fun invoke() {
        val newValue = this.value
        val target = this.state
        // The branch is chosen again on every call. An unlisted code falls to the else branch and
        // overwrites, like code 0.
        when (this.action) {
            0 -> {
                target.value = newValue
            }
            1 -> {
                target.value = newValue
            }
            2 -> {
                target.value = newValue
            }
            3 -> {
                target.value = newValue
            }
            4 -> {
                target.value = newValue
            }
            5 -> {
                // Selecting the current value again clears it
                target.value = if (target.value != newValue) newValue else ""
            }
            6 -> {
                target.value = newValue
            }
            7 -> {
                target.value = if (target.value != newValue) newValue else ""
            }
            8 -> {
                target.value = newValue
            }
            9 -> {
                target.value = newValue
            }
            // This reads target.value as a non-null String, so it expects the holder to already
            // hold text. Example: current "Budget" and value "Notes" give "Budget · Notes";
            // current "  " gives just "Notes".
            10 -> {
                val options = FormLists.items
                // Appends to non-blank text with a middle-dot separator
                target.value = if (!(target.value as String).isBlank()) (target.value as String) + " \u00b7 " + newValue else newValue
            }
            11 -> {
                target.value = newValue
            }
            12 -> {
                target.value = newValue
            }
            13 -> {
                target.value = newValue
            }
            14 -> {
                target.value = newValue
            }
            15 -> {
                target.value = newValue
            }
            16 -> {
                val options = PickerLists.items
                target.value = newValue
            }
            17 -> {
                val options = PickerLists.items
                target.value = newValue
            }
            18 -> {
                StateUpdates.update(newValue, target)
            }
            19 -> {
                // A repeat tap clears to null rather than to an empty string. Example: current "A"
                // with value "A" gives null, and current null gives "A".
                target.value = if (target.value == newValue) null else newValue
            }
            20 -> {
                target.value = newValue
            }
            else -> {
                target.value = newValue
            }
        }
    }
}
