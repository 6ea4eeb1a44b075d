/*
 * Kotlin serialization model for the reply to cancelling an account deletion; absent fields decode
 * as ok true and cancelled false.
 */
package app.finance.ui2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.melvaza.churchos.ui.screens.AccountDeletionCancelResponse")
internal data class AccountDeletionCancelResponse(
    val ok: Boolean = true,
    val cancelled: Boolean = false,
)
