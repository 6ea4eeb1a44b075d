package app.finance.viewmodel

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.AddPettyCashTransactionPayload
import com.melvaza.churchos.finance.model.ClaimBudgetLineOption
import com.melvaza.churchos.finance.model.ClaimableUnitsResponse
import com.melvaza.churchos.finance.model.FinanceOrgUnit
import com.melvaza.churchos.finance.model.ManualAccountRow
import com.melvaza.churchos.finance.model.PettyCashAttachment
import com.melvaza.churchos.finance.model.PettyCashCapabilitiesResponse
import com.melvaza.churchos.finance.model.PettyCashDetailData
import com.melvaza.churchos.finance.model.PettyCashDetailResponse
import com.melvaza.churchos.finance.model.PettyCashFundEntry
import com.melvaza.churchos.finance.model.PettyCashFundTotals
import com.melvaza.churchos.finance.model.PettyCashPaymentPayload
import com.melvaza.churchos.finance.model.PettyCashRequestRow
import com.melvaza.churchos.finance.model.PettyCashSubmitPayload
import com.melvaza.churchos.finance.model.PettyCashTopUpToConfirm
import com.melvaza.churchos.network.APIResult
import com.melvaza.churchos.network.MeResponse
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

// ── Petty Cash ViewModel ──────────────────────────────────────────────────────

/**
 * Petty cash requests and the petty cash fund. The loads and actions themselves are the
 * suspend functions beside this file (LoadPettyCashJob, LoadPettyCashFund, DecidePettyCashRequest, ...),
 * which write the mutable states below.
 */
class PettyCashViewModel(val repository: FinanceApi) : ViewModel() {

    /**
     * Holds a default-constructed response until loadCapabilities finishes, and also after a
     * failed load.
     */
    internal val mutableCapabilities = MutableStateFlow(PettyCashCapabilitiesResponse())
    val capabilities = mutableCapabilities.asStateFlow()

    internal val mutableFundRequests = MutableStateFlow<List<PettyCashRequestRow>>(emptyList())
    val fundRequests = mutableFundRequests.asStateFlow()

    /** The fund's totals (LoadPettyCashFund). */
    internal val mutableFundTotals = MutableStateFlow<PettyCashFundTotals?>(null)
    val fundTotals = mutableFundTotals.asStateFlow()

    /** The last fund error (fund loads and top-up confirmations). */
    internal val mutableError = MutableStateFlow<String?>(null)
    val error = mutableError.asStateFlow()

    /** The fund's entries; null until the first load. */
    internal val mutableFundEntries = MutableStateFlow<List<PettyCashFundEntry>?>(null)
    val fundEntries = mutableFundEntries.asStateFlow()
    internal val _fundEntries get() = mutableFundEntries

    internal val mutableListLoading = MutableStateFlow(false)
    val listLoading = mutableListLoading.asStateFlow()

    /** Fund top-ups waiting for this member's confirmation. */
    internal val mutableTopUpsToConfirm = MutableStateFlow<List<PettyCashTopUpToConfirm>>(emptyList())
    val topUpsToConfirm = mutableTopUpsToConfirm.asStateFlow()

    /** The open request's detail, or null while the list shows. */
    internal val mutableDetail = MutableStateFlow<PettyCashDetailResponse?>(null)
    val detail = mutableDetail.asStateFlow()

    /** The church's accounts, loaded with the requests. */
    internal val mutableAccounts = MutableStateFlow<List<ManualAccountRow>>(emptyList())

    /** The active units a request can be filed for. */
    internal val mutableOrgUnits = MutableStateFlow<List<FinanceOrgUnit>>(emptyList())
    val orgUnits = mutableOrgUnits.asStateFlow()

    /** Whether this member may confirm fund top-ups. */
    internal val mutableCanConfirmTopUps = MutableStateFlow(false)
    val canConfirmTopUps = mutableCanConfirmTopUps.asStateFlow()

    internal val mutableMessage = MutableStateFlow<String?>(null)
    val message = mutableMessage.asStateFlow()

    /** True while an action on a request runs. */
    internal val mutableBusy = MutableStateFlow(false)

    internal val mutableBudgetLines = MutableStateFlow<List<ClaimBudgetLineOption>>(emptyList())
    internal val mutableBudgetLinesLoading = MutableStateFlow(false)
    internal val mutableBudgetLinesFailed = MutableStateFlow(false)
    internal val mutableClaimableUnits = MutableStateFlow<ClaimableUnitsResponse?>(null)

    /** The server's warning on the last submitted request. */
    internal val _submitWarning = MutableStateFlow<String?>(null)

    // The names the petty cash screens read.
    val pubCaps: StateFlow<PettyCashCapabilitiesResponse> get() = capabilities
    val requests: StateFlow<List<PettyCashRequestRow>> get() = fundRequests
    val dispDetail: StateFlow<PettyCashDetailResponse?> get() = detail
    val loading: StateFlow<Boolean> get() = listLoading
    val functionError: StateFlow<String?> get() = message
    val functionBusy: StateFlow<Boolean> = mutableBusy.asStateFlow()
    val savedMsg: StateFlow<String?> = _submitWarning.asStateFlow()
    val pubOrgUnits: StateFlow<List<FinanceOrgUnit>> get() = orgUnits
    val pubClaimable: StateFlow<ClaimableUnitsResponse?> = mutableClaimableUnits.asStateFlow()
    val budgetLines: StateFlow<List<ClaimBudgetLineOption>> = mutableBudgetLines.asStateFlow()
    val budgetLinesLoading: StateFlow<Boolean> = mutableBudgetLinesLoading.asStateFlow()
    val budgetLinesError: StateFlow<String?> =
        mutableBudgetLinesFailed.map { failed -> if (failed) "Unable to load budget lines." else null }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun loadCapabilities() {
        viewModelScope.launch { LoadPettyCashCapabilities(this@PettyCashViewModel) }
    }

    /** Reloads the fund's entries, totals and pending top-ups. */
    fun loadFundRequests() {
        viewModelScope.launch { LoadPettyCashFund(this@PettyCashViewModel) }
    }

    /** Capabilities, the request list and the accounts. */
    fun loadAll() {
        viewModelScope.launch { LoadPettyCashJob(this@PettyCashViewModel)() }
    }

    fun loadRequestDetail(id: String) {
        viewModelScope.launch { loadPettyCashDetail(this@PettyCashViewModel, id) }
    }

    fun loadDetail(id: String) = loadRequestDetail(id)

    fun clearDetail() {
        mutableDetail.value = null
    }

    /** The units a request can be filed for, and which of them this member may claim for. */
    fun loadFormOptions() {
        viewModelScope.launch { LoadClaimableUnits(this@PettyCashViewModel) }
    }

    fun loadBudgetLines(unitId: String, month: String) {
        viewModelScope.launch { LoadClaimBudgetLines(this@PettyCashViewModel, unitId, month) }
    }

    /** The account holder a new request starts with: the signed-in member's name. */
    suspend fun defaultBankAccountName(): String? {
        val client = repository.apiClient
        val raw = client.executeRaw("/api/auth/me", "GET", null, true) as? APIResult.Success ?: return null
        return runCatching { client.json.decodeFromString(MeResponse.serializer(), raw.data).member.name }.getOrNull()
    }

    /**
     * Runs [action] as one request action: busy while it runs, the failure in functionError, the
     * detail of [refreshId] and the capabilities reloaded after a success.
     */
    private fun runAction(refreshId: String?, onSuccess: () -> Unit = {}, action: suspend () -> APIResult<*>) {
        viewModelScope.launch {
            RunRequestWithCallback(this@PettyCashViewModel, action, { ok -> if (ok) onSuccess() }, refreshId)
        }
    }

    /**
     * Files a new request ([editData] null) or saves changes to one, uploads the picked receipts to
     * it, reloads the list and calls [onDone].
     */
    fun submitRequest(
        editData: PettyCashDetailData?,
        unitId: String,
        month: String,
        purpose: String,
        amount: Double,
        payoutMethod: String,
        bankName: String?,
        bankAccount: String?,
        bankAccountName: String?,
        budgetLineId: String?,
        receipts: ReceiptAttachments,
        onDone: () -> Unit,
    ) {
        val payload = PettyCashSubmitPayload(
            unitId, month, purpose.ifBlank { null }, amount, payoutMethod, bankName, bankAccount, bankAccountName, budgetLineId
        )
        runAction(editData?.id, onSuccess = { loadAll(); onDone() }) {
            val result = if (editData == null) submitPettyCash(payload) else pettyCashSubmitContinuation(this, editData.id, payload)
            val requestId = editData?.id ?: (result as? APIResult.Success<*>)?.data?.let { (it as? com.melvaza.churchos.finance.model.CreatedPettyCashResponse)?.id }
            if (requestId != null) {
                for (file in receipts.files) uploadReceipt(requestId, file.bytes, file.fileName, file.mimeType)
            }
            result
        }
    }

    fun approveRequest(id: String, comment: String) = runAction(id, onSuccess = { loadAll() }) { DecidePettyCashRequest(this, id, true, comment) }

    fun rejectRequest(id: String, reason: String) = runAction(id, onSuccess = { loadAll() }) { DecidePettyCashRequest(this, id, false, reason) }

    /** Pays an approved request; [payout] holds "method", "paidDate" and "reference" (blank for cash). */
    fun payRequest(id: String, payout: Map<String, String>) = runAction(id, onSuccess = { loadAll() }) {
        val payload = PettyCashPaymentPayload(payout["method"].orEmpty(), payout["paidDate"].orEmpty(), payout["reference"]?.ifBlank { null })
        pettyCashPaymentContinuation(this, id, payload)
    }

    fun cancelRequest(id: String) = runAction(id, onSuccess = { loadAll() }) { CancelPettyCashRequest(this, id) }

    fun uploadAttachment(id: String, bytes: ByteArray, name: String, type: String) =
        runAction(id) { repository.uploadPettyCashAttachment(id, bytes, name, type) }

    fun deleteAttachment(id: String, attachment: PettyCashAttachment, reason: String) =
        runAction(id) { DeletePettyCashAttachmentJob(this, id, attachment.id, reason)() as APIResult<*> }

    /**
     * The unspent balance of a paid request goes back: it is logged on the request as a
     * transaction of [amount], dated [date], described by [note].
     */
    fun returnBalance(id: String, amount: Double, date: String, note: String, receiptIds: Set<String>) = runAction(id) {
        AddPettyCashTransaction(this, id, AddPettyCashTransactionPayload(date, note, amount), Ref.ObjectRef())
    }

    /**
     * An attachment kept in the cache: returned at once when it was downloaded before; otherwise it
     * is downloaded, kept and opened with the app that shows its type, and null is returned.
     */
    fun downloadAttachment(context: Context, attachment: PettyCashAttachment): File? {
        val file = File(File(context.cacheDir, "receipts").apply { mkdirs() }, attachment.id + "-" + attachment.fileName)
        if (file.exists()) return file
        val url = attachment.url ?: return null
        viewModelScope.launch {
            DownloadBytesJob(this@PettyCashViewModel, url) { bytes: ByteArray? ->
                if (bytes != null) {
                    runCatching {
                        file.writeBytes(bytes)
                        val uri = FileProvider.getUriForFile(context, context.packageName + ".files", file)
                        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, attachment.contentType ?: "*/*")
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        context.startActivity(Intent.createChooser(intent, attachment.fileName))
                    }.onFailure { mutableMessage.value = it.message }
                }
                Unit
            }()
        }
        return null
    }

    /** The list as last loaded (LoadPettyCashJob), which a unit's filter narrows. */
    internal var unfilteredRequests: List<PettyCashRequestRow> = emptyList()

    /** Narrows the list to the requests of one unit (the report's choice); null shows them all again. */
    fun applyReportFilter(unitId: String?) {
        if (unitId == null) loadAll() else mutableFundRequests.value = unfilteredRequests.filter { it.organizationUnitId == unitId }
    }
}

/** Receipts picked in the request form; they are uploaded once the request is saved. */
class ReceiptAttachments {
    val files = mutableListOf<app.finance.api.StatementFile>()

    fun add(bytes: ByteArray, name: String, type: String) {
        files += app.finance.api.StatementFile(name, type, bytes)
    }
}
