package app.finance.ui;

import kotlinx.serialization.KSerializer;

public final class GivingReportStatsSerializerHolder {
    /**
     * Serves GivingReportStats; returns the shared INSTANCE.
     */
    public final KSerializer<GivingReportStats> serializer() {
        return GivingReportStats.Companion.serializer();
    }
}
