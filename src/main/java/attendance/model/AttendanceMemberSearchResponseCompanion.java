/*
 * Hands out AttendanceMemberSearchResponseSerializer.INSTANCE as the KSerializer used for
 * AttendanceMemberSearchResponse values.
 */
package attendance.model;

import kotlinx.serialization.KSerializer;

public final class AttendanceMemberSearchResponseCompanion {
    public final KSerializer<AttendanceMemberSearchResponse> serializer() {
        return AttendanceMemberSearchResponseSerializer.INSTANCE;
    }
}
