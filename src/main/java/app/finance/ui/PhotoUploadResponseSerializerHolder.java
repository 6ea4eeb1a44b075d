package app.finance.ui;

import kotlinx.serialization.KSerializer;

public final class PhotoUploadResponseSerializerHolder {
    /**
     * Always returns the same shared PhotoUploadResponse serializer.
     */
    public final KSerializer<PhotoUploadResponse> serializer() {
        return PhotoUploadResponse.Companion.serializer();
    }
}
