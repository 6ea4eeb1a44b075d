/*
 * Runs one of several UI actions chosen by an integer code, reading its inputs from four untyped
 * slots by casting them. Codes 0 and 14 launch view-model coroutines to cancel a volunteer
 * assignment or change a campaign status. Code 1 renders a proposal as HTML and loads it into a
 * WebView set up for printing. The other codes update ledger or document-vault records, invoke
 * completion callbacks, and reset dialog, selection or navigation holders. Each slot's expected
 * type depends on the code, so a caller must pair the code with matching values, or invoke fails
 * with a ClassCastException.
 */
package ministry.ui

import android.content.Context
import android.webkit.WebView
import androidx.lifecycle.viewModelScope
import app.callbacks.ActionCallback
import app.callbacks.ValueCallback
import app.campaign.CampaignViewModel
import app.campaign.UpdateCampaignSuspendLambda
import app.coroutines.CoroutineLauncher
import app.feed.PostFeedViewModel
import app.finance.mapping.EntryMapper
import app.finance.model.DebtRecord
import app.finance.model.PFBudget
import app.finance.model.PFEntry
import app.finance.model.PFExporter
import app.finance.model.PFGoal
import app.finance.model.RecurringRecord
import app.finance.screens.DebtScreens
import app.finance.ui2.KeyboardActionHandler
import app.finance.update.DebtPaymentUpdate
import app.finance.update.GoalUpdate
import app.finance.update.LedgerRepository
import app.finance.update.LinkUpdate
import app.finance.update.TagUpdate
import app.finance.update.TransactionUpdate
import app.ministry.CancelCoroutine
import app.ministry.MinistryViewModel
import app.screens.AppScreens
import app.screens.DocumentVault
import app.screens.PeribadiDocument
import app.screens.Prayer
import app.screens.VaultEntryAction
import app.state.DraftList
import app.text.StringUtils
import app.ui.CurrencyFormatter
import com.melvaza.churchos.ministry.model.ProposalApprovalStep
import com.melvaza.churchos.ministry.model.ProposalBudgetLine
import com.melvaza.churchos.ministry.model.ProposalDetail
import com.melvaza.churchos.ministry.model.ProposalDetailResponse
import com.melvaza.churchos.ministry.model.VolunteerAssignment
import com.melvaza.churchos.reach.model.OutreachCampaignRecord
import java.util.Locale

/**
 * Actions shared by several screens; [resumeIndex] picks the action and the four
 * captured values hold its inputs.
 */
class ProposalViewAction private constructor(
    val resumeIndex: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) : ActionCallback {

    /**
     * Builds the campaign-status action, code 14. The view model, record, new status and
     * completion callback fill the four slots in that order.
     */
    constructor(
        viewModel: CampaignViewModel,
        record: OutreachCampaignRecord,
        status: String,
        onUpdated: ActionCallback
    ) : this(14, viewModel, record, status, onUpdated)

    /**
     * Mind the argument order here: the second argument is stored in third and the third argument
     * in second, unlike the String overload below.
     */
    constructor(first: Any?, third: Any?, second: Any?, fourth: Any?, resumeIndex: Int) :
        this(resumeIndex, first, second, third, fourth)

    /**
     * This overload is chosen over the previous one when the third argument is statically a
     * String, and its arguments map to the slots in the order given.
     */
    constructor(first: Any?, second: Any?, third: String, fourth: Any?, resumeIndex: Int) :
        this(resumeIndex, first, second, third, fourth)

    /**
     * Dispatches on resumeIndex and always returns Unit. A cast throws ClassCastException when a
     * slot holds the wrong type for the chosen code.
     */
    override operator fun invoke(): Any? {
        when (this.resumeIndex) {
            0 -> {
                // Slots for this code are: first the view model, second the unit id, third the
                // event id, fourth the assignment whose id is cancelled.
                val assignmentId = (this.fourth as VolunteerAssignment).id
                val viewModel = this.first as MinistryViewModel
                val eventId = this.third as String
                val unitId = this.second as String

                // The cancellation runs asynchronously in the view model's scope, so invoke
                // returns before it finishes.
                CoroutineLauncher.launch(
                    viewModel.viewModelScope,
                    null,
                    CancelCoroutine(viewModel, assignmentId, eventId, unitId, null),
                    3
                )
                return Unit
            }

            1 -> {
                // The document title comes from the ProposalDetail in second, while every printed
                // field comes from the response in fourth.
                val title = (this.second as ProposalDetail).title
                val response = this.fourth as ProposalDetailResponse
                val proposal = response.proposal
                // Every free-text field passes through MinistryScreens.escapeHtml before it is
                // appended. Numbers and formatted amounts are appended without escaping.
                val html = StringBuilder().apply {
                    append("<html><head><meta charset='utf-8'><style>")
                    append("body{font-family:sans-serif;padding:24px;color:#111}")
                    append(" h1{font-size:20px} .label{font-weight:bold;color:#555;font-size:11px;margin-top:14px}")
                    append(" .value{font-size:13px}")
                    append("</style></head><body>")
                    append("<h1>").append(MinistryScreens.escapeHtml(proposal.title)).append("</h1>")
                    // Type and status fall back to their raw codes when no label is present, and
                    // the status is upper-cased before escaping.
                    append(
                        "<div class='value'>${MinistryScreens.escapeHtml(proposal.proposalTypeLabel ?: proposal.proposalType)} · ${MinistryScreens.escapeHtml((proposal.statusLabel ?: proposal.status).uppercase())}</div>"
                    )
                    // Optional text sections appear only when the field is non-null and not blank.
                    if (proposal.unitName != null && !StringUtils.isBlank(proposal.unitName)) {
                        append("<div class='label'>DEPARTMENT / UNIT</div>")
                        append("<div class='value'>").append(MinistryScreens.escapeHtml(proposal.unitName))
                            .append("</div>")
                    }
                    if (proposal.startDate != null && !StringUtils.isBlank(proposal.startDate)) {
                        val endDate: String? = proposal.endDate
                        // The end date is checked only for null, not for blank. A start A with end
                        // B prints as A → B, and without an end it prints as just A.
                        val dateEnd: String = endDate?.let {
                            " → " + MinistryScreens.escapeHtml(it)
                        } ?: ""
                        append("<div class='label'>DATE</div>")
                        append("<div class='value'>")
                            .append(MinistryScreens.escapeHtml(proposal.startDate))
                            .append(dateEnd).append("</div>")
                    }
                    if (proposal.location != null && !StringUtils.isBlank(proposal.location)) {
                        append("<div class='label'>LOCATION</div>")
                        append("<div class='value'>").append(MinistryScreens.escapeHtml(proposal.location))
                            .append("</div>")
                    }
                    // Participants are printed as an integer through toInt, which drops any
                    // fraction.
                    proposal.expectedParticipants?.let {
                        append("<div class='label'>EXPECTED PARTICIPANTS</div>")
                        append("<div class='value'>").append(it.toInt()).append("</div>")
                    }
                    // Summary has no guard and is always printed.
                    append("<div class='label'>SUMMARY</div>")
                    append("<div class='value'>").append(MinistryScreens.escapeHtml(proposal.summary))
                        .append("</div>")
                    if (proposal.objectives != null && !StringUtils.isBlank(proposal.objectives)) {
                        append("<div class='label'>OBJECTIVES</div>")
                        append("<div class='value'>")
                            .append(MinistryScreens.escapeHtml(proposal.objectives)).append("</div>")
                    }
                    if (proposal.tentativeProgramme != null && !StringUtils.isBlank(proposal.tentativeProgramme)) {
                        append("<div class='label'>TENTATIVE PROGRAMME</div>")
                        append("<div class='value'>")
                            .append(MinistryScreens.escapeHtml(proposal.tentativeProgramme))
                            .append("</div>")
                    }
                    if (proposal.volunteersNeeded != null && !StringUtils.isBlank(proposal.volunteersNeeded)) {
                        append("<div class='label'>VOLUNTEERS NEEDED</div>")
                        append("<div class='value'>")
                            .append(MinistryScreens.escapeHtml(proposal.volunteersNeeded))
                            .append("</div>")
                    }
                    // When moneyHidden is true, a BUDGET row shows the text passed in third, so
                    // third must then be a String.
                    if (proposal.moneyHidden == true) {
                        append("<div class='label'>BUDGET</div>")
                        append("<div class='value'>").append(MinistryScreens.escapeHtml(third as String))
                            .append("</div>")
                    }
                    // A null estimate counts as 0.0, so this row appears only for positive
                    // estimates; zero or negative estimates are left out.
                    if ((proposal.budgetEstimate?.toDouble() ?: 0.0) > 0.0) {
                        append("<div class='label'>BUDGET ESTIMATE</div>")
                        append("<div class='value'>")
                            .append(CurrencyFormatter.format(proposal.budgetEstimate?.toDouble() ?: 0.0))
                            .append("</div>")
                    }
                    // The breakdown is printed only when the list is non-null and non-empty, with
                    // one label: amount line per entry.
                    response.budgetLines?.let {
                        if (it.isNotEmpty()) it else null
                    }?.let {
                        append("<div class='label'>BUDGET BREAKDOWN</div>")
                        append("<div class='value'>")
                        it.forEach { line: ProposalBudgetLine ->
                            append(MinistryScreens.escapeHtml(line.label)).append(": ").append(
                                CurrencyFormatter.format(line.amount)
                            ).append("<br/>")
                        }
                        append("</div>")
                    }
                    if (proposal.risks != null && !StringUtils.isBlank(proposal.risks)) {
                        append("<div class='label'>RISKS & CONTINGENCY</div>")
                        append("<div class='value'>").append(MinistryScreens.escapeHtml(proposal.risks))
                            .append("</div>")
                    }
                    if (proposal.decisionNote != null && !StringUtils.isBlank(proposal.decisionNote)) {
                        append("<div class='label'>DECISION NOTE</div>")
                        append("<div class='value'>")
                            .append(MinistryScreens.escapeHtml(proposal.decisionNote)).append("</div>")
                    }
                    // Approval steps print one per line in the form name: status.
                    if (response.approvals.isNotEmpty()) {
                        append("<div class='label'>APPROVALS</div>")
                        append("<div class='value'>")
                        response.approvals.forEach { step: ProposalApprovalStep ->
                            append(MinistryScreens.escapeHtml(step.stepName)).append(
                                ": "
                            ).append(MinistryScreens.escapeHtml(step.status)).append("<br/>")
                        }
                        append("</div>")
                    }
                    append("</body></html>")
                }.toString()
                val context = this.first as Context
                // The client is attached before loadDataWithBaseURL so it is in place when the
                // HTML starts loading. The HTML is passed with a null base URL and UTF-8 encoding.
                val view = WebView(context)
                view.webViewClient = PrintPageClient(context, title, view)
                view.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
                return Unit
            }

            2 -> {
                // Clears at most one piece of state per call, in priority order. First an open
                // selection, which is also cleared in the PostFeedViewModel, then the flag in
                // second, then the flag in fourth.
                val selection: v0.U_2<String?> = this.third as v0.U_2<String?>
                if (selection.value != null) {
                    selection.value = null
                    (this.first as PostFeedViewModel).clearSelection()
                } else {
                    val firstFlag: v0.U_2<Boolean> = this.second as v0.U_2<Boolean>
                    if (firstFlag.value) {
                        firstFlag.value = false
                    } else {
                        val secondValue = this.fourth
                        val secondFlag: v0.U_2<Boolean> = secondValue as v0.U_2<Boolean>
                        if (secondFlag.value) {
                            secondFlag.value = false
                        }
                    }
                }
                return Unit
            }

            3 -> {
                // The ledger in second is updated only when a record is given. The dialog is
                // closed and the callback in third runs either way.
                val record = this.first as RecurringRecord?
                record?.let {
                    val ledgerValue = this.second
                    val ledger = ledgerValue as LedgerRepository
                    ledger.update(TransactionUpdate(it, 1))
                }
                val dialogOpen = this.fourth as v0.U_2<Boolean>
                dialogOpen.value = false
                val onDone = this.third as ActionCallback
                onDone()
                return Unit
            }

            4 -> {
                // Follows the same pattern as code 3, but applies a GoalUpdate to the budget; a
                // null budget skips only the update.
                val budget = this.first as PFBudget?
                budget?.let {
                    val ledgerValue = this.second
                    val ledger = ledgerValue as LedgerRepository
                    ledger.update(GoalUpdate(it, 1))
                }
                val dialogOpen = this.fourth as v0.U_2<Boolean>
                dialogOpen.value = false
                val onDone = this.third as ActionCallback
                onDone()
                return Unit
            }

            5 -> {
                // The dialog in fourth closes before the debt list is read from the ledger in
                // first.
                val dialogOpen = this.fourth as v0.U_2<Boolean>
                dialogOpen.value = false
                val debts: List<DebtRecord> = (this.first as LedgerRepository).getLedger().debts
                // With no debts left, the callback in second runs at once.
                if (debts.isEmpty()) {
                    val onDone = this.second as ActionCallback
                    onDone()
                    return Unit
                }
                // Each id is compared with third by equality, so third must hold a value of the
                // same type as the ids for a match.
                val iterator = debts.iterator()
                while (iterator.hasNext()) {
                    // The callback only runs when no debt with this id is left.
                    if (iterator.next().id == this.third) {
                        return Unit
                    }
                }
                val onDone = this.second as ActionCallback
                onDone()
                return Unit
            }

            6 -> {
                val shape = DebtScreens.cornerShape
                // The text in second is parsed with the default locale. A null result or a
                // negative amount records nothing, while zero is accepted. The dialog flag in
                // fourth is cleared in every case, including unparseable input.
                val amount =
                    PFExporter.parseMinorLocale((this.second as v0.U_2<String>).value, Locale.getDefault())
                if (amount != null) {
                    val longValue: Long = amount
                    if (longValue >= 0L) {
                        // The payment is stamped with the current wall-clock time in milliseconds.
                        val now = System.currentTimeMillis()
                        val ledger = this.first as LedgerRepository
                        val debt = this.third as DebtRecord
                        ledger.update(DebtPaymentUpdate(debt, longValue, now))
                    }
                }
                (this.fourth as v0.U_2<Boolean>).value = false
                return Unit
            }

            7 -> {
                // Works like code 3, but the debt is updated with a LinkUpdate; the dialog and
                // callback steps still run for a null debt.
                val debt = this.first as DebtRecord?
                debt?.let {
                    val ledgerValue = this.second
                    val ledger = ledgerValue as LedgerRepository
                    ledger.update(LinkUpdate(it, 2))
                }
                val dialogOpen = this.fourth as v0.U_2<Boolean>
                val shape = DebtScreens.cornerShape
                dialogOpen.value = false
                val onDone = this.third as ActionCallback
                onDone()
                return Unit
            }

            8 -> {
                // Selects the debt by id, prefills the note with Debt payment, and closes the flag
                // in fourth. Nothing is written to a ledger here.
                val debtId = (this.first as DebtRecord).id
                val selectedDebt: v0.U_2<String?> = this.third as v0.U_2<String?>
                selectedDebt.value = debtId
                val note: v0.U_2<String> = this.second as v0.U_2<String>
                note.value = "Debt payment"
                (this.fourth as v0.U_2<Boolean>).value = false
                return Unit
            }

            9 -> {
                // A non-null entry has its id passed to the ValueCallback in second before the
                // dialog closes and the callback in third runs.
                val entry = this.first as PFEntry?
                entry?.let {
                    val entryId = it.id
                    val onSelected = this.second as ValueCallback
                    onSelected.invoke(entryId)
                }
                val dialogOpen = this.fourth as v0.U_2<Boolean>
                dialogOpen.value = false
                val onDone = this.third as ActionCallback
                onDone()
                return Unit
            }

            10 -> {
                // Follows the same pattern as code 3, applying a TagUpdate to the goal when one is
                // given.
                val goal = this.first as PFGoal?
                goal?.let {
                    val ledgerValue = this.second
                    val ledger = ledgerValue as LedgerRepository
                    ledger.update(TagUpdate(it, 0))
                }
                val dialogOpen = this.fourth as v0.U_2<Boolean>
                dialogOpen.value = false
                val onDone = this.third as ActionCallback
                onDone()
                return Unit
            }

            11 -> {
                (this.fourth as v0.U_2<Boolean>).value = false
                // The dialog in fourth is closed first, then the prayer's vault entry is updated,
                // and then the callback in second runs.
                val prayer = this.third as Prayer
                val vault: DocumentVault = this.first as DocumentVault
                val prayerId = prayer.id
                vault.updateData(VaultEntryAction(prayerId, 1))
                val onDone = this.second as ActionCallback
                onDone()
                return Unit
            }

            12 -> {
                val document = this.third as PeribadiDocument
                val appState = AppScreens.LocalAppState
                // The new name is trimmed and cut to at most 200 characters. For example, an input
                // of spaces around Notes becomes Notes.
                val name = (this.second as v0.U_2<String>).value
                val vault: DocumentVault = this.first as DocumentVault
                val documentId = document.id
                val trimmed = StringUtils.trim(name).toString()
                val truncated = StringUtils.take(200, trimmed)
                // An empty result, such as a whitespace-only name, leaves the document unchanged,
                // but the holder in fourth is still reset to null.
                if (truncated.length != 0) {
                    vault.updateData(EntryMapper(documentId, truncated, 3))
                }
                (this.fourth as v0.U_2<String?>).value = null
                return Unit
            }

            13 -> {
                val drafts = this.first as DraftList
                // With no drafts pending, one step runs per call: clear the open campaign record,
                // else clear the flag in second, else set the route in fourth to home.
                if (drafts.isEmpty()) {
                    val openRecord = this.third as v0.U_2<OutreachCampaignRecord?>
                    if (openRecord.value != null) {
                        openRecord.value = null
                    } else {
                        val flagValue = this.second
                        val flag = flagValue as v0.U_2<Boolean>
                        if (flag.value) {
                            flag.value = false
                        } else {
                            val route = this.fourth as v0.U_2<String>
                            route.value = "home"
                        }
                    }
                } else {
                    // While drafts exist, one of them is removed and no other state changes.
                    drafts.removeAt(w6.o_2.k(drafts))
                }
                return Unit
            }

            else -> {
                // Any code outside 0 to 13 reaches this branch, so its slots must hold a campaign
                // view model, a campaign record, a String status and a callback.
                val record = this.second as OutreachCampaignRecord
                val recordId = record.id
                val statusValue = this.third
                val status = statusValue as String
                val callbackValue = this.fourth
                val onUpdated = callbackValue as ActionCallback
                val handler = KeyboardActionHandler(13, onUpdated)

                // The status update runs asynchronously in the campaign view model's scope.
                // onUpdated is not called here; it is reached only through the wrapping handler.
                CoroutineLauncher.launch(
                    (this.first as CampaignViewModel).viewModelScope,
                    null,
                    UpdateCampaignSuspendLambda(
                        this.first as CampaignViewModel,
                        recordId,
                        status,
                        handler,
                        null
                    ),
                    3
                )
                return Unit
            }
        }
    }
}
