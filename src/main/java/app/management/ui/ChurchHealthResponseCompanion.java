/*
 * Returns the shared ChurchHealthResponseSerializer instance as the serializer for
 * ChurchHealthResponse values.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class ChurchHealthResponseCompanion {
    public final KSerializer<ChurchHealthResponse> serializer() {
        return ChurchHealthResponseSerializer.INSTANCE;
    }
}
