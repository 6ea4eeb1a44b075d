package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class PageSerializerHolder {
    /**
     * Returns the AssetFileSerializer.INSTANCE field on every call rather than building a
     * serializer.
     */
    public final KSerializer<ChurchAssetFile> serializer() {
        return AssetFileSerializer.INSTANCE;
    }
}
