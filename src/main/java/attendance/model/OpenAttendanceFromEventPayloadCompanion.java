/*
 * Hands out OpenAttendanceFromEventPayloadSerializer.INSTANCE as the KSerializer used for
 * OpenAttendanceFromEventPayload values.
 */
package attendance.model;

import kotlinx.serialization.KSerializer;

public final class OpenAttendanceFromEventPayloadCompanion {
    public final KSerializer<OpenAttendanceFromEventPayload> serializer() {
        return OpenAttendanceFromEventPayloadSerializer.INSTANCE;
    }
}
