/*
 * Saves a direct payment from form states in up to three steps. First it creates the payment, or
 * updates an existing draft; then it uploads the chosen bill and bank slip files; then it sends a
 * final update marked "submit" when the flags call for it. Every repository call returns an
 * APIResult. Any result other than success stops the run, puts the error message or defaultError
 * into errorState, and sets loadingState to false. onCompleted gets the saved id only if
 * duplicateState is false at the end.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import app.finance.api.StatementFile
import com.melvaza.churchos.finance.model.DirectPaymentData
import com.melvaza.churchos.network.APIResult

private class DirectPaymentSubmitter(
    private val paymentData: DirectPaymentData?,
    private val repository: FinanceApi,
    private val defaultError: String,
    private val isDraftSave: Boolean,
    private val action: String,
    private val onCompleted: (String?) -> Unit,
    private val categoryState: MutableState<String>,
    private val payeeState: MutableState<String>,
    private val dueDateState: MutableState<String>,
    private val amountState: MutableState<String>,
    private val currencyState: MutableState<String>,
    private val accountState: MutableState<String>,
    private val descriptionState: MutableState<String>,
    private val notesState: MutableState<String>,
    private val taxState: MutableState<String>,
    private val projectState: MutableState<String>,
    private val costCenterState: MutableState<String>,
    private val vendorState: MutableState<String>,
    private val lineItemsState: MutableState<List<DirectPaymentLineItem>>,
    private val attachmentsState: MutableState<List<DirectPaymentAttachmentInput>>,
    private val approverState: MutableState<String>,
    private val errorState: MutableState<String?>,
    private val loadingState: MutableState<Boolean>,
    private val billFileState: MutableState<StatementFile?>,
    private val bankSlipFileState: MutableState<StatementFile?>,
    private val duplicateState: MutableState<Boolean>,
) {
    suspend fun submit() {
        val existing = paymentData
        val existingId = existing?.id
        // An existing payment that has an id reuses that id. When there is no payment data, or the
        // data has no id, a new payment is created instead.
        val savedId: String? = if (existing != null && existingId != null) {
            // Drafts are saved before attachments are uploaded
            if (existing.status == "draft") {
                // Only a draft gets this "save" update; an existing payment in any other status
                // goes on to the uploads without sending the form fields first.
                val payload = buildPayload(
                        categoryState,
                        payeeState,
                        dueDateState,
                        amountState,
                        currencyState,
                        accountState,
                        descriptionState,
                        notesState,
                        taxState,
                        projectState,
                        costCenterState,
                        vendorState,
                        lineItemsState,
                        attachmentsState,
                        approverState,
                        "save"
                    )
                val update = repository.updateDirectPayment(existingId, payload)
                if (update !is APIResult.Success) {
                    errorState.value = (update as? APIResult.Error)?.message ?: defaultError
                    loadingState.value = false
                    return
                }
            }
            existingId
        } else {
            // A new payment is created with a null action rather than "save" or "submit".
            val payload = buildPayload(categoryState,
                    payeeState,
                    dueDateState,
                    amountState,
                    currencyState,
                    accountState,
                    descriptionState,
                    notesState,
                    taxState,
                    projectState,
                    costCenterState,
                    vendorState,
                    lineItemsState,
                    attachmentsState,
                    approverState,
                    null)
            val create = repository.createDirectPayment(payload)
            if (create !is APIResult.Success) {
                errorState.value = if (create is APIResult.Error) create.message else defaultError
                loadingState.value = false
                return
            }
            // The created record's id becomes savedId for the uploads and the final update.
            create.data.id
        }
        // Pairs each picked file with its attachment type; an unpicked slot is skipped by
        // continue, so with neither file chosen no upload call is made.
        val attachments = listOf(
            billFileState.value to "bill",
            bankSlipFileState.value to "bank_slip"
        )
        for ((file, attachmentType) in attachments) {
            val selectedFile = file ?: continue
            val attachment = repository.addDirectPaymentAttachment(
                    savedId!!,
                    attachmentType,
                    selectedFile.fileName,
                    selectedFile.mimeType,
                    selectedFile.bytes
                )
            // A failed upload returns at once and leaves both file states set, so a retry sends
            // them again; any upload already done in this run stays.
            if (attachment !is APIResult.Success) {
                errorState.value = if (attachment is APIResult.Error) attachment.message else defaultError
                loadingState.value = false
                return
            }
            // Any upload reported as a duplicate sets the flag; nothing here sets it back to
            // false.
            if (attachment.data.duplicateOf != null) {
                duplicateState.value = true
            }
        }
        // The files are cleared only after every upload has succeeded.
        billFileState.value = null
        bankSlipFileState.value = null
        // The final "submit" update runs for draft saves and for the edit or resubmit actions; any
        // other action ends after the uploads.
        if (isDraftSave || action == "edit" || action == "resubmit") {
            val payload = buildPayload(
                    categoryState,
                    payeeState,
                    dueDateState,
                    amountState,
                    currencyState,
                    accountState,
                    descriptionState,
                    notesState,
                    taxState,
                    projectState,
                    costCenterState,
                    vendorState,
                    lineItemsState,
                    attachmentsState,
                    approverState,
                    "submit"
                )
            val submit = repository.updateDirectPayment(savedId!!, payload)
            if (submit !is APIResult.Success) {
                errorState.value = (submit as? APIResult.Error)?.message ?: defaultError
                loadingState.value = false
                return
            }
        }
        // Loading ends here on success, whether or not onCompleted is called next.
        loadingState.value = false
        // A duplicate attachment keeps the form open so the warning stays visible
        if (!duplicateState.value) {
            onCompleted(savedId)
        }
    }
}
