/*
 * Serializable account row where absent fields decode to their defaults; derived getters report
 * writability from the id prefix, a currency fallback and the last account digits.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class ManualAccountRow(
    val id: String,
    val churchId: String = "",
    val name: String,
    val openingBalance: Double = 0.0,
    val status: String = "active",
    val sortOrder: Int = 0,
    val createdAt: String = "",
    val accountType: String = "other",
    val bankName: String? = null,
    val accountNumber: String? = null,
    val accountHolderName: String? = null,
    val currency: String? = "MYR",
    val openingBalanceDate: String? = null,
    val notes: String? = null,
    val statementBank: String? = null,
    val statementAccountLast4: String? = null,
    val balance: Double = 0.0,
    val income: Double = 0.0,
    val expense: Double = 0.0,
    val balanceAsOf: String? = null,
) {
    /**
     * Ids prefixed "petty_cash:" are read-only, so "petty_cash:main" gives false and "acc1" gives
     * true.
     */
    val isWritable: Boolean get() = !id.startsWith("petty_cash:")

    /** Currency code, defaulted to MYR when null or blank. */
    val displayCurrency: String get() = currency?.takeIf { it.isNotBlank() } ?: "MYR"

    /** Last 4 digits of accountNumber, else of statementAccountLast4. Null when
     *  neither carries usable digits. */
    val maskedAccountNumber: String?
        get() {
            // Non-digits are stripped before taking four, so "12-3456-7890" yields "7890" and
            // "ab12" yields "12"; a value with no digits becomes empty and falls through.
            accountNumber?.filter { it.isDigit() }?.takeLast(4)?.takeIf { it.isNotBlank() }?.let { return it }
            // Same filtering on the fallback, returning null when it is also missing or digitless.
            return statementAccountLast4?.filter { it.isDigit() }?.takeLast(4)?.takeIf { it.isNotBlank() }
        }
}
