/*
 * Package-private; returns the shared PublishedLetterLetterSerializer instance as the serializer
 * for Letter values.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

final class PublishedLetterLetterCompanion {
    public final KSerializer<Letter> serializer() {
        return PublishedLetterLetterSerializer.INSTANCE;
    }
}
