/*
 * Hands out AttendanceListResponseSerializer.INSTANCE as the KSerializer used for
 * AttendanceListResponse values.
 */
package attendance.model;

import kotlinx.serialization.KSerializer;

public final class AttendanceListResponseCompanion {
    public final KSerializer<AttendanceListResponse> serializer() {
        return AttendanceListResponseSerializer.INSTANCE;
    }
}
