/*
 * Serializable attendance session that is encoded under a fixed serial name, with defaults so that
 * fields missing from a payload still decode.
 */
package app.finance.ui

@kotlinx.serialization.Serializable
@kotlinx.serialization.SerialName("com.melvaza.churchos.ui.components.AttendanceReportSession")
data class AttendanceReportSession(
    val id: String, val title: String = "", val occurredAt: String = "",
    val unitName: String = "", val presentCount: Int = 0
)
