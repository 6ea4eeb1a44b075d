package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class PollChairDecisionRequestSerializerHolder {
    /**
     * Always returns the shared PollChairDecisionRequest serializer instance rather than building
     * a new one.
     */
    public final KSerializer<PollChairDecisionRequest> serializer() {
        return PollChairDecisionRequest.Companion.serializer();
    }
}
