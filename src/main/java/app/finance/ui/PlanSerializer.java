package app.finance.ui;

import kotlinx.serialization.KSerializer;

public final class PlanSerializer {
    public final KSerializer<GivingReportWeek> serializer() {
        return GivingReportWeek.Companion.serializer();
    }
}
