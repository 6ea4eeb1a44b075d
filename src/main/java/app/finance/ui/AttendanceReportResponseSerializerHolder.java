/*
 * Gives Java callers the kotlinx serializer for AttendanceReportResponse, taken from its
 * companion.
 */
package app.finance.ui;

import kotlinx.serialization.KSerializer;

public final class AttendanceReportResponseSerializerHolder {
    public final KSerializer<AttendanceReportResponse> serializer() {
        return AttendanceReportResponse.Companion.serializer();
    }
}
