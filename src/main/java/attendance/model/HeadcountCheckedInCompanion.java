/*
 * Hands out HeadcountCheckedInSerializer.INSTANCE as the KSerializer for HeadcountCheckedIn
 * values.
 */
package attendance.model;

import kotlinx.serialization.KSerializer;

public final class HeadcountCheckedInCompanion {
    public final KSerializer<HeadcountCheckedIn> serializer() {
        return HeadcountCheckedInSerializer.INSTANCE;
    }
}
