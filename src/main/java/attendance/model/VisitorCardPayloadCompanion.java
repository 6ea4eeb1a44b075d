/*
 * Hands out VisitorCardPayloadSerializer.INSTANCE as the KSerializer for VisitorCardPayload
 * values.
 */
package attendance.model;

import kotlinx.serialization.KSerializer;

public final class VisitorCardPayloadCompanion {
    public final KSerializer<VisitorCardPayload> serializer() {
        return VisitorCardPayloadSerializer.INSTANCE;
    }
}
