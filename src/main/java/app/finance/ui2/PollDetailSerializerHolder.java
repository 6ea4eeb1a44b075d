package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class PollDetailSerializerHolder {
    /**
     * PollDetail is encoded by the shared PollDetailSerializer instance.
     */
    public final KSerializer<PollDetail> serializer() { return PollDetailSerializer.INSTANCE; }
}
