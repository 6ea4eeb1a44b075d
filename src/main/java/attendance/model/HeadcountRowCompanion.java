/*
 * Hands out HeadcountRowSerializer.INSTANCE as the KSerializer for HeadcountRow.
 */
package attendance.model;

import kotlinx.serialization.KSerializer;

public final class HeadcountRowCompanion {
    public final KSerializer<HeadcountRow> serializer() {
        return HeadcountRowSerializer.INSTANCE;
    }
}
