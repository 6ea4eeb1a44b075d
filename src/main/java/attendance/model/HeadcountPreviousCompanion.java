/*
 * Hands out HeadcountPreviousSerializer.INSTANCE as the KSerializer for HeadcountPrevious values.
 */
package attendance.model;

import kotlinx.serialization.KSerializer;

public final class HeadcountPreviousCompanion {
    public final KSerializer<HeadcountPrevious> serializer() {
        return HeadcountPreviousSerializer.INSTANCE;
    }
}
