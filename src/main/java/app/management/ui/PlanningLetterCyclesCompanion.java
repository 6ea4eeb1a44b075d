/*
 * Returns PlanningLetterCyclesSerializer.INSTANCE as the KSerializer used for PlanningLetterCycles
 * values.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class PlanningLetterCyclesCompanion {
    public final KSerializer<PlanningLetterCycles> serializer() {
        return PlanningLetterCyclesSerializer.INSTANCE;
    }
}
