/*
 * Hands out the single shared WrongTransferCanSerializer.INSTANCE as the KSerializer for
 * WrongTransferCan.
 */
package app.finance.ui3;

import kotlinx.serialization.KSerializer;

public final class WrongTransferCanSerializerHolder {
    public final KSerializer<WrongTransferCan> serializer() {
        return WrongTransferCanSerializer.INSTANCE;
    }
}
