/*
 * Returns the static BudgetSerializer.INSTANCE as the PFBudget serializer.
 */
package app.finance.model;

import kotlinx.serialization.KSerializer;

/** Serializer holder for PFBudget. */
public final class PFBudgetCompanion {
    public final KSerializer<PFBudget> serializer() { return BudgetSerializer.INSTANCE; }
}
