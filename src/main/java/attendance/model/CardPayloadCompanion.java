/*
 * Hands out CardPayloadSerializer.INSTANCE as the KSerializer for CardPayload.
 */
package attendance.model;

import kotlinx.serialization.KSerializer;

public final class CardPayloadCompanion {
    public final KSerializer<CardPayload> serializer() {
        return CardPayloadSerializer.INSTANCE;
    }
}
