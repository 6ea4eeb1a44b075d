/*
 * Returns the single AssetDisposalStepSerializer.INSTANCE as the KSerializer for AssetDisposalStep
 * values.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class SerializerAccess {
    public final KSerializer<AssetDisposalStep> serializer() {
        return AssetDisposalStepSerializer.INSTANCE;
    }
}
