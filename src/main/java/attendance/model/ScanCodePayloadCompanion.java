/*
 * Hands out ScanCodePayloadSerializer.INSTANCE as the KSerializer for ScanCodePayload values.
 */
package attendance.model;

import kotlinx.serialization.KSerializer;

public final class ScanCodePayloadCompanion {
    public final KSerializer<ScanCodePayload> serializer() {
        return ScanCodePayloadSerializer.INSTANCE;
    }
}
