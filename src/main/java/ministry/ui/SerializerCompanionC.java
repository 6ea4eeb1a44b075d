/*
 * Supplies the shared ServingProfilePayloadSerializer instance as the serializer for
 * ServingProfilePayload values.
 */
package ministry.ui;

import kotlinx.serialization.KSerializer;

public final class SerializerCompanionC {
    public final KSerializer<ServingProfilePayload> serializer() {
        return ServingProfilePayloadSerializer.INSTANCE;
    }
}
