/*
 * Hands out ScanCardResponseSerializer.INSTANCE as the KSerializer for ScanCardResponse values.
 */
package attendance.model;

import kotlinx.serialization.KSerializer;

public final class ScanCardResponseCompanion {
    public final KSerializer<ScanCardResponse> serializer() {
        return ScanCardResponseSerializer.INSTANCE;
    }
}
