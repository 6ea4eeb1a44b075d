/*
 * Hands out HeadcountReportSerializer.INSTANCE as the KSerializer for HeadcountReport values.
 */
package attendance.model;

import kotlinx.serialization.KSerializer;

public final class HeadcountReportCompanion {
    public final KSerializer<HeadcountReport> serializer() {
        return HeadcountReportSerializer.INSTANCE;
    }
}
