/*
 * Hands out AttendanceHouseholdMemberSerializer.INSTANCE as the KSerializer used for
 * AttendanceHouseholdMember values.
 */
package attendance.model;

import kotlinx.serialization.KSerializer;

public final class AttendanceHouseholdMemberCompanion {
    public final KSerializer<AttendanceHouseholdMember> serializer() {
        return AttendanceHouseholdMemberSerializer.INSTANCE;
    }
}
