/*
 * Hands out VisitorCardResponseSerializer.INSTANCE as the KSerializer for VisitorCardResponse
 * values.
 */
package attendance.model;

import kotlinx.serialization.KSerializer;

public final class VisitorCardResponseCompanion {
    public final KSerializer<VisitorCardResponse> serializer() {
        return VisitorCardResponseSerializer.INSTANCE;
    }
}
