package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder11 {
    /**
     * DeletionChurchRef is encoded by the shared DeletionChurchRefSerializer instance.
     */
    public final KSerializer<DeletionChurchRef> serializer() { return DeletionChurchRefSerializer.INSTANCE; }
}
