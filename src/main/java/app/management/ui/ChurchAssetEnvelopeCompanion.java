/*
 * Returns the shared ChurchAssetEnvelopeSerializer.INSTANCE as ChurchAssetEnvelope's KSerializer.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class ChurchAssetEnvelopeCompanion {
    public final KSerializer<ChurchAssetEnvelope> serializer() {
        return ChurchAssetEnvelopeSerializer.INSTANCE;
    }
}
