/*
 * Returns the shared DanaCardStateSerializer.INSTANCE from every serializer() call.
 */
package app.finance.ui3;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder2 {
    public final KSerializer<DanaCardState> serializer() {
        return DanaCardStateSerializer.INSTANCE;
    }
}
