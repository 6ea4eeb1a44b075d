/*
 * Returns AttendanceReportUnitSerializer.INSTANCE, the serializer that AttendanceReportUnit names
 * in its @Serializable annotation.
 */
package app.finance.ui;

import kotlinx.serialization.KSerializer;

public final class AttendanceReportUnitSerializerHolder {
    public final KSerializer<AttendanceReportUnit> serializer() {
        return AttendanceReportUnitSerializer.INSTANCE;
    }
}
