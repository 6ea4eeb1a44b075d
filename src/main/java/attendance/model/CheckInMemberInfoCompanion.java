/*
 * Hands out CheckInMemberInfoSerializer.INSTANCE as the KSerializer for CheckInMemberInfo values.
 */
package attendance.model;

import kotlinx.serialization.KSerializer;

public final class CheckInMemberInfoCompanion {
    public final KSerializer<CheckInMemberInfo> serializer() {
        return CheckInMemberInfoSerializer.INSTANCE;
    }
}
