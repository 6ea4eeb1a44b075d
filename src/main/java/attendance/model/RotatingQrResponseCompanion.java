/*
 * Hands out RotatingQrResponseSerializer.INSTANCE as the KSerializer for RotatingQrResponse
 * values.
 */
package attendance.model;

import kotlinx.serialization.KSerializer;

public final class RotatingQrResponseCompanion {
    public final KSerializer<RotatingQrResponse> serializer() {
        return RotatingQrResponseSerializer.INSTANCE;
    }
}
