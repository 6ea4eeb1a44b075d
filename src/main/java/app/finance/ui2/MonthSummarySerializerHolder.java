package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class MonthSummarySerializerHolder {
    /**
     * MonthSummary is encoded by the shared MyGivingMonthSerializer instance.
     */
    public final KSerializer<MonthSummary> serializer() { return MyGivingMonthSerializer.INSTANCE; }
}
