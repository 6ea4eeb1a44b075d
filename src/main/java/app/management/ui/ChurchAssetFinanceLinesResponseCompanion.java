/*
 * Returns the single shared ChurchAssetFinanceLinesResponseSerializer instance, used to encode and
 * decode ChurchAssetFinanceLinesResponse.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class ChurchAssetFinanceLinesResponseCompanion {
    public final KSerializer<ChurchAssetFinanceLinesResponse> serializer() {
        return ChurchAssetFinanceLinesResponseSerializer.INSTANCE;
    }
}
