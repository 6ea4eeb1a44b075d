package app.management.ui;

import kotlinx.serialization.KSerializer;

/**
 * Supplies the shared serializer instance for BjIncomeEstimates.
 */
public final class IncomeEstimatesCompanion {
    public final KSerializer<BjIncomeEstimates> serializer() {
        return BjIncomeEstimatesSerializer.INSTANCE;
    }
}
