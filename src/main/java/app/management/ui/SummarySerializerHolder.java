/*
 * Returns the single ChurchAssetIncomeLinesSerializer instance used for ChurchAssetIncomeLines.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class SummarySerializerHolder {
    public final KSerializer<ChurchAssetIncomeLines> serializer() {
        return ChurchAssetIncomeLinesSerializer.INSTANCE;
    }
}
