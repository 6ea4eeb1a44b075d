/*
 * Returns the shared WrongTransferLineSerializer instance as the KSerializer for
 * WrongTransferLine.
 */
package app.finance.ui3;

import kotlinx.serialization.KSerializer;

public final class ItemSerializerProvider {
    public final KSerializer<WrongTransferLine> serializer() {
        return WrongTransferLineSerializer.INSTANCE;
    }
}
