/*
 * Returns the shared ServerStatementTransactionSerializer.INSTANCE for ServerStatementTransaction
 * values.
 */
package app.finance.api;

import kotlinx.serialization.KSerializer;

public final class PageResponseSerializers {

    public final KSerializer<ServerStatementTransaction> serializer() {
        return ServerStatementTransactionSerializer.INSTANCE;
    }
}
