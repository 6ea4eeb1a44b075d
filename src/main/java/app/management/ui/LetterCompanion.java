package app.management.ui;

import kotlinx.serialization.KSerializer;

/**
 * Returns the shared Letter serializer. Each call gives back the same instance.
 */
public final class LetterCompanion {
    public final KSerializer<Letter> serializer() {
        return LetterSerializer.INSTANCE;
    }
}
