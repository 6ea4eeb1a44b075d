package app.finance.ui2

import kotlinx.serialization.Serializable

/** Admin-facing row for an account deletion request. */
@Serializable
data class AccountDeletionAdminRow(
    val id: String,
    val memberId: String,
    val memberName: String,
    val channel: String = "app",
    val requestedAt: String = "",
    val dueAt: String = "",
    val adminNote: String? = null,
    val blockers: AccountDeletionBlockers = AccountDeletionBlockers(),
)
