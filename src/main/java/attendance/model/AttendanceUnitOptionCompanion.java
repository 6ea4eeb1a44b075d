/*
 * Hands out AttendanceUnitOptionSerializer.INSTANCE as the KSerializer for AttendanceUnitOption
 * values.
 */
package attendance.model;

import kotlinx.serialization.KSerializer;

public final class AttendanceUnitOptionCompanion {
    public final KSerializer<AttendanceUnitOption> serializer() {
        return AttendanceUnitOptionSerializer.INSTANCE;
    }
}
