/*
 * Returns the shared ServerStatementResponseSerializer.INSTANCE as the ServerStatementResponse
 * serializer on every call.
 */
package app.finance.api;

import kotlinx.serialization.KSerializer;

public final class StatementSerializerCompanion {
    public final KSerializer<ServerStatementResponse> serializer() {
        return ServerStatementResponseSerializer.INSTANCE;
    }
}
