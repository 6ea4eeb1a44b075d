package app.finance.ui2

import kotlinx.serialization.Serializable

/**
 * Counts of the open items a completed account deletion left behind; a missing count reads as 0.
 */
@Serializable
data class AccountDeletionAffected(
    val orphanedApprovalSteps: Int = 0,
    val openBudgetPolls: Int = 0,
    val openClaims: Int = 0,
    val openPettyCash: Int = 0,
)
