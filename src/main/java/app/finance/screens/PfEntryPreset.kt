package app.finance.screens

import app.finance.model.TransactionKind

/** What a new entry starts with when the editor opens from a shortcut (a bill, a debt, an account). */
data class PfEntryPreset(
    val kind: TransactionKind = TransactionKind.EXPENSE,
    val amountMinor: Long? = null,
    val category: String? = null,
    val accountId: String? = null,
    val toAccountId: String? = null,
    val debtId: String? = null,
)
