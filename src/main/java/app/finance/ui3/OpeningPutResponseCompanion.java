/*
 * Returns the one shared serializer, OpeningPutResponseSerializer.INSTANCE, for OpeningPutResponse
 * values.
 */
package app.finance.ui3;

import kotlinx.serialization.KSerializer;

public final class OpeningPutResponseCompanion {
    public final KSerializer<OpeningPutResponse> serializer() {
        return OpeningPutResponseSerializer.INSTANCE;
    }
}
