/*
 * Returns the shared ChurchAssetLogEntrySerializer instance, the same one on each call.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class RecordSerializerProvider {
    public final KSerializer<ChurchAssetLogEntry> serializer() {
        return ChurchAssetLogEntrySerializer.INSTANCE;
    }
}
