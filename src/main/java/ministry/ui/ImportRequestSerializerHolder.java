/*
 * Returns the shared RotaTemplatePayloadSerializer instance as the KSerializer for
 * RotaTemplatePayload.
 */
package ministry.ui;

import kotlinx.serialization.KSerializer;

public final class ImportRequestSerializerHolder {
    public final KSerializer<RotaTemplatePayload> serializer() {
        return RotaTemplatePayloadSerializer.INSTANCE;
    }
}
