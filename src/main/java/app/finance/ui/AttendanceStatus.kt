package app.finance.ui

/** The tone of a status pill: done, waiting, needing attention, for information, or none. */
enum class AttendanceStatus(val label: String) {
    Approved("Approved"),
    Pending("Pending"),
    Overdue("Overdue"),
    Info("Info"),
    Neutral("—"),
}
