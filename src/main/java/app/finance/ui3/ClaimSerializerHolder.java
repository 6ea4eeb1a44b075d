/*
 * Returns the one shared OpeningNegativePayload serializer object on every call.
 */
package app.finance.ui3;

import kotlinx.serialization.KSerializer;

public final class ClaimSerializerHolder {
    public final KSerializer<OpeningNegativePayload> serializer() {
        return OpeningNegativePayloadSerializer.INSTANCE;
    }
}
