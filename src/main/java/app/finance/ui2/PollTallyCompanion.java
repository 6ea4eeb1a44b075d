/*
 * Companion object reached as PollTally.Companion, offering serializer() as the entry point for
 * PollTally's KSerializer.
 */
package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class PollTallyCompanion {
    public PollTallyCompanion() {
    }

    public final KSerializer<PollTally> serializer() {
        return PollTally.Companion.serializer();
    }
}
