/*
 * Hands out CreateAttendanceSessionResponseSerializer.INSTANCE as the KSerializer used for
 * CreateAttendanceSessionResponse values.
 */
package attendance.model;

import kotlinx.serialization.KSerializer;

public final class CreateAttendanceSessionResponseCompanion {
    public final KSerializer<CreateAttendanceSessionResponse> serializer() {
        return CreateAttendanceSessionResponseSerializer.INSTANCE;
    }
}
