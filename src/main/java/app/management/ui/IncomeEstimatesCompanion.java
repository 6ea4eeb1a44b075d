package app.management.ui;

import kotlinx.serialization.KSerializer;

/**
 * Supplies the shared serializer instance for IncomeEstimates.
 */
public final class IncomeEstimatesCompanion {
    public final KSerializer<IncomeEstimates> serializer() {
        return IncomeEstimatesSerializer.INSTANCE;
    }
}
