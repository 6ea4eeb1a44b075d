/*
 * Returns ChurchAssetUnitOptionSerializer.INSTANCE as the KSerializer for ChurchAssetUnitOption
 * values.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class ChurchAssetUnitOptionCompanion {
    public final KSerializer<ChurchAssetUnitOption> serializer() {
        return ChurchAssetUnitOptionSerializer.INSTANCE;
    }
}
