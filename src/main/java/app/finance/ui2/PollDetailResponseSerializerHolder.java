package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class PollDetailResponseSerializerHolder {
    /**
     * PollDetailResponse is encoded by the shared PollDetailResponseSerializer instance.
     */
    public final KSerializer<PollDetailResponse> serializer() { return PollDetailResponseSerializer.INSTANCE; }
}
