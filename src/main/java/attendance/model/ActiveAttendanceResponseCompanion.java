/*
 * Hands out ActiveAttendanceResponseSerializer.INSTANCE as the KSerializer used for
 * ActiveAttendanceResponse values.
 */
package attendance.model;

import kotlinx.serialization.KSerializer;

public final class ActiveAttendanceResponseCompanion {
    public final KSerializer<ActiveAttendanceResponse> serializer() {
        return ActiveAttendanceResponseSerializer.INSTANCE;
    }
}
