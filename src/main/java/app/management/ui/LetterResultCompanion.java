/*
 * Returns LetterPublishResultSerializer.INSTANCE as the KSerializer for LetterPublishResult,
 * reached through LetterPublishResult.Companion.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class LetterResultCompanion {
    public final KSerializer<LetterPublishResult> serializer() {
        return LetterPublishResultSerializer.INSTANCE;
    }
}
