package app.ui.theme

import android.app.Activity
import android.os.Build
import android.view.View
import attendance.model.AttendanceHouseholdMember
import app.finance.model.CategoryTotal
import com.melvaza.churchos.membership.model.BaptismClassRecord

/**
 * Each branch casts first and second to its own types, so a value of the wrong type for the chosen
 * branch throws ClassCastException when invoked.
 */
@Suppress("UNCHECKED_CAST")
class ActionLambda(val flag: Boolean, val first: Any?, val second: Any?, val branch: Int) : kotlin.jvm.functions.Function0<kotlin.Unit> {

    /**
     * This constructor always selects branch 0, with the view in first and the color scheme in
     * second.
     */
    constructor(view: View, colorScheme: r0.r0_2, flag: Boolean) : this(flag, view, colorScheme, 0)

    override fun invoke() {
        when (branch) {
            0 -> {
                val context = (first as View).context
                // The view's context must itself be an Activity; a wrapped context fails this
                // cast.
                val window = (context as Activity).window
                window.statusBarColor = O0.N_2.x((second as r0.r0_2).n)
                // Pick the insets controller matching the platform level; light status bar icons unless flag is set
                val sdk = Build.VERSION.SDK_INT
                (if (sdk >= 35) T1.V_2(window) else if (sdk >= 30) T1.U_2(window) else T1.S_2(window)).c(!flag)
            }
            1 -> {
                val memberId = (first as AttendanceHouseholdMember).memberId
                val selected = second as v0.U_2<Set<String>>
                // A new set is assigned rather than mutated in place; adding a present id or
                // removing an absent one leaves the contents unchanged.
                selected.value = if (flag) selected.value + memberId else selected.value - memberId
            }
            2 -> {
                val mimeTypes = arrayOf(
                    "application/pdf",
                    "text/csv",
                    "text/comma-separated-values",
                    "text/plain",
                )
                // Both launchers receive the same MIME list; flag only chooses which one is
                // started.
                if (flag) {
                    val launchImageOrPdf = first as d.h_2<Array<String>>
                    launchImageOrPdf.c(mimeTypes)
                } else {
                    val launchCsvImport = second as d.h_2<Array<String>>
                    launchCsvImport.c(mimeTypes)
                }
            }
            3 -> {
                // Only the state chosen by flag is set to true; the other is left untouched.
                if (flag) (first as v0.U_2<Boolean>).value = true else (second as v0.U_2<Boolean>).value = true
            }
            4 -> {
                val facilityCodes: v0.L0_2<Map<String, String?>> = second as v0.U_2<Map<String, String?>>
                // With flag set, only keys prefixed "finance." are forwarded, e.g.
                // {"finance.fund", "hall"} becomes {"finance.fund"}.
                val updates = if (flag) {
                    facilityCodes.value.filterKeys { it.startsWith("finance.") }
                } else {
                    facilityCodes.value
                }
                val onFacilityCodesChanged = first as kotlin.jvm.functions.Function1<Map<String, String?>, kotlin.Unit>
                onFacilityCodesChanged(updates)
            }
            5 -> {
                // The callback runs only when flag is false, and a null record is passed through
                // unchanged.
                if (!flag) (first as kotlin.jvm.functions.Function1<BaptismClassRecord?, kotlin.Unit>).invoke(second as BaptismClassRecord?)
            }
            else -> {
                // Any branch value above 5 lands here.
                val category = (first as CategoryTotal).category
                val selected = second as v0.U_2<Set<String>>
                selected.value = if (flag) selected.value + category else selected.value - category
            }
        }
    }
}
