/*
 * Holds the church accounts screen state as pairs of internal mutable flows and their read-only
 * views, and starts every load or action in viewModelScope. Most loads and actions are handed to
 * suspend helpers along with this view model, while removeFile and associateStatement handle their
 * results inline. The selected year is kept in a plain field. setYear, loadAccounts and reload all
 * lead to the same account-list load for a year. The aliases near the end give the screen its own
 * names for the same flows.
 */
package app.finance.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.finance.api.FinanceApi
import app.finance.ui2.StateUpdater
import com.melvaza.churchos.finance.model.AccountTransaction
import com.melvaza.churchos.finance.model.AccountTransactionAttachment
import com.melvaza.churchos.finance.model.AccountsSummary
import com.melvaza.churchos.finance.model.BankStatementAccountSummary
import com.melvaza.churchos.finance.model.CreateAccountPayload
import com.melvaza.churchos.finance.model.CreateTransactionPayload
import com.melvaza.churchos.finance.model.ManualAccountRow
import com.melvaza.churchos.finance.model.TransferAccountsPayload
import com.melvaza.churchos.network.APIResult
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Screen state for the church accounts. Each mutable flow is exposed read-only through
 * asStateFlow, so only this class and its continuations write it.
 */
class ChurchAccountsViewModel(internal val repository: FinanceApi) : ViewModel() {

    internal val mutableAccounts = MutableStateFlow<List<ManualAccountRow>>(emptyList())
    val accounts = mutableAccounts.asStateFlow()

    internal val mutableSelectedAccount = MutableStateFlow<AccountsSummary?>(null)
    val selectedAccount = mutableSelectedAccount.asStateFlow()

    internal val mutableStatements = MutableStateFlow<List<BankStatementAccountSummary>>(emptyList())
    val budgetLines = mutableStatements.asStateFlow()

    internal val mutableUnlinkedStatements = MutableStateFlow<List<BankStatementAccountSummary>>(emptyList())
    val lineItems = mutableUnlinkedStatements.asStateFlow()

    /**
     * saving exposes mutableCanManageAccounts, and canManageAccounts below is this same flow. In
     * the same way, loading and submitting expose the petty cash flags.
     */
    internal val mutableCanManageAccounts = MutableStateFlow(false)
    val saving = mutableCanManageAccounts.asStateFlow()

    internal val mutablePettyCashOnly = MutableStateFlow(false)
    val loading = mutablePettyCashOnly.asStateFlow()

    internal val mutableCanRecordPettyCash = MutableStateFlow(false)
    val submitting = mutableCanRecordPettyCash.asStateFlow()

    internal val mutableTransactionFiles = MutableStateFlow<List<AccountTransactionAttachment>>(emptyList())
    val transactionFiles = mutableTransactionFiles.asStateFlow()

    internal val mutableAttaching = MutableStateFlow(false)
    val canEdit = mutableAttaching.asStateFlow()

    internal val mutableSaving = MutableStateFlow(false)
    /**
     * deleting exposes mutableSaving, which transfer, deleteTransaction and associateStatement set
     * to true. isSaving below is the same flow.
     */
    val deleting = mutableSaving.asStateFlow()

    // Not exposed and not read anywhere.
    private val statusMessage = MutableStateFlow<String?>(null)

    /**
     * Starts at the device calendar's current year. Because it is a plain field and not a flow,
     * observers are not notified when it changes; setYear pairs each change with a reload.
     */
    private var _year = Calendar.getInstance().get(Calendar.YEAR)
    val year get() = _year

    internal val mutableAccountTransactions = MutableStateFlow<List<AccountTransaction>>(emptyList())
    val transactions = mutableAccountTransactions.asStateFlow()

    internal val mutableMessage = MutableStateFlow<String?>(null)
    val message = mutableMessage.asStateFlow()

    internal val mutableLoadingAccounts = MutableStateFlow(false)
    /**
     * uploading exposes mutableLoadingAccounts and is read as isLoading. done exposes
     * mutableLoadingTransactions.
     */
    val uploading = mutableLoadingAccounts.asStateFlow()

    internal val mutableLoadingTransactions = MutableStateFlow(false)
    val done = mutableLoadingTransactions.asStateFlow()

    internal val mutableErrorMessage = MutableStateFlow<String?>(null)
    val errorMessage = mutableErrorMessage.asStateFlow()

    fun setYear(y: Int) {
        // The selection is cleared only when the year actually changes. reload passes the current
        // year, so it keeps the selection.
        if (y != _year) {
            mutableSelectedAccount.value = null
        }
        _year = y
        // A new load is launched on every call, even for the same year. y is captured here, so a
        // later setYear does not change this load.
        viewModelScope.launch { loadAccountsListContinuation(this@ChurchAccountsViewModel, y) }
    }

    fun loadAccount(accountId: String) {
        viewModelScope.launch { loadTransactionsContinuation(this@ChurchAccountsViewModel, accountId) }
    }

    // The names the accounts screen reads these flows by.
    val totals = selectedAccount
    val statementAccounts = budgetLines
    val pendingMatches = lineItems
    val canManageAccounts = saving
    val isLoading = uploading
    val isSaving = deleting
    val infoMessage = message
    val actionError = errorMessage

    /**
     * Same as setYear, including clearing the selection when y differs from the current year.
     */
    fun loadAccounts(y: Int) = setYear(y)

    fun createAccount(payload: CreateAccountPayload) {
        viewModelScope.launch { createAccountContinuation(this@ChurchAccountsViewModel, payload) {} }
    }

    fun transfer(payload: TransferAccountsPayload) {
        // Set before the launch, so the flag is already true when this returns. This method does
        // not clear it.
        mutableSaving.value = true
        viewModelScope.launch { transferAccounts(payload) {} }
    }

    /** Records an income or expense on an account; [onDone] hears whether it was saved. */
    fun createTransaction(accountId: String, payload: CreateTransactionPayload, onDone: (Boolean) -> Unit) {
        viewModelScope.launch { createTransactionContinuation(this@ChurchAccountsViewModel, accountId, payload, onDone) }
    }

    /** Deletes an account's transaction, giving the reason. */
    fun deleteTransaction(accountId: String, transactionId: String, reason: String, onDone: (Boolean) -> Unit) {
        mutableSaving.value = true
        viewModelScope.launch { deleteAccountTransaction(accountId, transactionId, reason, onDone) }
    }

    /** Attaches a file to an account's transaction; [onComplete] hears null once it is saved, else the error. */
    fun attachFile(accountId: String, transactionId: String, fileName: String, contentType: String, bytes: ByteArray, onComplete: StateUpdater) {
        viewModelScope.launch { uploadEntryFiles(accountId, transactionId, bytes, fileName, contentType, onComplete) }
    }

    /** Removes a file attached to an account's transaction, then reloads the account. */
    fun removeFile(accountId: String, file: AccountTransactionAttachment) {
        viewModelScope.launch {
            // The attachment is addressed by its transaction id and file key. On success the whole
            // account is reloaded instead of the file list being edited in place.
            when (val result = repository.deleteAccountTransactionAttachment(accountId, file.transactionId, file.fileKey)) {
                is APIResult.Success -> loadAccount(accountId)
                is APIResult.Error -> mutableErrorMessage.value = result.message
                is APIResult.NetworkError -> mutableErrorMessage.value = "Network unavailable"
                // Failures only write mutableErrorMessage, and nothing on this path clears an
                // earlier message.
                APIResult.Unauthorized -> mutableErrorMessage.value = "Unauthorized"
            }
        }
    }

    /** Links a bank statement to one of the church's accounts, then reloads the list. */
    fun associateStatement(accountId: String, statement: BankStatementAccountSummary) {
        mutableSaving.value = true
        viewModelScope.launch {
            when (val result = repository.associateBankStatement(accountId, statement)) {
                is APIResult.Success -> reload()
                is APIResult.Error -> mutableErrorMessage.value = result.message
                is APIResult.NetworkError -> mutableErrorMessage.value = "Network unavailable"
                APIResult.Unauthorized -> mutableErrorMessage.value = "Unauthorized"
            }
            // Cleared on every outcome. On success this runs after reload has launched the list
            // load, but before that load finishes.
            mutableSaving.value = false
        }
    }

    fun reload() {
        // Passes the current year, so setYear keeps the selection and only launches the
        // account-list load again.
        _year.let { setYear(it) }
    }
}
