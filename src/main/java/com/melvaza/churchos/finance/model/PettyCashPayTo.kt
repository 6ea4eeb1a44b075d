/*
 * Serializable payee details for a petty cash payment, defaulting to the cash method.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class PettyCashPayTo(
    val method: String = "cash",
    val memberId: String? = null,
    val name: String? = null,
    val unitName: String? = null,
    val bankName: String? = null,
    val accountHolderName: String? = null,
    val accountNumber: String? = null,
    val accountNumberMasked: String? = null,
    val fullNumberVisible: Boolean = false,
) {
    val fullNumber: String?
        get() = accountNumber?.takeIf { fullNumberVisible && it.isNotBlank() }
    /**
     * Prefers the full number, used only when fullNumberVisible is set and it is non-blank;
     * otherwise a non-blank masked number; otherwise null.
     */
    val shownAccountNumber: String?
        get() = fullNumber ?: accountNumberMasked?.takeIf { it.isNotBlank() }
}
