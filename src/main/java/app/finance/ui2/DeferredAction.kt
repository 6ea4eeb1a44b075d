/*
 * DeferredAction is one callable object that covers many list-item clicks: it holds an untyped
 * target and payload plus an integer kind, and invoke casts both according to that kind. Most
 * kinds store a value in a Compose state, either the target itself or an id taken from it. Other
 * kinds pass a record's id or a payload to a callback held in target, or call a reconciliation
 * view model or bank transaction service. The roles of target and payload therefore differ from
 * kind to kind. A mismatch shows up only when the action runs, as a ClassCastException.
 */
package app.finance.ui2

import androidx.compose.runtime.MutableState
import android.graphics.Bitmap
import app.finance.ui3.DraftClaimLine
import app.finance.ui3.WrongTransferRefund
import app.finance.ui3.toggleInSet
import app.finance.viewmodel.BankTransactionService
import app.finance.viewmodel.HierarchicalBudgetSubSection
import app.finance.viewmodel.ReconciliationViewModel
import app.navigation.DeepLink
import attendance.model.AttendanceRosterMember
import attendance.model.AttendanceSessionSummary
import com.melvaza.churchos.finance.model.AutoMatchCandidate
import com.melvaza.churchos.finance.model.BankTransactionRow
import com.melvaza.churchos.finance.model.FinanceClaimRow
import com.melvaza.churchos.finance.model.FinancePeriod
import com.melvaza.churchos.finance.model.FinanceSnapshotStatement
import com.melvaza.churchos.finance.model.FinanceSnapshotTransaction
import com.melvaza.churchos.finance.model.MemberPayslipSummary
import com.melvaza.churchos.finance.model.MyOtherRequestItem
import com.melvaza.churchos.finance.model.MyRequestItem
import com.melvaza.churchos.finance.model.ReconciliationMatch
import com.melvaza.churchos.finance.model.ReconciliationSession
import com.melvaza.churchos.finance.model.StewardshipBankTransaction
import com.melvaza.churchos.finance.model.StewardshipBatch
import com.melvaza.churchos.finance.model.StewardshipCampaignRow
import com.melvaza.churchos.finance.model.UnmatchedBudgetTransaction
import com.melvaza.churchos.finance.model.WeeklyReportRow
import com.melvaza.churchos.growth.model.BiblePassageVerse
import com.melvaza.churchos.growth.model.CalmeVikRecord
import com.melvaza.churchos.growth.model.SermonRecord
import com.melvaza.churchos.management.model.LeadershipAttendanceReportListItem
import com.melvaza.churchos.management.model.LeadershipLeader
import java.util.Locale

/** Click handler that runs one of several list-item actions, chosen by [kind]. */
class DeferredAction(
    val target: Any?,
    val kind: Int,
    val payload: Any?,
) : () -> Unit {
    /**
     * Stores the line as target and the state as payload, so invoke removes that line's id from
     * the draft list.
     */
    constructor(draftLines: MutableState<List<DraftClaimLine>>, line: DraftClaimLine) : this(line, REMOVE_DRAFT_LINE, draftLines)

    /**
     * Casts to generic types such as MutableState<X> check only the raw class at run time, so a
     * state holding the wrong element type fails later, where the value is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // For state-setting kinds, payload is the MutableState and target is the value. For
        // callback kinds, target is the function and payload is its argument or the record whose
        // id it receives.
        when (kind) {
            APPROVAL_SELECT -> { (payload as MutableState<UnifiedApprovalItem?>).value = target as UnifiedApprovalItem }
            // Target is the callback and payload is the session, so only the session id reaches
            // the callback.
            SESSION_ITEM -> { (target as (String) -> Unit).invoke((payload as AttendanceSessionSummary).id) }
            ROSTER_ITEM -> { (payload as MutableState<AttendanceRosterMember?>).value = target as AttendanceRosterMember }
            // Stores only the session id, not the session object, in a String? state.
            RECON_ITEM -> { (payload as MutableState<String?>).value = (target as ReconciliationSession).id }
            // Target is the view model and payload the match; only the match id is passed to
            // unmatch.
            UNMATCH_ITEM -> { (target as ReconciliationViewModel).unmatch((payload as ReconciliationMatch).id) }
            AUTOMATCH_ITEM -> {
                // Target is the view model and payload the candidate, whose statement row id,
                // transaction id and confidence go to acceptAutoMatch.
                val candidate = payload as AutoMatchCandidate
                (target as ReconciliationViewModel).acceptAutoMatch(
                    candidate.statementRowId,
                    candidate.transactionId,
                    candidate.confidence.lowercase(Locale.ROOT),
                )
            }
            SNAPSHOT_TX_SELECT -> { (payload as MutableState<FinanceSnapshotTransaction?>).value = target as FinanceSnapshotTransaction }
            SNAPSHOT_STATEMENT_SELECT -> { (payload as MutableState<FinanceSnapshotStatement?>).value = target as FinanceSnapshotStatement }
            // Target is the callback and payload is its argument, passed through unchanged; the
            // same layout holds for UNMATCHED_TX, NAVIGATE_DEEP_LINK and SHOW_SLIP.
            BUDGET_SECTION -> { (target as Function1<HierarchicalBudgetSubSection, Unit>).invoke(payload as HierarchicalBudgetSubSection) }
            UNMATCHED_TX -> { (target as Function1<UnmatchedBudgetTransaction, Unit>).invoke(payload as UnmatchedBudgetTransaction) }
            REMOVE_DRAFT_LINE -> {
                val s = payload as MutableState<List<DraftClaimLine>>
                val removed = target as DraftClaimLine
                // filter always builds a new list, so the state is reassigned even when no line
                // matches. Every line sharing the removed id is dropped, e.g. ids [1, 2, 1] minus
                // 1 leave [2].
                s.value = s.value.filter { it.id != removed.id }
            }
            // Stores only the claim id, not the row.
            CLAIM_SELECT -> { (payload as MutableState<String?>).value = (target as FinanceClaimRow).id }
            PAYSLIP_SELECT -> { (payload as MutableState<MemberPayslipSummary?>).value = target as MemberPayslipSummary }
            MYREQ_SELECT -> { (payload as MutableState<MyRequestItem?>).value = target as MyRequestItem }
            MYOTHER_SELECT -> { (payload as MutableState<String?>).value = (target as MyOtherRequestItem).id }
            NAVIGATE_DEEP_LINK -> { (target as Function1<DeepLink, Unit>).invoke(payload as DeepLink) }
            // Stores the period's periodKey rather than the period object.
            PERIOD_SELECT -> { (payload as MutableState<String?>).value = (target as FinancePeriod).periodKey }
            // A null payload throws NullPointerException here, so the callback only ever receives
            // a non-null bitmap.
            SHOW_SLIP -> { (target as Function1<Bitmap, Unit>).invoke((payload as Bitmap?)!!) }
            RECON_BATCH -> { (payload as MutableState<StewardshipBatch?>).value = target as StewardshipBatch }
            CAMPAIGN_SELECT -> { (payload as MutableState<StewardshipCampaignRow?>).value = target as StewardshipCampaignRow }
            // Passes the transaction id and the current set to toggleInSet and stores whatever set
            // it returns.
            TOGGLE_TX -> { val s = payload as MutableState<Set<String>>; s.value = toggleInSet((target as StewardshipBankTransaction).id, s.value) }
            // Toggles by originalId, e.g. {"a"} with "a" becomes {} and with "b" becomes
            // {"a","b"}. Set minus and plus return new sets, so the state always gets a new
            // instance.
            TOGGLE_CW -> { val s = payload as MutableState<Set<String>>; val r = target as BankTransactionRow; s.value = if (s.value.contains(r.originalId)) s.value - r.originalId else s.value + r.originalId }
            // Target is the service and payload is the row handed to selectRow.
            SELECT_ROW -> { (target as BankTransactionService).selectRow(payload as BankTransactionRow) }
            EDIT_WEEKLY_DRAFT -> { (payload as MutableState<WeeklyReportRow?>).value = target as WeeklyReportRow }
            WRT_SELECT -> { (payload as MutableState<String?>).value = (target as WrongTransferRefund).id }
            // Stores just the verse number in an Int? state.
            SCRIP_SELECT -> { (payload as MutableState<Int?>).value = (target as BiblePassageVerse).verse }
            PLAN_OPEN -> { (target as (String) -> Unit).invoke((payload as CalmeVikRecord).id) }
            SERMON_OPEN -> { (target as (String) -> Unit).invoke((payload as SermonRecord).id) }
            // Passes the report's sessionId, not an id of the report item itself.
            LEADERSHIP_OPEN_ATTENDANCE -> { (target as (String) -> Unit).invoke((payload as LeadershipAttendanceReportListItem).sessionId) }
            else -> { (payload as MutableState<LeadershipLeader?>).value = target as LeadershipLeader }
        }
    }

    /**
     * The constants are private, so outside callers cannot name them. Code elsewhere must pass the
     * raw integer to the primary constructor; only the secondary constructor picks its kind by
     * name.
     */
    private companion object {
        private const val APPROVAL_SELECT = 0
        private const val SESSION_ITEM = 1
        private const val ROSTER_ITEM = 2
        private const val RECON_ITEM = 3
        private const val UNMATCH_ITEM = 4
        private const val AUTOMATCH_ITEM = 5
        private const val SNAPSHOT_TX_SELECT = 6
        private const val SNAPSHOT_STATEMENT_SELECT = 7
        private const val BUDGET_SECTION = 8
        private const val UNMATCHED_TX = 9
        private const val REMOVE_DRAFT_LINE = 10
        private const val CLAIM_SELECT = 11
        private const val PAYSLIP_SELECT = 12
        private const val MYREQ_SELECT = 13
        private const val MYOTHER_SELECT = 14
        private const val NAVIGATE_DEEP_LINK = 15
        private const val PERIOD_SELECT = 16
        private const val SHOW_SLIP = 17
        private const val RECON_BATCH = 18
        private const val CAMPAIGN_SELECT = 19
        private const val TOGGLE_TX = 20
        private const val TOGGLE_CW = 21
        private const val SELECT_ROW = 22
        private const val EDIT_WEEKLY_DRAFT = 23
        private const val WRT_SELECT = 24
        private const val SCRIP_SELECT = 25
        private const val PLAN_OPEN = 26
        private const val SERMON_OPEN = 27
        private const val LEADERSHIP_OPEN_ATTENDANCE = 28
    }
}
