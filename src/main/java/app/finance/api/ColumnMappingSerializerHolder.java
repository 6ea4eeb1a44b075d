/*
 * Supplies ColumnMappingSerializer.INSTANCE as the KSerializer used for ColumnMapping values.
 */
package app.finance.api;

import kotlinx.serialization.KSerializer;

public final class ColumnMappingSerializerHolder {
    public final KSerializer<ColumnMapping> serializer() {
        return ColumnMappingSerializer.INSTANCE;
    }
}
