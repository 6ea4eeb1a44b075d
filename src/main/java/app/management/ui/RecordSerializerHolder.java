package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class RecordSerializerHolder {
    /**
     * Returns the ChurchAssetRenewalSerializer.INSTANCE field on every call rather than building a
     * serializer.
     */
    public final KSerializer<ChurchAssetRenewal> serializer() {
        return ChurchAssetRenewalSerializer.INSTANCE;
    }
}
