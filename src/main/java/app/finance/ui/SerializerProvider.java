package app.finance.ui;

import kotlinx.serialization.KSerializer;

public final class SerializerProvider {
    /**
     * Always returns the same shared PhotoUploadResponseSerializer.INSTANCE.
     */
    public final KSerializer<PhotoUploadResponse> serializer() {
        return PhotoUploadResponseSerializer.INSTANCE;
    }
}
