/*
 * Hands out AttendanceDetailResponseSerializer.INSTANCE as the KSerializer used for
 * AttendanceDetailResponse values.
 */
package attendance.model;

import kotlinx.serialization.KSerializer;

public final class AttendanceDetailResponseCompanion {
    public final KSerializer<AttendanceDetailResponse> serializer() {
        return AttendanceDetailResponseSerializer.INSTANCE;
    }
}
