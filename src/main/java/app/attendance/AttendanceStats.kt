package app.attendance

/** One member's attendance on a date: the row that an exported or listed attendance shows. */
class AttendanceEntry(val name: String, val date: String)

/** Attendance over a period: the average per service ([value]), its two parts and how many services it covers. */
class AttendanceTotals(val value: Double, val primaryCount: Int, val secondaryCount: Int, val sampleCount: Int)

/** A period's attendance card, with the period before it when there is one. */
class AttendanceComparison(val title: String, val totals: AttendanceTotals, val previous: AttendanceComparison? = null)
