package app.attendance;

import java.util.Comparator;

import attendance.model.AttendanceRecordItem;

/**
 * Both arguments are cast to AttendanceRecordItem, so any other element type throws
 * ClassCastException.
 */
public final class NameComparator implements Comparator {
    // Descending order by checkedInAt, a missing value counts as empty.
    @Override
    public final int compare(Object a, Object b) {
        return q3.q7_2.b(((AttendanceRecordItem) b).checkedInAt != null ? ((AttendanceRecordItem) b).checkedInAt : "", ((AttendanceRecordItem) a).checkedInAt != null ? ((AttendanceRecordItem) a).checkedInAt : "");
    }
}
