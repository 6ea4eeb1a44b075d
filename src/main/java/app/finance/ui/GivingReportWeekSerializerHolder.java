/*
 * Gives out the kotlinx.serialization serializer for GivingReportWeek through its companion
 * object.
 */
package app.finance.ui;

import kotlinx.serialization.KSerializer;

public final class GivingReportWeekSerializerHolder {
    public final KSerializer<GivingReportWeek> serializer() {
        return GivingReportWeek.Companion.serializer();
    }
}
