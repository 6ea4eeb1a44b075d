package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class PollChairDecisionResponseSerializerHolder {
    /**
     * Always returns the shared PollChairDecisionResponse serializer instance.
     */
    public final KSerializer<PollChairDecisionResponse> serializer() {
        return PollChairDecisionResponseSerializer.INSTANCE;
    }
}
