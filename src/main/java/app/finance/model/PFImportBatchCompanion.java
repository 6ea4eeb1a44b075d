/*
 * Returns the static PFImportBatchSerializer.instance as the serializer for PFImportBatch values.
 */
package app.finance.model;

import kotlinx.serialization.KSerializer;

/** Serializer holder for PFImportBatch. */
public final class PFImportBatchCompanion {
    public final KSerializer<PFImportBatch> serializer() { return PFImportBatchSerializer.instance; }
}
