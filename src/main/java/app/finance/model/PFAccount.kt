package app.finance.model

import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class Account(
    val id: String = UUID.randomUUID().toString(),
    val name: String,
    val type: String,
    val openingBalanceMinor: Long = 0L,
    val archived: Boolean = false,
    val sortOrder: Int = 0,
    /** Day of the month of the account's statement, or `null` when not set. */
    val statementDay: Int? = null,
    /** Whether a payment into this account counts as income; `null` when not overridden. */
    val countsPaymentsAsIncome: Boolean? = null,
    val updatedAt: Long = System.currentTimeMillis(),
) {
    val accountType get() = runCatching { AccountType.valueOf(type) }.getOrDefault(AccountType.CASH)
}

typealias PFAccount = Account
