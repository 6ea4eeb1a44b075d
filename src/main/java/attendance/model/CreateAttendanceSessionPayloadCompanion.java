/*
 * Hands out CreateAttendanceSessionPayloadSerializer.INSTANCE as the KSerializer used for
 * CreateAttendanceSessionPayload values.
 */
package attendance.model;

import kotlinx.serialization.KSerializer;

public final class CreateAttendanceSessionPayloadCompanion {
    public final KSerializer<CreateAttendanceSessionPayload> serializer() {
        return CreateAttendanceSessionPayloadSerializer.INSTANCE;
    }
}
