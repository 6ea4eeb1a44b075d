/*
 * Hands out ActiveAttendanceSessionInfoSerializer.INSTANCE as the KSerializer used for
 * ActiveAttendanceSessionInfo values.
 */
package attendance.model;

import kotlinx.serialization.KSerializer;

public final class ActiveAttendanceSessionInfoCompanion {
    public final KSerializer<ActiveAttendanceSessionInfo> serializer() {
        return ActiveAttendanceSessionInfoSerializer.INSTANCE;
    }
}
