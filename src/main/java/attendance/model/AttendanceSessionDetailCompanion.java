/*
 * Hands out AttendanceSessionDetailSerializer.INSTANCE as the KSerializer used for
 * AttendanceSessionDetail values.
 */
package attendance.model;

import kotlinx.serialization.KSerializer;

public final class AttendanceSessionDetailCompanion {
    public final KSerializer<AttendanceSessionDetail> serializer() {
        return AttendanceSessionDetailSerializer.INSTANCE;
    }
}
