/*
 * Declares Proposal, a DepartmentRoute holding a proposal id and a title.
 */
package ministry.ui

data class Proposal(val proposalId: String, val title: String) : DepartmentRoute()
