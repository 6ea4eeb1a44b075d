/*
 * Hands out OkResultSerializer.INSTANCE as the KSerializer for OkResult.
 */
package attendance.model;

import kotlinx.serialization.KSerializer;

public final class OkResultCompanion {
    public final KSerializer<OkResult> serializer() {
        return OkResultSerializer.INSTANCE;
    }
}
