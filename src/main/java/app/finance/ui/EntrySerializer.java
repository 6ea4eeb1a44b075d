package app.finance.ui;

import kotlinx.serialization.KSerializer;

public final class EntrySerializer {
    /**
     * Serves GivingReportStats, whatever the class name suggests; returns the shared INSTANCE.
     */
    public final KSerializer<GivingReportStats> serializer() {
        return GivingReportStats.Companion.serializer();
    }
}
