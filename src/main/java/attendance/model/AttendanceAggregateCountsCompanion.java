/*
 * Hands out AttendanceAggregateCountsSerializer.INSTANCE as the KSerializer used for
 * AttendanceAggregateCounts values.
 */
package attendance.model;

import kotlinx.serialization.KSerializer;

public final class AttendanceAggregateCountsCompanion {
    public final KSerializer<AttendanceAggregateCounts> serializer() {
        return AttendanceAggregateCountsSerializer.INSTANCE;
    }
}
