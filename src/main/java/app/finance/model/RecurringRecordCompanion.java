/*
 * Returns the static PFRecurringSerializer.INSTANCE as the serializer for RecurringRecord values.
 */
package app.finance.model;

import kotlinx.serialization.KSerializer;

/** Serializer holder for RecurringRecord. */
public final class RecurringRecordCompanion {
    public final KSerializer<RecurringRecord> serializer() { return PFRecurringSerializer.INSTANCE; }
}
