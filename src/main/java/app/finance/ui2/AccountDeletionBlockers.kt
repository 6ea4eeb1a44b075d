/*
 * Serializable holder of open claim and petty-cash counts, position names and a sole-super-admin
 * flag, each defaulting to zero, empty or false.
 */
package app.finance.ui2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.melvaza.churchos.ui.screens.AccountDeletionBlockers")
data class AccountDeletionBlockers(
    val openClaims: Int = 0,
    val openPettyCash: Int = 0,
    val positions: List<String> = emptyList(),
    val isSoleSuperAdmin: Boolean = false,
)
