/*
 * Returns the shared ServerStatementSummarySerializer.INSTANCE for ServerStatementSummary values.
 */
package app.finance.api;

import kotlinx.serialization.KSerializer;

public final class ResponseEnvelopeSerializers {

    public final KSerializer<ServerStatementSummary> serializer() {
        return ServerStatementSummarySerializer.INSTANCE;
    }
}
