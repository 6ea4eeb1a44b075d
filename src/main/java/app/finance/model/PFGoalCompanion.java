package app.finance.model;

import kotlinx.serialization.KSerializer;

/** Serializer holder for PFGoal. */
public final class PFGoalCompanion {
    /**
     * Returns the serializer held in PFGoalSerializer.INSTANCE. No new serializer is built.
     */
    public final KSerializer<PFGoal> serializer() { return PFGoalSerializer.INSTANCE; }
}
