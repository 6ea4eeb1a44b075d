/*
 * Serves two unrelated callbacks through one class, chosen by kind. With kind 0 it fills a
 * LazyListScope with the sections of a weekly report, adding items in display order and leaving
 * out sections whose data is empty. With kind 1 it handles the id returned after creating a
 * proposal, and uploads a chosen file first when bytes, name and MIME type are all set. Both
 * constructors store their arguments in the same untyped fields, so a field holds a different
 * thing per kind and invoke casts it back to what its constructor stored.
 */
package app.finance.ui3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.finance.api.FinanceApi
import app.proposals.ProposalViewModel
import com.melvaza.churchos.finance.model.WeeklyReportRow

/**
 * The argument to invoke is a LazyListScope for kind 0 and a nullable proposal id for kind 1;
 * passing the wrong type throws ClassCastException.
 */
class WeeklyReportListBuilder : Function1<Any?, Unit> {
    val kind: Int
    val data: Any?
    val canApprove: Boolean
    val onVerify: Function<*>
    val openBalance: Any?
    val canEdit: Boolean
    val corrections: Any?
    val openCorrection: Any?
    val openSpecial: Any?

    constructor(
        row: WeeklyReportRow,
        canApprove: Boolean,
        onVerify: () -> Unit,
        openBalance: () -> Unit,
        canEdit: Boolean,
        corrections: () -> Unit,
        api: FinanceApi,
        openSpecial: () -> Unit
    ) {
        kind = 0
        data = row
        this.canApprove = canApprove
        this.onVerify = onVerify
        this.openBalance = openBalance
        this.canEdit = canEdit
        this.corrections = corrections
        // The FinanceApi is stored in openCorrection, and invoke casts it back to FinanceApi for
        // the currency and balance rows.
        openCorrection = api
        this.openSpecial = openSpecial
    }

    constructor(
        canApprove: Boolean,
        viewModel: ProposalViewModel,
        onCreated: (String) -> Unit,
        message: MutableState<String?>,
        fileBytes: MutableState<ByteArray?>,
        fileName: MutableState<String?>,
        mimeType: MutableState<String?>,
        canEdit: Boolean
    ) {
        kind = 1
        this.canApprove = canApprove
        data = viewModel
        // For kind 1 the fields hold the following: onVerify is the creation callback, openBalance
        // the message state, corrections the file bytes, openSpecial the file name and
        // openCorrection the MIME type.
        onVerify = onCreated
        openBalance = message
        corrections = fileBytes
        openSpecial = fileName
        openCorrection = mimeType
        this.canEdit = canEdit
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val scope = p1 as LazyListScope
                val row = data as WeeklyReportRow
                // The result of hasAnySignature decides which controls appear. With a signature
                // the action row is added; without one the verify and approve items are added
                // instead, so the two groups never appear together.
                val hasFinalApproval: Boolean = ClaimErrorMessages.hasAnySignature(row)
                val header = WeeklyReportContentRenderer(row, 0)
                // Items appear in the order they are added here, so moving a scope.item call
                // reorders the report on screen.
                scope.item(content = composableLambdaInstance(-2072644272, true, header))
                val approve = canApprove
                val verify = onVerify as () -> Unit
                if (hasFinalApproval) {
                    val edit = canEdit
                    val thirdAction = corrections as () -> Unit
                    val secondAction = openBalance as () -> Unit
                    // The action row receives the verify callback first, then openBalance and
                    // corrections, then the approve and edit flags.
                    val actions = BankTransactionService(verify, secondAction, thirdAction, approve, edit)
                    scope.item(content = composableLambdaInstance(-821368725, true, actions))
                }
                if (!row.corrections.isEmpty()) {
                    val correctionsSection = WeeklyReportContentRenderer(row, 1)
                    scope.item(content = composableLambdaInstance(-653633118, true, correctionsSection))
                }
                val totalsSection = WeeklyReportContentRenderer(row, 3)
                scope.item(content = composableLambdaInstance(-538590905, true, totalsSection))
                if (!row.specialOfferings.isEmpty()) {
                    val specialSection = WeeklyReportContentRenderer(row, 5)
                    scope.item(content = composableLambdaInstance(1437896419, true, specialSection))
                }
                if (!row.foreignCurrency.isEmpty()) {
                    val currencySection = WeeklyReportContentRenderer(row, 7)
                    scope.item(content = composableLambdaInstance(-765541340, true, currencySection))
                }
                // The foreign currency section and the currency rows depend on the same emptiness
                // check, so with no foreign currency neither is added.
                val noForeignCurrency = row.foreignCurrency.isEmpty()
                val api = openCorrection as FinanceApi
                if (!noForeignCurrency) {
                    val currencyRows = WeeklyRowContent(api, row, 1)
                    scope.item(content = composableLambdaInstance(1325988197, true, currencyRows))
                }
                if (!row.notes.isBlank()) {
                    val notesSection = WeeklyReportContentRenderer(row, 9)
                    scope.item(content = composableLambdaInstance(-877449562, true, notesSection))
                }
                val footerSection = WeeklyReportContentRenderer(row, 11)
                scope.item(content = composableLambdaInstance(1552938632, true, footerSection))
                // The footer and the balance rows are added every time, after all optional
                // sections.
                val balanceRows = WeeklyRowContent(api, row, 0)
                scope.item(content = composableLambdaInstance(-650499127, true, balanceRows))
                if (!hasFinalApproval) {
                    val verifyItem = LazyMenuItems(4, verify)
                    scope.item(content = composableLambdaInstance(1214079975, true, verifyItem))
                }
                // The approve item requires both canApprove and no signature, and it invokes
                // openSpecial.
                if (approve && !hasFinalApproval) {
                    val approveAction = openSpecial as () -> Unit
                    val approveItem = LazyMenuItems(5, approveAction)
                    scope.item(content = composableLambdaInstance(-989357784, true, approveItem))
                }
            }
            else -> {
                // A null id sets an error in the message state, and onCreated is not called.
                val proposalId = p1 as String?
                if (proposalId == null) {
                    (openBalance as MutableState<String?>).value = "Unable to create proposal."
                } else {
                    val approve = canApprove
                    val onCreated = onVerify as (String) -> Unit
                    // The attachment is uploaded only when canApprove is true and bytes, name and
                    // MIME type are all non-null. In every other case onCreated runs at once with
                    // the new id.
                    if (approve) {
                        val bytesState = corrections as MutableState<ByteArray?>
                        if (bytesState.value != null) {
                            val nameState = openSpecial as MutableState<String?>
                            if (nameState.value != null) {
                                val typeState = openCorrection as MutableState<String?>
                                if (typeState.value != null) {
                                    val bytes = bytesState.value!!
                                    val fileName = nameState.value!!
                                    val mimeType = typeState.value!!
                                    val mimeTypeCheck = typeState.value!!
                                    // The MIME check is case-sensitive. For example, "image/png"
                                    // becomes photo, while "application/pdf" or "IMAGE/PNG"
                                    // becomes document.
                                    val attachmentKind = if (mimeTypeCheck.contains("image", false)) "photo" else "document"
                                    val edit = canEdit
                                    val viewModel = data as ProposalViewModel
                                    // On this path onCreated is not called directly. It is wrapped
                                    // with canEdit, the view model and the id in a
                                    // ProposalUploadResult, which goes to uploadAttachment along
                                    // with the file.
                                    viewModel.uploadAttachment(
                                        ProposalUploadResult(edit, viewModel, proposalId, onCreated, 2),
                                        proposalId, fileName, mimeType, attachmentKind, bytes
                                    )
                                } else {
                                    onCreated(proposalId)
                                }
                            } else {
                                onCreated(proposalId)
                            }
                        } else {
                            onCreated(proposalId)
                        }
                    } else {
                        onCreated(proposalId)
                    }
                }
            }
        }
    }
}
