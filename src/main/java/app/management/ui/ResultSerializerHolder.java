/*
 * Hands out the shared ChurchAssetAttentionResponseSerializer instance as the serializer for
 * ChurchAssetAttentionResponse.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class ResultSerializerHolder {
    public final KSerializer<ChurchAssetAttentionResponse> serializer() {
        return ChurchAssetAttentionResponseSerializer.INSTANCE;
    }
}
