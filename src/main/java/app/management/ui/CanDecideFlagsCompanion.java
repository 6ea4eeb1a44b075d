/*
 * Returns the shared ChurchAssetDisposalCanSerializer instance as the serializer for
 * CanDecideFlags values.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class CanDecideFlagsCompanion {
    public final KSerializer<CanDecideFlags> serializer() {
        return ChurchAssetDisposalCanSerializer.INSTANCE;
    }
}
