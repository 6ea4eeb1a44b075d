/*
 * Returns the shared ChurchAssetDetailCanSerializer instance as the serializer for
 * ChurchAssetDetailCan values.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class ChurchAssetDetailCanCompanion {
    public final KSerializer<ChurchAssetDetailCan> serializer() {
        return ChurchAssetDetailCanSerializer.INSTANCE;
    }
}
