package app.finance.ui3

import com.melvaza.churchos.finance.model.SpecialOfferingLine
import com.melvaza.churchos.finance.model.WeeklyReportRow

/**
 * One-arg SAM ([String]) that rewrites the matching line of a
 * [WeeklyReportRow]'s `specialOfferings` list and forwards the result to
 * [onChange]. [kind] selects:
 *   * 0 — set the note, pass the updated [List]
 *   * 1 — set the label, pass the updated [List]
 *   * 2 — set the label, pass the updated [WeeklyReportRow]
 *   * any other — set the note, pass the updated [WeeklyReportRow]
 */
class SpecialOfferingUpdater(
    private val onChange: Function1<Any?, Unit>,
    private val row: WeeklyReportRow,
    private val line: SpecialOfferingLine,
    private val kind: Int,
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        // Lines are matched by id; if none matches, an equal list is still forwarded.
        val updatedLines = row.specialOfferings.map { ln ->
            if (ln.id != line.id) {
                ln
            } else if (kind != 1 && kind != 2) {
                ln.copy(note = value)
            } else {
                ln.copy(label = value)
            }
        }
        // Kinds 0 and 1 pass the list alone; others wrap it in a copy of row, keeping its other
        // fields.
        if (kind == 0 || kind == 1) {
            onChange.invoke(updatedLines)
        } else {
            onChange.invoke(row.copy(specialOfferings = updatedLines))
        }
    }
}
