/*
 * Returns the single shared IncomeEstimateLineSerializer instance as the serializer for
 * BudgetLine.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class BudgetLineCompanion {
    public final KSerializer<BudgetLine> serializer() {
        return IncomeEstimateLineSerializer.INSTANCE;
    }
}
