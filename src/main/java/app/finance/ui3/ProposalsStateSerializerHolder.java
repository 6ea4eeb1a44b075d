/*
 * Returns the ProposalsStateSerializer singleton as the KSerializer for ProposalsState.
 */
package app.finance.ui3;

import kotlinx.serialization.KSerializer;

public final class ProposalsStateSerializerHolder {
    public final KSerializer<ProposalsState> serializer() {
        return ProposalsStateSerializer.INSTANCE;
    }
}
