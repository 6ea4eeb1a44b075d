/*
 * Route to a proposal, carrying its id and its title for display.
 */
package app.campaign.ui

data class Proposal(val proposalId: String, val title: String) : Route()
