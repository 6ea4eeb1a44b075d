/*
 * Pairs a member name with a java.util.Date as immutable data.
 */
package app.attendance2

import java.util.Date

data class RecentCheckIn(val memberName: String, val at: Date)
