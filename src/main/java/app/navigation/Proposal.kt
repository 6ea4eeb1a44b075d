package app.navigation

/** Governed proposal / vote. */
data class Proposal(val proposalId: String) : DeepLink()
