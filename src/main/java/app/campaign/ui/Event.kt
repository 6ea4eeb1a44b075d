/*
 * Route to an event, identified by its id and carrying its title.
 */
package app.campaign.ui

data class Event(
    val eventId: String,
    val title: String
) : Route()
