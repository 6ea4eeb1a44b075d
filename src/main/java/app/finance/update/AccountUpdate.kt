/*
 * Applies one account change to a FinanceSnapshot and returns a new snapshot that keeps debts and
 * recurring records consistent with it. Action 0 deletes the account. Any other value upserts it
 * by id with a fresh updatedAt. Each credit-card account is paired with a DebtRecord through
 * linkedAccountId. That debt is created when an account is added as, or turns into, a credit card.
 * It follows the account's renames and is dropped when the account stops being a credit card.
 * Lists are rebuilt through filter, map, plus or mutable copies before being placed into
 * snapshot.copy.
 */
package app.finance.update

import app.finance.model.Account
import app.finance.model.AccountType
import app.finance.model.DebtRecord
import app.finance.model.FinanceSnapshot

class AccountUpdate(
    val account: Account,
    val action: Int,
) : Function1<FinanceSnapshot, FinanceSnapshot> {

    override fun invoke(snapshot: FinanceSnapshot): FinanceSnapshot {
        // Action 0 removes the account and unlinks it everywhere
        if (action == 0) {
            // Keeps every account whose id differs; an id that is not present leaves the list
            // unchanged.
            val updatedAccounts =
                snapshot.accounts.filter { it.id != account.id }
            // Linked debts are deleted outright rather than unlinked, so a credit card's paired
            // debt disappears with it.
            val updatedDebts =
                snapshot.debts.filter { it.linkedAccountId != account.id }
            // Recurring records survive, but a source or destination that points at the removed
            // account is cleared to null; if both point at it, both are cleared.
            val updatedRecurring = snapshot.recurring.map { record ->
                record.copy(
                    accountId =
                        if (record.accountId == account.id) null else record.accountId,
                    toAccountId =
                        if (record.toAccountId == account.id) null else record.toAccountId
                )
            }

            return snapshot.copy(
                accounts = updatedAccounts,
                debts = updatedDebts,
                recurring = updatedRecurring
            )
        }

// Any other action inserts or updates the account
        val updatedAccount = account.copy(updatedAt = System.currentTimeMillis())
        val accounts = snapshot.accounts
        // A result of -1 means the id is unknown and the insert branch below runs.
        val existingIndex = accounts.indexOfFirst { it.id == account.id }
        // This is a var because the branches may replace it; it stays the snapshot's own list when
        // no debt change is needed.
        var updatedDebts = snapshot.debts

        val newSnapshot = if (existingIndex >= 0) {
            val oldAccount = accounts[existingIndex]
            // The new type is compared with oldAccount's type, which separates three cases: still
            // a credit card, newly a credit card, or no longer one.
            if (updatedAccount.accountType == AccountType.CREDIT_CARD) {
                // Only the first linked debt is looked at; any other debts with the same
                // linkedAccountId are left alone.
                val debtIndex =
                    updatedDebts.indexOfFirst { it.linkedAccountId == updatedAccount.id }
                // If a linked debt already exists, it is reused rather than added again, whatever
                // the old type was.
                if (debtIndex >= 0) {
                    // If the name matches the old name, sync it with the new name
                    if (updatedDebts[debtIndex].name == oldAccount.name && oldAccount.name != updatedAccount.name) {
                        // The debt follows the rename only while it still carries the old name.
                        // For example, an account renamed from "Visa" to "Travel" renames a debt
                        // called "Visa", but not one the user renamed to "Loan".
                        updatedDebts = updatedDebts.toMutableList()
                            .apply {
                                set(
                                    debtIndex, get(debtIndex).copy(
                                        name = updatedAccount.name,
                                        updatedAt = System.currentTimeMillis()
                                    )
                                )
                            }
                    }
                } else if (oldAccount.accountType != AccountType.CREDIT_CARD) {
                    // Account became a credit card: add its debt
                    updatedDebts = updatedDebts + DebtRecord(
                        name = updatedAccount.name,
                        kind = "CREDIT_CARD",
                        startingBalanceMinor = 0L,
                        addedDate = System.currentTimeMillis(),
                        linkedAccountId = updatedAccount.id,
                    )
                }
            } else if (oldAccount.accountType == AccountType.CREDIT_CARD) {
                // Erase credit card debt in case we changed account type
                updatedDebts = updatedDebts.filter { it.linkedAccountId != updatedAccount.id }
            }

            // Replacing in place keeps the account's list position.
            accounts.toMutableList().apply { set(existingIndex, updatedAccount) }.let {
                snapshot.copy(
                    accounts = it,
                    debts = updatedDebts
                )
            }
        } else {
            // A new account goes one past the highest sortOrder. Orders 0 and 3 give 4, and an
            // empty list gives -1 + 1 = 0.
            val sort = snapshot.accounts.maxOfOrNull { it.sortOrder } ?: -1
            val newAccount = updatedAccount.copy(sortOrder = sort + 1)

            // Check if we need to create a debt for the new credit card
            if (newAccount.accountType == AccountType.CREDIT_CARD) {
                // The paired debt starts at a zero balance and takes the new account's name and
                // id.
                updatedDebts = updatedDebts + DebtRecord(
                    name = newAccount.name,
                    kind = "CREDIT_CARD",
                    startingBalanceMinor = 0L,
                    addedDate = System.currentTimeMillis(),
                    linkedAccountId = newAccount.id,
                )
            }

            // The account is appended at the end of the list regardless of its sortOrder value.
            snapshot.copy(
                accounts = accounts + newAccount,
                debts = updatedDebts
            )
        }
        return newSnapshot
    }
}
