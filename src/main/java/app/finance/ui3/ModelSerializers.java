/*
 * Returns the shared DanaProposalSerializer instance as the KSerializer for DanaProposal.
 */
package app.finance.ui3;

import kotlinx.serialization.KSerializer;

public final class ModelSerializers {
    public final KSerializer<DanaProposal> serializer() {
        return DanaProposalSerializer.INSTANCE;
    }
}
