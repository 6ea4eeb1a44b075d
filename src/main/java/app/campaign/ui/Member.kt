/*
 * Route to a member, carrying only its id; equality compares that id.
 */
package app.campaign.ui

data class Member(val memberId: String) : Route()
