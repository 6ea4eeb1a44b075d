/*
 * Returns the shared AssetRenewalEventSerializer instance as the serializer for
 * ChurchAssetRenewalEvent values.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class ChurchAssetRenewalEventCompanion {
    public final KSerializer<ChurchAssetRenewalEvent> serializer() {
        return AssetRenewalEventSerializer.INSTANCE;
    }
}
