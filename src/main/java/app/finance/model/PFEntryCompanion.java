/*
 * Returns the static PFEntrySerializer.INSTANCE as the PFEntry serializer.
 */
package app.finance.model;

import kotlinx.serialization.KSerializer;

/** Serializer holder for PFEntry. */
public final class PFEntryCompanion {
    public final KSerializer<PFEntry> serializer() { return PFEntrySerializer.INSTANCE; }
}
