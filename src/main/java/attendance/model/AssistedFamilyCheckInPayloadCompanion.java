/*
 * Hands out AssistedFamilyCheckInPayloadSerializer.INSTANCE as the KSerializer used for
 * AssistedFamilyCheckInPayload values.
 */
package attendance.model;

import kotlinx.serialization.KSerializer;

public final class AssistedFamilyCheckInPayloadCompanion {
    public final KSerializer<AssistedFamilyCheckInPayload> serializer() {
        return AssistedFamilyCheckInPayloadSerializer.INSTANCE;
    }
}
