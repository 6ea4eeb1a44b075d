/*
 * Hands out HeadcountSummarySerializer.INSTANCE as the KSerializer for HeadcountSummary values.
 */
package attendance.model;

import kotlinx.serialization.KSerializer;

public final class HeadcountSummaryCompanion {
    public final KSerializer<HeadcountSummary> serializer() {
        return HeadcountSummarySerializer.INSTANCE;
    }
}
