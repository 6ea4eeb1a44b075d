/*
 * Returns ChurchAssetDisposalSerializer.INSTANCE as the KSerializer for ChurchAssetDisposal.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class ChurchAssetDisposalCompanion {
    public final KSerializer<ChurchAssetDisposal> serializer() {
        return ChurchAssetDisposalSerializer.INSTANCE;
    }
}
