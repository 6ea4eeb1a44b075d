package app.finance.ui3

import com.melvaza.churchos.finance.model.SpecialOfferingLine
import com.melvaza.churchos.finance.model.WeeklyReportRow
import java.util.UUID

/** Appends a blank special-offering line; mode 0 reports the new line list, any other mode the updated row. */
internal class AddSpecialOfferingAction(
    private val mode: Int,
    private val onChange: (Any) -> Unit,
    private val row: WeeklyReportRow,
) : () -> Unit {
    /** Invokes the locally captured action. */
    override fun invoke() {
        // onChange gets a List<SpecialOfferingLine> in mode 0 and a WeeklyReportRow otherwise, so
        // the callback must expect the type matching its mode.
        when (mode) {
            0 -> {
                val specialOfferings = row.specialOfferings
                // A random UUID keeps each new blank line's id distinct even when several are
                // added.
                val id = UUID.randomUUID().toString()
                onChange(specialOfferings + SpecialOfferingLine(id, "", ""))
            }
            else -> {
                val specialOfferings = row.specialOfferings
                val id = UUID.randomUUID().toString()
                onChange(row.copy(specialOfferings = specialOfferings + SpecialOfferingLine(id, "", "")))
            }
        }
    }
}
