/*
 * Supplies SerializableItemSerializer.INSTANCE as the KSerializer used for SerializableItem
 * values.
 */
package app.finance.api;

import kotlinx.serialization.KSerializer;

public final class SerializableItemSerializerHolder {
    public final KSerializer<SerializableItem> serializer() {
        return SerializableItemSerializer.INSTANCE;
    }
}
