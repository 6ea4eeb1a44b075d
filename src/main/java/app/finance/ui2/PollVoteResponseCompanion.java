/*
 * Returns the one shared PollVoteResponseSerializer instance as the KSerializer for poll vote
 * responses.
 */
package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class PollVoteResponseCompanion {
    public final KSerializer<PollVoteResponse> serializer() {
        return PollVoteResponseSerializer.INSTANCE;
    }
}
