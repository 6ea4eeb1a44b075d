/*
 * Supplies the shared WrongTransferDetailResponseSerializer instance as the serializer for
 * DataPayload.
 */
package app.finance.ui3;

import kotlinx.serialization.KSerializer;

public final class DataPayloadSerializerHolder {
    public final KSerializer<DataPayload> serializer() {
        return WrongTransferDetailResponseSerializer.INSTANCE;
    }
}
