package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class TransactionRecordSerializerHolder {
    /**
     * TransactionRecord is encoded by its generated serializer.
     */
    public final KSerializer<TransactionRecord> serializer() { return TransactionRecord.Companion.serializer(); }
}
