/*
 * Hands out SundayCheckInInfoSerializer.INSTANCE as the KSerializer for SundayCheckInInfo values.
 */
package attendance.model;

import kotlinx.serialization.KSerializer;

public final class SundayCheckInInfoCompanion {
    public final KSerializer<SundayCheckInInfo> serializer() {
        return SundayCheckInInfoSerializer.INSTANCE;
    }
}
