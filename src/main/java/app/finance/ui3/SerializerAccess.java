/*
 * Returns the shared WrongTransferItemResponseSerializer instance as the KSerializer for
 * WrongTransferItemResponse.
 */
package app.finance.ui3;

import kotlinx.serialization.KSerializer;

public final class SerializerAccess {
    public final KSerializer<WrongTransferItemResponse> serializer() {
        return WrongTransferItemResponseSerializer.INSTANCE;
    }
}
