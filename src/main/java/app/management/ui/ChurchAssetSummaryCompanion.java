/*
 * Returns the shared AssetSummarySerializer instance as the serializer for ChurchAssetSummary
 * values.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class ChurchAssetSummaryCompanion {
    public final KSerializer<ChurchAssetSummary> serializer() {
        return AssetSummarySerializer.INSTANCE;
    }
}
