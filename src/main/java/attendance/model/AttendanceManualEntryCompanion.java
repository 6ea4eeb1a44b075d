/*
 * Hands out AttendanceManualEntrySerializer.INSTANCE as the KSerializer for AttendanceManualEntry
 * values.
 */
package attendance.model;

import kotlinx.serialization.KSerializer;

public final class AttendanceManualEntryCompanion {
    public final KSerializer<AttendanceManualEntry> serializer() {
        return AttendanceManualEntrySerializer.INSTANCE;
    }
}
