/*
 * Returns ChurchAssetCareCanSerializer.INSTANCE as the KSerializer used for ChurchAssetCareCan
 * values.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class ChurchAssetCareCanCompanion {
    public final KSerializer<ChurchAssetCareCan> serializer() {
        return ChurchAssetCareCanSerializer.INSTANCE;
    }
}
