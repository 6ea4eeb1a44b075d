/*
 * Serializable response describing an account deletion request's status, with default grace and
 * retention periods.
 */
package app.finance.ui2

import kotlinx.serialization.Serializable

@Serializable
data class AccountDeletionStatusResponse(
    val request: AccountDeletionRequestDto? = null,
    val graceDays: Int = 14,
    val retentionYears: Int = 7,
    val soleSuperAdminChurches: List<DeletionChurchRef> = emptyList()
)
