package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class DeletionChurchRefSerializerHolder {
    /**
     * DeletionChurchRef is encoded by the shared DeletionChurchRefSerializer instance.
     */
    public final KSerializer<DeletionChurchRef> serializer() { return DeletionChurchRefSerializer.INSTANCE; }
}
