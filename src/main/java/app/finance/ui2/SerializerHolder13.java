package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder13 {
    /**
     * TransactionRecord is encoded by the shared MonthRecord instance.
     */
    public final KSerializer<TransactionRecord> serializer() { return TransactionRecord.Companion.serializer(); }
}
