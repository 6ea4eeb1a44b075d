/*
 * Returns the single OpeningAmountPayloadSerializer instance as the KSerializer for
 * OpeningAmountPayload.
 */
package app.finance.ui3;

import kotlinx.serialization.KSerializer;

public final class OpeningAmountPayloadSerializerHolder {
    public final KSerializer<OpeningAmountPayload> serializer() {
        return OpeningAmountPayloadSerializer.INSTANCE;
    }
}
