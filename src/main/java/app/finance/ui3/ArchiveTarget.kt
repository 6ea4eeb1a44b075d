/*
 * Holds shared lambdas for list item keys, display labels, accessibility semantics and do-nothing
 * input handlers. Because they are vals on a singleton object, each access returns the same lambda
 * instance instead of building a new one at every call site.
 */
package app.finance.ui3

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import app.finance.ui4.formatCurrency
import com.melvaza.churchos.finance.model.AutoMatchCandidate
import com.melvaza.churchos.finance.model.BankReviewLine
import com.melvaza.churchos.finance.model.ClaimAttachment
import com.melvaza.churchos.finance.model.ClaimBudgetLineOption
import com.melvaza.churchos.finance.model.ClaimDetailItem
import com.melvaza.churchos.finance.model.FinanceClaimRow
import com.melvaza.churchos.finance.model.ForeignHoldingRow
import com.melvaza.churchos.finance.model.LineHistoryCodes
import com.melvaza.churchos.finance.model.MemberPayslipSummary
import com.melvaza.churchos.finance.model.ReconciliationLedgerEntry
import com.melvaza.churchos.finance.model.ReconciliationMatch
import com.melvaza.churchos.finance.model.ReconciliationSession
import com.melvaza.churchos.finance.model.StewardshipBreakdown
import com.melvaza.churchos.finance.model.StewardshipCampaign
import com.melvaza.churchos.finance.model.StewardshipMonth
import com.melvaza.churchos.finance.model.StewardshipRecord
import com.melvaza.churchos.finance.model.UnmatchedBudgetTransaction

// Key, label and no-op callbacks shared by the finance list screens.
object ArchiveTarget {
    /**
     * Formats each holding's balance in that row's own currency rather than a shared one.
     */
    val foreignHoldingLabel = { row: ForeignHoldingRow -> formatCurrency(row.balance, row.currency) }

    /**
     * Builds a compound key from statement and transaction ids, so one transaction id can appear
     * under different statements, e.g. "s1:t9".
     */
    val bankReviewLineKey = { line: BankReviewLine -> "${line.statementId}:${line.transactionId}" }

    /**
     * The "o:" prefix keeps this key apart from bankReviewLineKey for the same line, e.g.
     * "o:s1:t9" versus "s1:t9".
     */
    val bankReviewOtherLineKey = { line: BankReviewLine -> "o:${line.statementId}:${line.transactionId}" }

    val autoMatchCandidateKey = { candidate: AutoMatchCandidate -> candidate.id }

    /**
     * The "statement:" and "ledger:" prefixes keep entries of one type with equal ids apart, e.g.
     * id 7 gives "statement:7" and "ledger:7".
     */
    val statementEntryKey = { entry: ReconciliationLedgerEntry -> "statement:${entry.id}" }

    val reconciliationSessionKey = { session: ReconciliationSession -> session.id }

    val ledgerEntryKey = { entry: ReconciliationLedgerEntry -> "ledger:${entry.id}" }

    val reconciliationMatchKey = { match: ReconciliationMatch -> match.id }

    val unmatchedTransactionKey = { transaction: UnmatchedBudgetTransaction -> transaction.id }

    val budgetLineOptionKey = { option: ClaimBudgetLineOption -> option.budgetLineId }

    /**
     * Accepts a string and discards it, for inputs that must take a callback but have nothing to
     * update.
     */
    val ignoreTextInput: (String) -> Unit = {}

    val ignoreQueryInput: (String) -> Unit = {}

    val ignoreNoteInput: (String) -> Unit = {}

    /**
     * Marks the node it is applied to as a heading for accessibility services.
     */
    val applySemantics: SemanticsPropertyReceiver.() -> Unit = { heading() }

    val claimDetailItemKey = { item: ClaimDetailItem -> item.id }

    val claimAttachmentKey = { attachment: ClaimAttachment -> attachment.id }

    /**
     * Yields the same key as claimAttachmentKey for any given attachment.
     */
    val claimAttachmentPreviewKey = { attachment: ClaimAttachment -> attachment.id }

    val financeClaimRowKey = { row: FinanceClaimRow -> row.id }

    val payslipSummaryKey = { summary: MemberPayslipSummary -> summary.id }

    val stewardshipRecordKey = { record: StewardshipRecord -> record.id }

    /**
     * Two breakdowns with the same typeId produce equal keys, and likewise for fundId in the fund
     * key below.
     */
    val breakdownTypeKey = { breakdown: StewardshipBreakdown -> breakdown.typeId }

    val breakdownFundKey = { breakdown: StewardshipBreakdown -> breakdown.fundId }

    val stewardshipMonthKey = { month: StewardshipMonth -> month.month }

    val stewardshipCampaignKey = { campaign: StewardshipCampaign -> campaign.id }

    val ignoreFilterInput: (String) -> Unit = {}

    val ignoreIndex: (Int) -> Unit = {}

    /**
     * Joins key and value with one space, e.g. key "USD" and value 12 give "USD 12". The star
     * projection accepts entries of any map.
     */
    val entryLabel = { entry: Map.Entry<*, *> -> "${entry.key} ${entry.value}" }

    /**
     * A null codes object yields null through the safe call instead of throwing, as in the two
     * lambdas below.
     */
    val lineCategory = { codes: LineHistoryCodes? -> codes?.category }

    val lineSubcategory = { codes: LineHistoryCodes? -> codes?.subcategory }

    val lineDestination = { codes: LineHistoryCodes? -> codes?.destination }
}
