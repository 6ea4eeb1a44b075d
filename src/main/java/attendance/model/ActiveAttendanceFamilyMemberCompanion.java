/*
 * Hands out ActiveAttendanceFamilyMemberSerializer.INSTANCE as the KSerializer used for
 * ActiveAttendanceFamilyMember values.
 */
package attendance.model;

import kotlinx.serialization.KSerializer;

public final class ActiveAttendanceFamilyMemberCompanion {
    public final KSerializer<ActiveAttendanceFamilyMember> serializer() {
        return ActiveAttendanceFamilyMemberSerializer.INSTANCE;
    }
}
