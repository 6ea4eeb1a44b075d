/*
 * Holds a serializable budget poll and decides who may vote and when a moderator may close it,
 * reading openness from the status string and yes votes from the voter list.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class ProposalBudgetPoll(
    val id: String = "",
    val status: String = "open",
    val note: String? = null,
    val requiredYes: Int = 0,
    val totalVoters: Int = 0,
    val openedByMemberId: String? = null,
    val createdAt: String? = null,
    val closedAt: String? = null,
    val closesAt: String? = null,
    val voters: List<BudgetPollVoter> = emptyList(),
) {
    val isOpen: Boolean get() = status == "open"

    val yesCount: Int get() = voters.count { it.decision == "yes" }

    fun canVote(memberId: String?): Boolean {
        if (!isOpen || memberId.isNullOrBlank()) return false
        // Only listed voters whose decision is still null may vote, so a second vote is refused.
        return voters.any { it.memberId == memberId && it.decision == null }
    }

    fun canClose(isModerator: Boolean, nowMillis: Long): Boolean {
        if (!isModerator || !isOpen) return false
        // If closesAt yields no instant, closing is refused; otherwise it is allowed from the
        // deadline onward.
        val deadline = budgetPollInstantMillis(closesAt) ?: return false
        return nowMillis >= deadline
    }
}
