/*
 * Returns the shared OpeningHistoryRowSerializer.INSTANCE as the KSerializer for
 * OpeningHistoryRow.
 */
package app.finance.ui3;

import kotlinx.serialization.KSerializer;

public final class IcSerializerHolder {
    public final KSerializer<OpeningHistoryRow> serializer() {
        return OpeningHistoryRowSerializer.INSTANCE;
    }
}
