/*
 * Returns the shared PublishedLetterSerializer instance as the serializer for PublishedLetter
 * values.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class PublishedLetterCompanion {
    public final KSerializer<PublishedLetter> serializer() {
        return PublishedLetterSerializer.INSTANCE;
    }
}
