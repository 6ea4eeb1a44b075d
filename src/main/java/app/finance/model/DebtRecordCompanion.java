/*
 * Returns the static PFDebtSerializer.INSTANCE as the serializer for DebtRecord.
 */
package app.finance.model;

import kotlinx.serialization.KSerializer;

/** Serializer holder for DebtRecord. */
public final class DebtRecordCompanion {
    public final KSerializer<DebtRecord> serializer() { return PFDebtSerializer.INSTANCE; }
}
