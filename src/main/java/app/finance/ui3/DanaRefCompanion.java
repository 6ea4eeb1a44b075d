/*
 * Returns WrongTransferPayloadSerializer.INSTANCE from serializer() as the KSerializer for
 * WrongTransferPayload.
 */
package app.finance.ui3;

import kotlinx.serialization.KSerializer;

public final class DanaRefCompanion {
    public final KSerializer<WrongTransferPayload> serializer() {
        return WrongTransferPayloadSerializer.INSTANCE;
    }
}
