/*
 * Hands out CorrectionPayloadSerializer.INSTANCE as the KSerializer for CorrectionPayload values.
 */
package attendance.model;

import kotlinx.serialization.KSerializer;

public final class CorrectionPayloadCompanion {
    public final KSerializer<CorrectionPayload> serializer() {
        return CorrectionPayloadSerializer.INSTANCE;
    }
}
