/*
 * Supplies WeeklyMatchLineSerializer.INSTANCE as the KSerializer that serializer() returns for
 * ReportLineEntry.
 */
package app.finance.api;

import kotlinx.serialization.KSerializer;

public final class ReportLineEntrySerializerHolder {
    public final KSerializer<ReportLineEntry> serializer() {
        return WeeklyMatchLineSerializer.INSTANCE;
    }
}
