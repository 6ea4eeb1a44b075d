/*
 * Returns the KSerializer for AttendanceReportStats from the serializer() on its companion object.
 */
package app.finance.ui;

import kotlinx.serialization.KSerializer;

public final class AttendanceReportStatsSerializerHolder {
    public final KSerializer<AttendanceReportStats> serializer() {
        return AttendanceReportStats.Companion.serializer();
    }
}
