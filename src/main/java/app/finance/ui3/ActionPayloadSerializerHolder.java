/*
 * Hands out the shared ActionPayloadSerializer instance as the KSerializer for ActionPayload.
 */
package app.finance.ui3;

import kotlinx.serialization.KSerializer;

public final class ActionPayloadSerializerHolder {
    public final KSerializer<ActionPayload> serializer() {
        return ActionPayloadSerializer.INSTANCE;
    }
}
