/*
 * Supplies the kotlinx.serialization serializer for GivingReportResponse, always handing back the
 * single GivingReportResponseSerializer object.
 */
package app.finance.ui;

import kotlinx.serialization.KSerializer;

public final class GivingReportResponseSerializerHolder {
    /**
     * Serves GivingReportResponse; returns the shared INSTANCE.
     */
    public final KSerializer<GivingReportResponse> serializer() {
        return GivingReportResponseSerializer.INSTANCE;
    }
}
