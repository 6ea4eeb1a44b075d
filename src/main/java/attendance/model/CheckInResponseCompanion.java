/*
 * Hands out CheckInResponseSerializer.INSTANCE as the KSerializer for CheckInResponse values.
 */
package attendance.model;

import kotlinx.serialization.KSerializer;

public final class CheckInResponseCompanion {
    public final KSerializer<CheckInResponse> serializer() {
        return CheckInResponseSerializer.INSTANCE;
    }
}
