/*
 * Route to an event's roster, keyed by both the event and the department.
 */
package app.campaign.ui

data class EventRoster(
    val eventId: String,
    val eventTitle: String,
    val departmentId: String
) : Route()
