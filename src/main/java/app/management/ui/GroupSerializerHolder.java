/*
 * Returns the ChurchAssetDisposalEnvelopeSerializer singleton, typed as a serializer for
 * AssetDetailResponse.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class GroupSerializerHolder {
    public final KSerializer<AssetDetailResponse> serializer() {
        return ChurchAssetDisposalEnvelopeSerializer.INSTANCE;
    }
}
