/*
 * Supplies ServerMappingSuggestionSerializer.INSTANCE as the KSerializer used for
 * ServerMappingSuggestion values.
 */
package app.finance.api;

import kotlinx.serialization.KSerializer;

public final class ServerMappingSuggestionSerializerHolder {
    public final KSerializer<ServerMappingSuggestion> serializer() {
        return ServerMappingSuggestionSerializer.INSTANCE;
    }
}
