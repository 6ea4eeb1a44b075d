/*
 * Serializable result holder in which every field has a default, so absent keys decode to ok true,
 * alreadyDone false and affected null.
 */
package app.finance.ui2

import kotlinx.serialization.Serializable

@Serializable
data class AccountDeletionCompleteResponse(
    val ok: Boolean = true,
    val alreadyDone: Boolean = false,
    val affected: AccountDeletionAffected? = null
)
