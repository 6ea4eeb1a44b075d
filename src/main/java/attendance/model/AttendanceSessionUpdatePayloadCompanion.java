/*
 * Hands out AttendanceSessionUpdatePayloadSerializer.INSTANCE as the KSerializer used for
 * AttendanceSessionUpdatePayload values.
 */
package attendance.model;

import kotlinx.serialization.KSerializer;

public final class AttendanceSessionUpdatePayloadCompanion {
    public final KSerializer<AttendanceSessionUpdatePayload> serializer() {
        return AttendanceSessionUpdatePayloadSerializer.INSTANCE;
    }
}
