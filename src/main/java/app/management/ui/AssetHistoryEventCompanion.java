package app.management.ui;

import kotlinx.serialization.KSerializer;

/**
 * AssetHistoryEvent is serialized by ChurchAssetHistoryEventSerializer; always the same instance.
 */
public final class AssetHistoryEventCompanion {
    public final KSerializer<AssetHistoryEvent> serializer() {
        return ChurchAssetHistoryEventSerializer.INSTANCE;
    }
}
