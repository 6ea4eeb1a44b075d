/*
 * Hands out CardTokenResponseSerializer.INSTANCE as the KSerializer for CardTokenResponse values.
 */
package attendance.model;

import kotlinx.serialization.KSerializer;

public final class CardTokenResponseCompanion {
    public final KSerializer<CardTokenResponse> serializer() {
        return CardTokenResponseSerializer.INSTANCE;
    }
}
