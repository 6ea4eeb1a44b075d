/*
 * Returns the shared DanaProposePayloadSerializer.INSTANCE as the KSerializer for
 * DanaProposePayload.
 */
package app.finance.ui3;

import kotlinx.serialization.KSerializer;

public final class ListItemSerializerHolder {
    public final KSerializer<DanaProposePayload> serializer() {
        return DanaProposePayloadSerializer.INSTANCE;
    }
}
