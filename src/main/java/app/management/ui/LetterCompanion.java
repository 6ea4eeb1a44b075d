package app.management.ui;

import kotlinx.serialization.KSerializer;

/**
 * Returns the shared LetterSerializer, which serializes PlanningLetter. Each call gives back the
 * same instance.
 */
public final class LetterCompanion {
    public final KSerializer<PlanningLetter> serializer() {
        return LetterSerializer.INSTANCE;
    }
}
