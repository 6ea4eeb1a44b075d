package app.management.ui;

import kotlinx.serialization.KSerializer;

/**
 * ChurchAssetHistoryEvent is serialized by ChurchAssetHistoryEventSerializer; always the same instance.
 */
public final class AssetHistoryEventCompanion {
    public final KSerializer<ChurchAssetHistoryEvent> serializer() {
        return ChurchAssetHistoryEventSerializer.INSTANCE;
    }
}
