/*
 * Hands out the shared serializer instance for EventBudgetStatus values.
 */
package ministry.ui;

import kotlinx.serialization.KSerializer;

public final class ReportCompanion {
    public final KSerializer<EventBudgetStatus> serializer() {
        return EventBudgetStatusSerializer.INSTANCE;
    }
}
