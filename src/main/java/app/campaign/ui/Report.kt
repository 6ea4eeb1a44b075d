/*
 * Route to a report, carrying its id and its title for display.
 */
package app.campaign.ui

data class Report(val reportId: String, val title: String) : Route()
