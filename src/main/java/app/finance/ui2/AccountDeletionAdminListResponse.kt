/*
 * Serializable list of account-deletion rows for admins, defaulting to no rows and a 14-day grace
 * period.
 */
package app.finance.ui2

import kotlinx.serialization.Serializable

@Serializable
data class AccountDeletionAdminListResponse(
    val requests: List<AccountDeletionAdminRow> = emptyList(),
    val graceDays: Int = 14
)
