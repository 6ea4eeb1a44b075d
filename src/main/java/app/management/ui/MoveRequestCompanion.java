/*
 * Returns ChurchAssetMoveEventSerializer.instance as the KSerializer for MoveRequest values.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class MoveRequestCompanion {
    public final KSerializer<MoveRequest> serializer() {
        return ChurchAssetMoveEventSerializer.instance;
    }
}
