/*
 * Holds one withdrawal payee's bank details as a serializable record, with derived checks for
 * pending confirmation, absent details and which account number to display.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class WithdrawalPayee(
    val memberId: String = "",
    val name: String? = null,
    val isRequester: Boolean = true,
    val bankName: String? = null,
    val bankAccountName: String? = null,
    val accountNumber: String? = null,
    val accountNumberMasked: String? = null,
    val missing: Boolean = false,
    val confirmation: String = "not_needed",
    val nameCorrection: WithdrawalPayeeNameCorrection? = null
) {
    val confirmationPending: Boolean
        get() = confirmation == "pending"

    val hasNoBankDetails: Boolean
        get() = missing && bankName.isNullOrBlank() && bankAccountName.isNullOrBlank()

    /**
     * A blank full number falls back to the masked one; null when both are blank or null.
     */
    val shownNumber: String?
        get() = accountNumber?.takeIf { it.isNotBlank() } ?: accountNumberMasked?.takeIf { it.isNotBlank() }
}
