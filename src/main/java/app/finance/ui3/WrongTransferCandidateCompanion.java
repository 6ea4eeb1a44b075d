/*
 * Returns the shared KSerializer for WrongTransferCandidate, which kotlinx.serialization uses to
 * encode and decode that type.
 */
package app.finance.ui3;

import kotlinx.serialization.KSerializer;

public final class WrongTransferCandidateCompanion {
    public WrongTransferCandidateCompanion() {
    }

    public final KSerializer<WrongTransferCandidate> serializer() {
        return WrongTransferCandidateSerializer.INSTANCE;
    }
}
