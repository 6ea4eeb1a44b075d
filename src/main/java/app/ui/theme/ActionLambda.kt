/*
 * Runs one of seven UI actions with no arguments, picked by `branch`. `flag` chooses between two
 * behaviours inside most branches, and `first` and `second` hold the captured objects. Branches 1,
 * 3 and the else path update Compose mutable state, branch 2 starts one of two activity result
 * launchers, and branches 4 and 5 call a captured callback. Branch 0 restyles the status bar of
 * the hosting activity.
 */
package app.ui.theme

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat
import android.view.View
import attendance.model.AttendanceHouseholdMember
import app.finance.model.CategoryTotal
import com.melvaza.churchos.membership.model.BaptismClassRecord

@Suppress("UNCHECKED_CAST")
class ActionLambda(val flag: Boolean, val first: Any?, val second: Any?, val branch: Int) : () -> Unit {

    /**
     * Builds the branch 0 action: `view` goes in `first` and `colorScheme` in `second`.
     */
    constructor(view: View, colorScheme: ColorScheme, flag: Boolean) : this(flag, view, colorScheme, 0)

    override fun invoke() {
        when (branch) {
            0 -> {
                val context = (first as View).context
                // Fails with `ClassCastException` unless the view's context is itself an
                // `Activity`, not a wrapper around one.
                val window = (context as Activity).window
                // `toArgb` turns the scheme's background colour into the packed int the window
                // expects.
                window.statusBarColor = (second as ColorScheme).background.toArgb()
                // The insets controller matches the platform level; light status bar icons unless
                // flag is set
                WindowCompat.getInsetsController(window, first).isAppearanceLightStatusBars = !flag
            }
            1 -> {
                val memberId = (first as AttendanceHouseholdMember).memberId
                val selected = second as androidx.compose.runtime.MutableState<Set<String>>
                // A new set is assigned rather than changed in place, so state readers see the
                // update; `flag` true adds `memberId`, false removes it, and adding an id already
                // present leaves the set equal.
                selected.value = if (flag) selected.value + memberId else selected.value - memberId
            }
            2 -> {
                val mimeTypes = arrayOf(
                    "application/pdf",
                    "text/csv",
                    "text/comma-separated-values",
                    "text/plain",
                )
                // Both launchers receive the same list of MIME types; `flag` only decides which
                // launcher runs.
                if (flag) {
                    val launchImageOrPdf = first as ActivityResultLauncher<Array<String>>
                    launchImageOrPdf.launch(mimeTypes)
                } else {
                    val launchCsvImport = second as ActivityResultLauncher<Array<String>>
                    launchCsvImport.launch(mimeTypes)
                }
            }
            3 -> {
                // Either state is only ever set to true here; `flag` selects which one.
                if (flag) (first as androidx.compose.runtime.MutableState<Boolean>).value = true else (second as androidx.compose.runtime.MutableState<Boolean>).value = true
            }
            4 -> {
                val facilityCodes: androidx.compose.runtime.State<Map<String, String?>> = second as androidx.compose.runtime.MutableState<Map<String, String?>>
                // With `flag` set only keys starting with `finance.` survive, so {finance.a=x,
                // b=y} becomes {finance.a=x}; otherwise the whole map is passed on.
                val updates = if (flag) {
                    facilityCodes.value.filterKeys { it.startsWith("finance.") }
                } else {
                    facilityCodes.value
                }
                val onFacilityCodesChanged = first as kotlin.jvm.functions.Function1<Map<String, String?>, kotlin.Unit>
                onFacilityCodesChanged(updates)
            }
            5 -> {
                // The callback runs only when `flag` is false, and the record it receives may be
                // null.
                if (!flag) (first as kotlin.jvm.functions.Function1<BaptismClassRecord?, kotlin.Unit>).invoke(second as BaptismClassRecord?)
            }
            else -> {
                // Same add-or-remove toggle as branch 1, keyed by category; reached for 6 and any
                // other unmatched branch value.
                val category = (first as CategoryTotal).category
                val selected = second as androidx.compose.runtime.MutableState<Set<String>>
                selected.value = if (flag) selected.value + category else selected.value - category
            }
        }
    }
}
