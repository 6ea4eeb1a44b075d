/*
 * Returns the DanaActionResponseSerializer singleton as the KSerializer for DanaActionResponse.
 */
package app.finance.ui3;

import kotlinx.serialization.KSerializer;

public final class EntrySerializerHolder {
    public final KSerializer<DanaActionResponse> serializer() {
        return DanaActionResponseSerializer.INSTANCE;
    }
}
