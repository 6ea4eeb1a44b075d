/*
 * Returns WrongTransferActionSerializer.INSTANCE, one shared serializer, from every call.
 */
package app.finance.ui3;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder {
    public final KSerializer<WrongTransferAction> serializer() {
        return WrongTransferActionSerializer.INSTANCE;
    }
}
