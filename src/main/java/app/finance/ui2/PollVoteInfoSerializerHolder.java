package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class PollVoteInfoSerializerHolder {
    /**
     * PollVoteInfo is encoded by the shared PollVoteInfoSerializer instance.
     */
    public final KSerializer<PollVoteInfo> serializer() { return PollVoteInfo.Companion.serializer(); }
}
