/*
 * Route to a meeting, carrying only its id; equality compares that id.
 */
package app.campaign.ui

data class Meeting(val meetingId: String) : Route()
