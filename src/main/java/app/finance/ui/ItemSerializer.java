package app.finance.ui;

import kotlinx.serialization.KSerializer;

public final class ItemSerializer {
    /**
     * Serves GivingReportResponse, whatever the class name suggests; returns the shared INSTANCE.
     */
    public final KSerializer<GivingReportResponse> serializer() {
        return GivingReportResponseSerializer.INSTANCE;
    }
}
