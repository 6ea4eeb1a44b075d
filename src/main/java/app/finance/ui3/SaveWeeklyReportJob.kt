/*
 * Saves a weekly report row after resolving three signature slots: prepared, prepared2 and
 * verified. First it uploads each slot's pending signature bytes through
 * ReceiptHelpers.uploadSignature, whose callback writes the returned slot state back. If any slot
 * still holds pending bytes after that, it sets a message, clears the saving flag and stops.
 * Otherwise it derives each slot's signature, date, method and upload metadata from the signer
 * lists, the slot state and the current report. It then sends a copy through saveWeeklyReport and
 * either passes the saved row to onSaved or sets an error message and clears savingState.
 */
package app.finance.ui3

import android.content.Context
import app.finance.api.FinanceApi
import com.melvaza.churchos.R
import com.melvaza.churchos.finance.model.weeklyReportSignatureReference
import com.melvaza.churchos.finance.model.SignatureMethod
import com.melvaza.churchos.finance.model.WeeklyReportRow
import com.melvaza.churchos.finance.model.WeeklyReportSaveResponse
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState
import java.time.LocalDate

/**
 * Holds Compose state shared with the screen. The job reads the slot states, signer lists and
 * report, and writes the slot states, statusMessage and savingState. The saving flag is a plain
 * value fixed at construction, not live state.
 */
class SaveWeeklyReportJob(appContext: Context, reportId: String, saving: Boolean, repository: FinanceApi, onSaved: (WeeklyReportRow) -> Unit, preparedSignatureState: MutableState<SignatureSlotState>, prepared2SignatureState: MutableState<SignatureSlotState>, verifiedSignatureState: MutableState<SignatureSlotState>, statusMessage: MutableState<String?>, savingState: MutableState<Boolean>, preparedSigners: MutableState<List<String>>, prepared2Signers: MutableState<List<String>>, verifiedSigners: MutableState<List<String>>, reportState: MutableState<WeeklyReportRow>, preparedSignerId: MutableState<String?>, prepared2SignerId: MutableState<String?>, verifiedSignerId: MutableState<String?>, currentMemberId: MutableState<String?>) {
    private val preparedSignatureState: MutableState<SignatureSlotState>
    private val prepared2SignatureState: MutableState<SignatureSlotState>
    private val verifiedSignatureState: MutableState<SignatureSlotState>
    private val statusMessage: MutableState<String?>
    private val savingState: MutableState<Boolean>
    private val saving: Boolean
    private val repository: FinanceApi
    private val reportState: MutableState<WeeklyReportRow>
    private val preparedSigners: MutableState<List<String>>
    private val prepared2Signers: MutableState<List<String>>
    private val verifiedSigners: MutableState<List<String>>
    private val preparedSignerId: MutableState<String?>
    private val prepared2SignerId: MutableState<String?>
    private val verifiedSignerId: MutableState<String?>
    private val appContext: Context
    private val currentMemberId: MutableState<String?>
    private val onSaved: (WeeklyReportRow) -> Unit
    private val reportId: String
    suspend operator fun invoke(scope: CoroutineScope) {
        // Uploads run one after another in slot order, each only when its slot has non-null bytes.
        // The callback replaces the whole slot state with the value it receives.
        if (this.preparedSignatureState.value.pendingBytes != null) {
            val pendingBytes = this.preparedSignatureState.value.pendingBytes!!
            ReceiptHelpers.uploadSignature(repository, reportId, appContext, "prepared", pendingBytes, { signed -> 
                preparedSignatureState.value = signed
                return@uploadSignature Unit
            })
        }
        if (this.prepared2SignatureState.value.pendingBytes != null) {
            val pendingBytes = this.prepared2SignatureState.value.pendingBytes!!
            ReceiptHelpers.uploadSignature(repository, reportId, appContext, "prepared2", pendingBytes, { signed -> 
                prepared2SignatureState.value = signed
                return@uploadSignature Unit
            })
        }
        if (this.verifiedSignatureState.value.pendingBytes != null) {
            val pendingBytes = this.verifiedSignatureState.value.pendingBytes!!
            ReceiptHelpers.uploadSignature(repository, reportId, appContext, "verified", pendingBytes, { signed -> 
                verifiedSignatureState.value = signed
                return@uploadSignature Unit
            })
        }
        // Re-reads the slots after the uploads; any slot whose pendingBytes is still non-null
        // blocks the save. savingState is reset here because this path returns before the result
        // handling below.
        if (this.preparedSignatureState.value.pendingBytes != null || this.prepared2SignatureState.value.pendingBytes != null || this.verifiedSignatureState.value.pendingBytes != null) {
            statusMessage.value = appContext.getString(R.string.txt_invoke_474)
            savingState.value = false
            return
        }
        // One ISO date string (yyyy-MM-dd from LocalDate.toString) is used for every slot that
        // gets a new date.
        val today = LocalDate.now().toString()
        // Each signer id comes from ReceiptHelpers.denominations on that slot's signer list. A
        // non-null result marks the slot as signed in the app and takes priority in the rules
        // below.
        val preparedSignerId = ReceiptHelpers.denominations(preparedSigners.value)
        val prepared2SignerId = ReceiptHelpers.denominations(prepared2Signers.value)
        val verifiedSignerId = ReceiptHelpers.denominations(verifiedSigners.value)
        val report = reportState.value
        // Signature order: signer id, else a reference built from the slot's fileKey, else null if
        // the slot was cleared, else the report's existing signature. Because the elvis belongs to
        // the else branch, cleared counts only when neither a signer id nor a fileKey is set; for
        // example, a cleared slot with neither yields null.
        val signature = if (preparedSignerId != null) preparedSignerId else (if (preparedSignatureState.value.fileKey != null) weeklyReportSignatureReference(preparedSignatureState.value.fileKey!!) else null) ?: (if (preparedSignatureState.value.cleared) null else report.preparedSignature)
        // Date: null when cleared; today when there is an in-app signer or the slot method is
        // UPLOADED_SIGNATURE; otherwise the report's previous date stays.
        val selectedPreparedDate = if (preparedSignatureState.value.cleared) null else (if (preparedSignerId != null || preparedSignatureState.value.method == SignatureMethod.UPLOADED_SIGNATURE) today else report.preparedDate)
        // The method follows the same order as the signature, but cleared is checked first here,
        // so a cleared slot always gets a null method.
        val selectedPreparedSignatureMethod = if (preparedSignatureState.value.cleared) null else if (preparedSignerId != null) SignatureMethod.SIGNED_IN_APP else if (preparedSignatureState.value.fileKey != null) SignatureMethod.UPLOADED_SIGNATURE else report.preparedSignatureMethod
        // Upload metadata is null when the slot is cleared or has an in-app signer; otherwise the
        // slot's value is used over the report's.
        val stateUploadedByMemberId = if (preparedSignatureState.value.cleared || preparedSignerId != null) null else (if (preparedSignatureState.value.uploadedByMemberId != null) preparedSignatureState.value.uploadedByMemberId else report.preparedSignatureUploadedByMemberId)
        val stateUploadedAt = if (preparedSignatureState.value.cleared || preparedSignerId != null) null else (if (preparedSignatureState.value.uploadedAt != null) preparedSignatureState.value.uploadedAt else report.preparedSignatureUploadedAt)
        // The prepared2 and verified slots below repeat the same five rules against their own
        // state, signer id and report fields.
        val signature2 = if (prepared2SignerId != null) prepared2SignerId else (if (prepared2SignatureState.value.fileKey != null) weeklyReportSignatureReference(prepared2SignatureState.value.fileKey!!) else null) ?: (if (prepared2SignatureState.value.cleared) null else report.preparedSignature2)
        val selectedPreparedDate2 = if (prepared2SignatureState.value.cleared) null else (if (prepared2SignerId != null || prepared2SignatureState.value.method == SignatureMethod.UPLOADED_SIGNATURE) today else report.preparedDate2)
        val selectedPreparedSignatureMethod2 = if (prepared2SignatureState.value.cleared) null else if (prepared2SignerId != null) SignatureMethod.SIGNED_IN_APP else if (prepared2SignatureState.value.fileKey != null) SignatureMethod.UPLOADED_SIGNATURE else report.preparedSignatureMethod2
        val stateUploadedByMemberId2 = if (prepared2SignatureState.value.cleared || prepared2SignerId != null) null else (if (prepared2SignatureState.value.uploadedByMemberId != null) prepared2SignatureState.value.uploadedByMemberId else report.preparedSignatureUploadedByMemberId2)
        val stateUploadedAt2 = if (prepared2SignatureState.value.cleared || prepared2SignerId != null) null else (if (prepared2SignatureState.value.uploadedAt != null) prepared2SignatureState.value.uploadedAt else report.preparedSignatureUploadedAt2)
        val signature3 = if (verifiedSignerId != null) verifiedSignerId else (if (verifiedSignatureState.value.fileKey != null) weeklyReportSignatureReference(verifiedSignatureState.value.fileKey!!) else null) ?: (if (verifiedSignatureState.value.cleared) null else report.verifiedSignature)
        val selectedVerifiedDate = if (verifiedSignatureState.value.cleared) null else (if (verifiedSignerId != null || verifiedSignatureState.value.method == SignatureMethod.UPLOADED_SIGNATURE) today else report.verifiedDate)
        val selectedVerifiedSignatureMethod = if (verifiedSignatureState.value.cleared) null else if (verifiedSignerId != null) SignatureMethod.SIGNED_IN_APP else if (verifiedSignatureState.value.fileKey != null) SignatureMethod.UPLOADED_SIGNATURE else report.verifiedSignatureMethod
        val stateUploadedByMemberId3 = if (verifiedSignatureState.value.cleared || verifiedSignerId != null) null else (if (verifiedSignatureState.value.uploadedByMemberId != null) verifiedSignatureState.value.uploadedByMemberId else report.verifiedSignatureUploadedByMemberId)
        val stateUploadedAt3 = if (verifiedSignatureState.value.cleared || verifiedSignerId != null) null else (if (verifiedSignatureState.value.uploadedAt != null) verifiedSignatureState.value.uploadedAt else report.verifiedSignatureUploadedAt)
        // The first positional argument sets the copy's first constructor field to reportId. Each
        // signer member id comes from the matching MutableState field, not the local denominations
        // result, when the slot has a fileKey and no in-app signer, or when saving is true and an
        // in-app signer exists; otherwise the report's value stays. Because && binds tighter than
        // ||, a slot with a fileKey and a signer while saving is false keeps the report's value.
        val copy = report.copy(
            reportId,
            preparedSignature = signature,
            preparedDate = selectedPreparedDate,
            preparedSignatureMethod = selectedPreparedSignatureMethod,
            preparedSignatureUploadedByMemberId = stateUploadedByMemberId,
            preparedSignatureUploadedAt = stateUploadedAt,
            preparedSignature2 = signature2,
            preparedDate2 = selectedPreparedDate2,
            preparedSignatureMethod2 = selectedPreparedSignatureMethod2,
            preparedSignatureUploadedByMemberId2 = stateUploadedByMemberId2,
            preparedSignatureUploadedAt2 = stateUploadedAt2,
            verifiedSignature = signature3,
            verifiedDate = selectedVerifiedDate,
            verifiedSignatureMethod = selectedVerifiedSignatureMethod,
            verifiedSignatureUploadedByMemberId = stateUploadedByMemberId3,
            verifiedSignatureUploadedAt = stateUploadedAt3,
            preparedSignatureSignerMemberId = if (preparedSignatureState.value.fileKey != null && preparedSignerId == null || (saving && preparedSignerId != null)) this.preparedSignerId.value else report.preparedSignatureSignerMemberId,
            preparedSignatureSignerMemberId2 = if (prepared2SignatureState.value.fileKey != null && prepared2SignerId == null || (saving && prepared2SignerId != null)) this.prepared2SignerId.value else report.preparedSignatureSignerMemberId2,
            verifiedSignatureSignerMemberId = if (verifiedSignatureState.value.fileKey != null && verifiedSignerId == null || (saving && verifiedSignerId != null)) this.verifiedSignerId.value else report.verifiedSignatureSignerMemberId,
            updatedByMemberId = currentMemberId.value
        )
        // On success the response's report is used when present, with the locally built copy as
        // the fallback; savingState is left unchanged on this path.
        when (val createReport = repository.saveWeeklyReport(copy)) {
            is APIResult.Success -> {
                val weeklyReportRow = (createReport.data as WeeklyReportSaveResponse).report ?: copy
                onSaved.invoke(weeklyReportRow)
            }
            is APIResult.Error -> {
                // An error result is turned into text by errorMessage and re-enables saving.
                statusMessage.value = errorMessage(appContext, createReport)
                savingState.value = false
            }
            else -> {
                // Any other result type gets the generic error string.
                statusMessage.value = appContext.getString(R.string.an_error_occurred)
                savingState.value = false
            }
        }
    }

    /**
     * Assigns every constructor parameter to its field. The fields are declared without
     * initializers, so each must be set here before invoke can read it.
     */
    init {
        this.appContext = appContext
        this.reportId = reportId
        this.saving = saving
        this.repository = repository
        this.onSaved = onSaved
        this.preparedSignatureState = preparedSignatureState
        this.prepared2SignatureState = prepared2SignatureState
        this.verifiedSignatureState = verifiedSignatureState
        this.statusMessage = statusMessage
        this.savingState = savingState
        this.preparedSigners = preparedSigners
        this.prepared2Signers = prepared2Signers
        this.verifiedSigners = verifiedSigners
        this.reportState = reportState
        this.preparedSignerId = preparedSignerId
        this.prepared2SignerId = prepared2SignerId
        this.verifiedSignerId = verifiedSignerId
        this.currentMemberId = currentMemberId
    }
}
