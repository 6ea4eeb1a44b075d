/*
 * Returns the KSerializer for AttendanceReportSession from the serializer() on its companion
 * object.
 */
package app.finance.ui;

import kotlinx.serialization.KSerializer;

public final class AttendanceReportSessionSerializerHolder {
    public final KSerializer<AttendanceReportSession> serializer() {
        return AttendanceReportSession.Companion.serializer();
    }
}
