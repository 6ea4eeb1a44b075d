/*
 * Returns the single DataRecordSerializer.INSTANCE as the KSerializer for DataRecord, the same
 * object on every call.
 */
package app.finance.ui3;

import kotlinx.serialization.KSerializer;

public final class DataRecordCompanion {
    public final KSerializer<DataRecord> serializer() {
        DataRecordSerializer serializer = DataRecordSerializer.INSTANCE;
        return serializer;
    }
}
