/*
 * Turns the loaded claim detail into the ordered rows of a lazy list, so a screen can pass an
 * instance wherever a `LazyListScope` builder is expected. All loading, error, busy and form state
 * lives in the `MutableState` holders passed in, and the instance only reads them while building
 * rows and hands them on to the row composables, which write to them. The rows come out in a fixed
 * order: error or loading, then the header and status, funding, items, approvals, history,
 * receipts, payment and finally decision and pay actions. Each section appears only when the
 * detail data or its `can` permission flags allow it.
 */
package app.finance.ui3

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import app.finance.ui2.ReroutePreviewPanel
import com.melvaza.churchos.finance.model.ClaimDetailResponse
import com.melvaza.churchos.finance.model.showPayClaimCard
import com.melvaza.churchos.finance.model.showsPossibleDuplicate
import java.nio.charset.Charset
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Builds the rows of the claim detail list. */
class ClaimDetailContentFunction(
    private val onChanged: () -> Unit,
    private val api: FinanceApi,
    private val actionHost: ClaimActionHost,
    private val claimId: String,
    private val viewerId: String,
    private val errorState: MutableState<String?>,
    private val detailState: MutableState<ClaimDetailResponse?>,
    private val actionBusy: MutableState<Boolean>,
    private val actionError: MutableState<String?>,
    private val uploadBusy: MutableState<Boolean>,
    private val uploadError: MutableState<String?>,
    private val openingAttachmentId: MutableState<String?>,
    private val deletingAttachmentId: MutableState<String?>,
    private val openingVoucher: MutableState<Boolean>,
    private val decisionComment: MutableState<String>,
    private val decisionMessage: MutableState<String?>,
    private val decisionBusy: MutableState<Boolean>,
    private val decisionError: MutableState<String?>,
    private val payReference: MutableState<String>,
    private val payMethod: MutableState<String?>,
    private val payDate: MutableState<String?>,
    private val payAccountIndex: MutableIntState,
) : (LazyListScope) -> Unit {

    /**
     * The holders are read fresh on every call, so each rebuild of the list reflects the latest
     * values, and the order of the `scope.item` calls below is the order the rows appear on
     * screen.
     */
    override fun invoke(scope: LazyListScope) {
        val loadError = errorState.value
        if (loadError != null) {
            scope.item { ClaimErrorBanner(loadError) }
        }
        val detail = detailState.value
        // A loading row shows only while there is neither a detail nor an error; if loading failed
        // with no detail, the list holds just the error banner.
        if (detail == null && errorState.value == null) {
            scope.item { ClaimLoadingRow() }
        } else if (detail != null) {
            if (showsPossibleDuplicate(detail.possibleDuplicateOf, detail.duplicateAckReason)) {
                scope.item { PossibleDuplicateWarning(detail) }
            }
            // The first approval still marked "pending" names who the claim is waiting on, for
            // example position "Treasurer" gives "Awaiting: Treasurer", falling back to the step
            // name and then to "Approver".
            val pendingApproval = detail.approvals.firstOrNull { it.status == "pending" }
            val statusText = if (pendingApproval != null) {
                "Awaiting: " + (pendingApproval.positionName ?: pendingApproval.stepName ?: "Approver")
            } else {
                // Used only when no approval is pending; any status outside these five gives a
                // null status text.
                when (detail.claim.status) {
                    "rejected" -> "Rejected"
                    "returned" -> "Returned to the claimant"
                    "paid" -> "Paid"
                    "cancelled" -> "Cancelled"
                    "approved" -> "Fully approved"
                    else -> null
                }
            }
            scope.item { ClaimHeaderCard(detail) }
            scope.item { ClaimStatusCard(detail, statusText) }
            val returned = detail.returned
            if (returned != null) {
                scope.item { ClaimReturnedCard(returned, detail) }
            }
            // An empty duplicates collection is treated like a missing one, so no empty card is
            // shown.
            val duplicates = detail.duplicates?.takeUnless { it.isEmpty }
            if (duplicates != null) {
                scope.item { ClaimDuplicatesCard(duplicates) }
            }
            // The actions card appears if any one of edit, resubmit or cancel is allowed.
            if (detail.can.edit || detail.can.resubmit || detail.can.cancel) {
                scope.item { ClaimActionsCard(detail, actionBusy, actionError, api, actionHost, claimId, onChanged, detailState, errorState) }
            }
            val claim = detail.claim
            // Any single non-blank bank field, including the legacy free-text one, is enough to
            // show the bank details card.
            if (!claim.bankName.isNullOrBlank() || !claim.bankAccountName.isNullOrBlank() ||
                !claim.bankAccountNumber.isNullOrBlank() || !claim.legacyBankAccountText.isNullOrBlank()
            ) {
                scope.item { ClaimBankDetailsCard(detail) }
            }
            val departmentFund = detail.departmentFund
            // The fund card needs both the department fund source type and a fund object; a
            // department-fund claim without fund data falls through to the budget or no-budget
            // card.
            if (detail.claim.fundingSourceType == "department_fund" && departmentFund != null) {
                scope.item { DepartmentFundCard(departmentFund) }
            } else {
                val budget = detail.budget
                if (budget != null) {
                    scope.item { ClaimBudgetCard(budget, detail) }
                } else {
                    scope.item { ClaimNoBudgetCard() }
                }
            }
            // Item rows are keyed by id so that Compose keeps each row's state when the list
            // changes.
            scope.items(detail.items, key = { it.id }) { item ->
                ClaimItemRow(item)
            }
            scope.items(detail.approvals) { approval ->
                ClaimApprovalRow(approval)
            }
            if (detail.history.isNotEmpty()) {
                scope.item { ClaimHistoryCard(detail) }
            }
            val isPending = detail.claim.status == "pending"
            if (isPending) {
                scope.item {
                    PendingClaimActions(
                        onChanged, api, actionHost, claimId, detailState, errorState, uploadBusy, uploadError
                    )
                }
            }
            // An officer may re-route a pending claim onto the current approval flow; the panel
            // shows only when the preview allows it, and a re-route reloads the claim.
            if (isPending) {
                scope.item {
                    ReroutePreviewPanel(api, "claim", claimId) {
                        // The reload runs in the host's coroutine scope, so `onChanged` is called
                        // at once without waiting for the reload to finish.
                        actionHost.scope.launch { reloadClaim(api, claimId, detailState, errorState) }
                        onChanged()
                    }
                }
            }
            // Every attachment whose kind is not "payment_receipt" counts as an expense receipt,
            // including ones with no kind value.
            val expenseReceipts = detail.attachments.filter { it.kind != "payment_receipt" }
            scope.item { ExpenseReceiptsHeader() }
            // The "no receipts" placeholder is skipped when the viewer may add one, since the add
            // button below then fills that space.
            if (expenseReceipts.isEmpty() && !detail.can.addExpenseReceipt) {
                scope.item { NoExpenseReceipts() }
            }
            scope.items(expenseReceipts, key = { it.id }) { attachment ->
                ClaimAttachmentRow(
                    attachment, api, detail, actionHost, claimId, onChanged,
                    openingAttachmentId, deletingAttachmentId, detailState, errorState, uploadBusy, uploadError
                )
            }
            if (detail.can.addExpenseReceipt) {
                scope.item {
                    AddExpenseReceiptButton(
                        onChanged, api, actionHost, claimId, detailState, errorState, uploadBusy, uploadError
                    )
                }
            }
            val paymentVoucher = detail.paymentVoucher
            if (paymentVoucher != null) {
                scope.item { PaymentVoucherCard(paymentVoucher, openingVoucher, detail) }
            }
            // Payment details, the summary and the payment receipt section appear only once the
            // claim status is "paid".
            if (detail.claim.status == "paid") {
                scope.item { ClaimPaymentDetails(api, claimId) }
                scope.item { ClaimPaidSummary(detail) }
                scope.item { PaymentReceiptsHeader() }
                // This is the complement of the expense receipt filter above, so every attachment
                // lands in exactly one of the two lists.
                val paymentReceipts = detail.attachments.filter { it.kind == "payment_receipt" }
                if (paymentReceipts.isEmpty() && !detail.can.uploadPaymentReceipt) {
                    scope.item { NoPaymentReceipts() }
                }
                scope.items(paymentReceipts, key = { it.id }) { attachment ->
                    PaymentReceiptRow(
                        attachment, api, detail, actionHost, claimId, onChanged,
                        openingAttachmentId, deletingAttachmentId, detailState, errorState, uploadBusy, uploadError
                    )
                }
                if (detail.can.uploadPaymentReceipt) {
                    scope.item {
                        UploadPaymentReceiptButton(
                            onChanged, api, actionHost, claimId, detailState, errorState, uploadBusy, uploadError
                        )
                    }
                }
            }
            val decide = detail.can.decide
            // The decision card needs both the decide permission and a pending status; otherwise
            // the last decision message, if one is set, is shown in its place.
            if (decide && detail.claim.status == "pending") {
                scope.item {
                    ClaimDecisionCard(
                        detail, viewerId, actionHost, api, claimId, onChanged,
                        decisionComment, decisionMessage, decisionBusy,
                        detailState, errorState, uploadBusy, uploadError, decisionError
                    )
                }
            } else {
                val message = decisionMessage.value
                if (message != null) {
                    scope.item { ClaimDecisionMessage(message) }
                }
            }
            // Whether the pay card shows is decided by `showPayClaimCard` from the claim status
            // and the pay permission, and the card shares `decisionBusy` and the upload busy and
            // error holders with the other action rows.
            if (showPayClaimCard(detail.claim.status, detail.can.pay)) {
                scope.item {
                    PayClaimCard(
                        onChanged, api, actionHost, claimId, uploadError, uploadBusy,
                        payReference, payMethod, payDate, decisionBusy, detailState, errorState, payAccountIndex
                    )
                }
            }
        }
    }
}
