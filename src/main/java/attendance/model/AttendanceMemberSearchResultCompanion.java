/*
 * Hands out AttendanceMemberSearchResultSerializer.INSTANCE as the KSerializer used for
 * AttendanceMemberSearchResult values.
 */
package attendance.model;

import kotlinx.serialization.KSerializer;

public final class AttendanceMemberSearchResultCompanion {
    public final KSerializer<AttendanceMemberSearchResult> serializer() {
        return AttendanceMemberSearchResultSerializer.INSTANCE;
    }
}
