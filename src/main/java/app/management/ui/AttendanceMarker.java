/*
 * Declares no members, so implementing it adds only the type itself.
 */
package app.management.ui;

public interface AttendanceMarker {
}
