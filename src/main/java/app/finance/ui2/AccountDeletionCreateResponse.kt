/*
 * Decoded response holding a deletion request; created defaults to true when absent.
 */
package app.finance.ui2

import kotlinx.serialization.Serializable

@Serializable
data class AccountDeletionCreateResponse(
    val request: AccountDeletionRequestDto,
    val created: Boolean = true,
)
