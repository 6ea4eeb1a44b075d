/*
 * Returns the shared ProposalUnitRowSerializer instance as the KSerializer for ProposalUnitRow
 * values.
 */
package app.finance.ui3;

import kotlinx.serialization.KSerializer;

public final class ProposalUnitRowSerializerHolder {
    public final KSerializer<ProposalUnitRow> serializer() {
        return ProposalUnitRowSerializer.INSTANCE;
    }
}
