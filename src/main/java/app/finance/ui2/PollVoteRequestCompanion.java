/*
 * Returns the KSerializer for PollVoteRequest by delegating to that class's own Companion.
 */
package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class PollVoteRequestCompanion {
    public final KSerializer<PollVoteRequest> serializer() {
        return PollVoteRequest.Companion.serializer();
    }
}
