/*
 * Returns the shared MgBudgetSerializer instance as the serializer for MgBudget.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class PayloadSerializerHolder2 {
    public final KSerializer<MgBudget> serializer() {
        return MgBudgetSerializer.INSTANCE;
    }
}
