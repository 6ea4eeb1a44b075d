/*
 * Returns MgLetterSerializer.INSTANCE as the KSerializer used for MgLetter values.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class MgLetterCompanion {
    public final KSerializer<MgLetter> serializer() {
        return MgLetterSerializer.INSTANCE;
    }
}
