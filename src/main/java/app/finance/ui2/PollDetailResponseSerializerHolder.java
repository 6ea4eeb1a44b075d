package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class PollDetailResponseSerializerHolder {
    /**
     * PollDetailResponse is encoded by the shared PollDetailSerializer2 instance.
     */
    public final KSerializer<PollDetailResponse> serializer() { return PollDetailSerializer2.INSTANCE; }
}
