/*
 * Hands out AttendanceSessionSummarySerializer.INSTANCE as the KSerializer used for
 * AttendanceSessionSummary values.
 */
package attendance.model;

import kotlinx.serialization.KSerializer;

public final class AttendanceSessionSummaryCompanion {
    public final KSerializer<AttendanceSessionSummary> serializer() {
        return AttendanceSessionSummarySerializer.INSTANCE;
    }
}
