/*
 * Gives the single ServerStatementMetadataSerializer instance as the serializer for
 * ServerStatementMetadata.
 */
package app.finance.api;

import kotlinx.serialization.KSerializer;

public final class StatementSerializerHolder {
    public final KSerializer<ServerStatementMetadata> serializer() {
        return ServerStatementMetadataSerializer.INSTANCE;
    }
}
