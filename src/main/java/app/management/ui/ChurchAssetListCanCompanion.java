/*
 * Returns ChurchAssetListCanSerializer.INSTANCE as the KSerializer used for ChurchAssetListCan
 * values.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class ChurchAssetListCanCompanion {
    public final KSerializer<ChurchAssetListCan> serializer() {
        return ChurchAssetListCanSerializer.INSTANCE;
    }
}
