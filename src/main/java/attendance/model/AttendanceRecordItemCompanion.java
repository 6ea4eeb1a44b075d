/*
 * Hands out AttendanceRecordItemSerializer.INSTANCE as the KSerializer for AttendanceRecordItem
 * values.
 */
package attendance.model;

import kotlinx.serialization.KSerializer;

public final class AttendanceRecordItemCompanion {
    public final KSerializer<AttendanceRecordItem> serializer() {
        return AttendanceRecordItemSerializer.INSTANCE;
    }
}
