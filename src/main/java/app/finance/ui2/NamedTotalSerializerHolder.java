package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class NamedTotalSerializerHolder {
    /**
     * NamedTotal is encoded by the shared NamedTotalSerializer instance.
     */
    public final KSerializer<NamedTotal> serializer() { return NamedTotalSerializer.INSTANCE; }
}
