package attendance.model

import kotlinx.serialization.Serializable

/** Full detail of an attendance session. */
@Serializable
data class AttendanceSessionDetail(
    val id: String,
    val title: String,
    val occurredAt: String = "",
    val status: String = "open",
    val organizationUnitId: String? = null,
    val unitName: String = "",
    val canManage: Boolean = false,
    val venueLatitude: Double? = null,
    val venueLongitude: Double? = null,
    val checkInRadiusMeters: Int? = null,
    val roster: List<AttendanceRosterMember> = emptyList(),
    val records: List<AttendanceRecordItem> = emptyList(),
    val aggregateOnly: Boolean = false,
    val aggregate: AttendanceAggregateCounts? = null,
    val eventId: String? = null,
    val absenteesHidden: Boolean = false,
    val canManageSession: Boolean? = null,
    val receiptId: String? = null,
)
