package app.finance.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.PettyCashCapabilitiesResponse
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

// ── Petty Cash ViewModel ──────────────────────────────────────────────────────

class PettyCashViewModel(val repository: FinanceApi) : ViewModel() {

    /**
     * Holds a default-constructed response until loadCapabilities finishes, and also after a
     * failed load.
     */
    private val _capabilities = MutableStateFlow(PettyCashCapabilitiesResponse())
    val capabilities = _capabilities.asStateFlow()

    private val _fundRequests = MutableStateFlow<List<PettyCashTransaction>>(emptyList())
    val fundRequests = _fundRequests.asStateFlow()

    private val _receipt = MutableStateFlow<PettyCashReceiptDto?>(null)
    val receipt = _receipt.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error = _error.asStateFlow()

    private val _selectedRequest = MutableStateFlow<PettyCashTransaction?>(null)
    val selectedRequest = _selectedRequest.asStateFlow()

    private val _loading = MutableStateFlow(false)
    val loading = _loading.asStateFlow()

    private val _attachments = MutableStateFlow<List<DocumentAttachmentDto>>(emptyList())
    val attachments = _attachments.asStateFlow()

    private val _selectedId = MutableStateFlow<String?>(null)
    val selectedId = _selectedId.asStateFlow()

    private val _accounts = MutableStateFlow<List<FundAccountDto>>(emptyList())

    private val _items = MutableStateFlow<List<PettyCashItemDto>>(emptyList())
    val items = _items.asStateFlow()

    private val _submitting = MutableStateFlow(false)
    val submitting = _submitting.asStateFlow()

    private val _uploading = MutableStateFlow(false)
    val uploading = _uploading.asStateFlow()

    private val _note = MutableStateFlow<String?>(null)
    val note = _note.asStateFlow()

    private val _message = MutableStateFlow<String?>(null)
    val message = _message.asStateFlow()

    private val _documents = MutableStateFlow<List<DocumentAttachmentDto>>(emptyList())
    val documents = _documents.asStateFlow()

    private val _deleting = MutableStateFlow(false)
    val deleting = _deleting.asStateFlow()

    private val _saving = MutableStateFlow(false)
    val saving = _saving.asStateFlow()

    private val _actionError = MutableStateFlow<String?>(null)
    val actionError = _actionError.asStateFlow()

    /**
     * Each load* call writes the getOrDefault value, so a failed request replaces any data loaded
     * earlier with the default (empty list, null or default response) rather than keeping it.
     */
    fun loadCapabilities() {
        viewModelScope.launch {
            _capabilities.value = repository.loadPettyCashJob().getOrDefault(PettyCashCapabilitiesResponse())
        }
    }

    fun loadFundRequests() {
        viewModelScope.launch {
            _fundRequests.value = repository.loadPettyCashFund().getOrDefault(emptyList())
        }
    }

    fun loadHistory() {
        viewModelScope.launch {
            _accounts.value = repository.loadClaimableUnits().getOrDefault(emptyList())
        }
    }

    fun loadRequestDetail(id: String) {
        viewModelScope.launch {
            // A failed request sets the receipt to null, which clears any receipt shown before.
            _receipt.value = repository.decideWithdrawal(id).getOrDefault(null)
        }
    }

    /**
     * Runs block in viewModelScope. On success it reloads the detail for id and then calls
     * onDone(null); any other result calls onDone with a message. loadRequestDetail launches
     * separately, so onDone can run before the refreshed receipt arrives.
     */
    private fun runSubmit(
        onDone: (String?) -> Unit,
        block: suspend () -> APIResult<Any>,
        id: String
    ) {
        viewModelScope.launch {
            when (val result = block()) {
                is APIResult.Success -> {
                    loadRequestDetail(id)
                    onDone(null)
                }
                is APIResult.Error -> onDone(result.message)
                is APIResult.Unauthorized -> onDone("Unauthorized")
                // NetworkError is a singleton, so it is matched by value rather than with is.
                APIResult.NetworkError -> onDone("Network unavailable")
            }
        }
    }

    fun uploadReceipt(
        id: String,
        transactionId: String,
        bytes: ByteArray,
        fileName: String,
        mimeType: String,
        onDone: (String?) -> Unit,
    ) {
        // The same id goes to the request and to the detail reload that follows success.
        runSubmit(onDone, { repository.getOrgUnitLogo(id, transactionId, bytes, fileName, mimeType) }, id)
    }

}
