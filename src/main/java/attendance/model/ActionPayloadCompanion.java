/*
 * Hands out ActionPayloadSerializer.INSTANCE as the KSerializer for ActionPayload.
 */
package attendance.model;

import kotlinx.serialization.KSerializer;

public final class ActionPayloadCompanion {
    public final KSerializer<ActionPayload> serializer() {
        return ActionPayloadSerializer.INSTANCE;
    }
}
