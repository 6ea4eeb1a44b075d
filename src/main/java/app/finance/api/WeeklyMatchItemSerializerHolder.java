/*
 * Supplies WeeklyMatchItemSerializer.INSTANCE as the KSerializer used for WeeklyMatchItem values.
 */
package app.finance.api;

import kotlinx.serialization.KSerializer;

public final class WeeklyMatchItemSerializerHolder {
    public final KSerializer<WeeklyMatchItem> serializer() {
        return WeeklyMatchItemSerializer.INSTANCE;
    }
}
