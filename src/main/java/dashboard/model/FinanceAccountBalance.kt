/*
 * Serializable account balance record in which every field has a default, so input lacking any key
 * still decodes.
 */
package dashboard.model

import kotlinx.serialization.Serializable

@Serializable
data class FinanceAccountBalance(
    val bank: String = "",
    val accountType: String? = null,
    val accountLast4: String = "",
    val closingBalance: Double = 0.0,
    val statementDate: String? = null,
    val name: String? = null,
    val type: String? = null,
    val balance: Double = 0.0
)
