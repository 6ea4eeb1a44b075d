package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder4 {
    /**
     * PollDetail uses the lower-case instance field of PollDetailSerializer.
     */
    public final KSerializer<PollDetail> serializer() { return PollDetailSerializer.INSTANCE; }
}
