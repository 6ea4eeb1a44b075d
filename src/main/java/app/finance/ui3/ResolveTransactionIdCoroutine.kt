package app.finance.ui3

import app.finance.viewmodel.BankTransactionService
import com.melvaza.churchos.finance.model.BankTransactionRow

// Uses the row's original id, falling back to its own id when the original id is blank.
internal suspend fun BankTransactionService.resolveTransactionId(
    transactionRow: BankTransactionRow,
) = repository.fetchBankLineHistory(
    if (transactionRow.originalId.isBlank()) transactionRow.id else transactionRow.originalId,
    null
)
