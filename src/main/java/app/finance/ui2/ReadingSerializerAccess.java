/*
 * Returns Event.INSTANCE as the KSerializer for EventPayload.
 */
package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class ReadingSerializerAccess {
    public final KSerializer<EventPayload> serializer() {
        return Event.INSTANCE;
    }
}
