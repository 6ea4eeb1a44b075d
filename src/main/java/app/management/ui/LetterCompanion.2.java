package app.management.ui;

import kotlinx.serialization.KSerializer;

/**
 * Letter is serialized by PublishedLetterLetterSerializer; always the same instance.
 */
public final class LetterCompanion {
    public final KSerializer<Letter> serializer() {
        return PublishedLetterLetterSerializer.INSTANCE;
    }
}
