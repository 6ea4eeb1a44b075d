/*
 * Hands out AttendanceRosterMemberSerializer.INSTANCE as the KSerializer used for
 * AttendanceRosterMember values.
 */
package attendance.model;

import kotlinx.serialization.KSerializer;

public final class AttendanceRosterMemberCompanion {
    public final KSerializer<AttendanceRosterMember> serializer() {
        return AttendanceRosterMemberSerializer.INSTANCE;
    }
}
