/*
 * Hands out HeadcountMonthSerializer.INSTANCE as the KSerializer for HeadcountMonth values.
 */
package attendance.model;

import kotlinx.serialization.KSerializer;

public final class HeadcountMonthCompanion {
    public final KSerializer<HeadcountMonth> serializer() {
        return HeadcountMonthSerializer.INSTANCE;
    }
}
