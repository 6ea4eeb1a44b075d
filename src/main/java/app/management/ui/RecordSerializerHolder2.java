/*
 * Supplies the single ChurchAssetIncomeLineSerializer instance for ChurchAssetIncomeLine.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class RecordSerializerHolder2 {
    public final KSerializer<ChurchAssetIncomeLine> serializer() {
        return ChurchAssetIncomeLineSerializer.INSTANCE;
    }
}
