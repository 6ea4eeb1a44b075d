/*
 * Returns WeeklyMatchCandidateSerializer.INSTANCE as the KSerializer for WeeklyMatchCandidate.
 */
package app.finance.api;

import kotlinx.serialization.KSerializer;

public final class WorkspaceSerializers {
    public final KSerializer<WeeklyMatchCandidate> serializer() {
        return WeeklyMatchCandidateSerializer.INSTANCE;
    }
}
