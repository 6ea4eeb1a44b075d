/*
 * Hands out CheckInPayloadSerializer.INSTANCE as the KSerializer for CheckInPayload values.
 */
package attendance.model;

import kotlinx.serialization.KSerializer;

public final class CheckInPayloadCompanion {
    public final KSerializer<CheckInPayload> serializer() {
        return CheckInPayloadSerializer.INSTANCE;
    }
}
