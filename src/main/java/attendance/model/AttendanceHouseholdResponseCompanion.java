/*
 * Hands out AttendanceHouseholdResponseSerializer.INSTANCE as the KSerializer used for
 * AttendanceHouseholdResponse values.
 */
package attendance.model;

import kotlinx.serialization.KSerializer;

public final class AttendanceHouseholdResponseCompanion {
    public final KSerializer<AttendanceHouseholdResponse> serializer() {
        return AttendanceHouseholdResponseSerializer.INSTANCE;
    }
}
