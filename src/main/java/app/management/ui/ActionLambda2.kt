/*
 * Wraps single UI actions as classes implementing () -> Unit, and each one captures the values it
 * needs when it is built, so a click handler can be passed around as an object. Invoking one does
 * one of three things: it writes Compose MutableState holders (selected values, dialog and
 * dropdown visibility), it forwards captured ids to callbacks, or it calls into membership,
 * ministry, post feed, ledger and session view models. Several of those calls run inside
 * viewModelScope or a supplied CoroutineScope. The classes share no state beyond the holders and
 * view models passed in.
 */
package app.management.ui

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.viewModelScope

import app.feed.PostFeedViewModel
import app.finance.model.AccountType
import app.finance.model.Account
import app.finance.model.CategoryKind
import app.finance.model.CustomCategory
import app.finance.model.DebtKind
import app.finance.model.DescriptionNormalizer
import app.finance.model.NewSubscriptionFound
import app.finance.model.RecurringRecord
import app.finance.screens.SubTarget
import app.finance.ui.VolumeState
import app.finance.ui2.CaseLambda
import app.finance.update.AddRecurring
import app.finance.update.CreateEntity
import app.finance.update.LedgerRepository
import app.membership.MembershipViewModel
import app.ministry.MinistryViewModel
import app.notifications.SessionViewModel
import app.ui.formatCurrency

import com.melvaza.churchos.management.model.MemberResetLinkResponse
import com.melvaza.churchos.management.model.RegistryScope
import com.melvaza.churchos.membership.model.MembershipRenewalRow
import com.melvaza.churchos.membership.model.NewcomerPrayerRecord
import com.melvaza.churchos.membership.model.PendingHouseholdInvitation
import com.melvaza.churchos.ministry.model.ApAbm
import com.melvaza.churchos.ministry.model.EventMetaBudgetLine
import com.melvaza.churchos.ministry.model.EventMetaDepartment
import com.melvaza.churchos.ministry.model.KomselCell
import com.melvaza.churchos.ministry.model.MinistryEventItem
import com.melvaza.churchos.ministry.model.MinistryTeamPerson
import com.melvaza.churchos.ministry.model.ProposalAttachment
import com.melvaza.churchos.ministry.model.ProposalDetail
import com.melvaza.churchos.ministry.model.ProposalDetailResponse
import com.melvaza.churchos.ministry.model.ReportPhotoAttachment
import com.melvaza.churchos.ministry.model.VolunteerRole
import com.melvaza.churchos.ministry.model.VolunteerUnitMember
import com.melvaza.churchos.network.AvailableContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

// ---- () -> Unit action lambdas ----
class ActionLambda(
    private val onSelect: Function1<String, Unit>,
    private val visible: MutableState<Boolean>,
    private val registry: RegistryScope
) : () -> Unit {
    /**
     * Reports the chosen registry key before hiding the picker, so the callback runs while visible
     * is still true.
     */
    override fun invoke() {
        onSelect(registry.key)
        visible.value = false
    }
}

class ActionLambda2(
    private val viewModel: MembershipViewModel,
    private val invitation: PendingHouseholdInvitation,
    private val householdId: String
) : () -> Unit {
    override fun invoke() {
        // The fixed response string "cancel" is passed as-is to respondToInvitation for this
        // invitation and household.
        viewModel.respondToInvitation(invitation.id, "cancel", householdId)
    }
}

class ActionLambda3(
    private val viewModel: MembershipViewModel,
    private val householdId: String,
    private val setLoading: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // onDone only resets the loading flag; reloadHousehold receives it as a callback, so the
        // flag clears only when the view model calls it.
        val onDone = { setLoading.value = false }
        // When the view model already reports busy, nothing is launched and onDone is never handed
        // on, so the loading flag keeps whatever value it has.
        if (!viewModel.isBusy.value) {
            // The reload runs in viewModelScope, so it is tied to the view model's lifetime rather
            // than to the composable that created this action.
            viewModel.viewModelScope.launch {
                viewModel.reloadHousehold(householdId, onDone)
            }
        }
    }
}

class ActionLambda4(
    private val clipboardManager: ClipboardManager,
    private val response: MemberResetLinkResponse,
    private val showUrl: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The URL is copied first and then showUrl flips to true, so the UI can reveal the same
        // URL that is now on the clipboard.
        clipboardManager.setText(AnnotatedString(response.resetUrl))
        showUrl.value = true
    }
}

class ActionLambda5(
    private val viewModel: MembershipViewModel,
    private val row: MembershipRenewalRow,
    private val errorHolder: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        // Requests the "mark_inactive" update for the renewal row's member; the trailing lambda
        // stores whatever value the view model passes back into errorHolder.
        viewModel.updateMember(
            row.memberId,
            "mark_inactive"
        ) { errorHolder.value = it }
    }
}

class ActionLambda6(
    private val viewModel: MembershipViewModel,
    private val newcomerId: String,
    private val prayer: NewcomerPrayerRecord
) : () -> Unit {
    override fun invoke() {
        val prayerId = prayer.id
        // Both the newcomer id and the prayer record's id go to applyNewcomerStatus inside
        // viewModelScope.
        viewModel.viewModelScope.launch {
            viewModel.applyNewcomerStatus(newcomerId, prayerId)
        }
    }
}

class ActionLambda7(
    private val programme: ApAbm.Program,
    private val outcome: String,
    private val callback: (ApAbm.Program, String) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Choosing the current outcome again clears it
        val outcomeJson = buildJsonObject {
            // Example: if programme.outcome is "A" and outcome is "A", this builds
            // {"outcome":null}; if outcome is "B", it builds {"outcome":"B"}.
            if (programme.outcome == outcome) put("outcome", JsonNull) else put("outcome", outcome)
        }.toString()
        // The callback receives this JSON text, not the raw outcome string.
        callback(programme, outcomeJson)
    }
}

/**
 * ActionLambda8, 10–13, 20, 21 and 24 share one shape: they copy one field of the chosen item (or
 * the item itself) into a state holder, then set the dialog or dropdown flag to false.
 */
class ActionLambda8(
    private val cell: KomselCell,
    private val selectedCellId: MutableState<String?>,
    private val showTypeDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        selectedCellId.value = cell.id
        showTypeDialog.value = false
    }
}

class ActionLambda9(
    private val item: MinistryEventItem,
    private val eventId: String,
    private val createEventMutation: (String, String, String) -> Unit
) : () -> Unit {
    override fun invoke() {
        // A null organizationUnitId is sent as an empty string, so createEventMutation always
        // receives three non-null strings.
        createEventMutation(eventId, item.title, item.organizationUnitId ?: "")
    }
}

class ActionLambda10(
    private val role: VolunteerRole,
    private val roleState: MutableState<String>,
    private val showRoleDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // This picker stores the role's name, while the other pickers here store an id.
        roleState.value = role.name
        showRoleDialog.value = false
    }
}

class ActionLambda11(
    private val member: VolunteerUnitMember,
    private val memberState: MutableState<String>,
    private val showMemberDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        memberState.value = member.memberId
        showMemberDialog.value = false
    }
}

class ActionLambda12(
    private val department: EventMetaDepartment,
    private val deptState: MutableState<String>,
    private val showDeptDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        deptState.value = department.id
        showDeptDialog.value = false
    }
}

class ActionLambda13(
    private val line: EventMetaBudgetLine,
    private val glState: MutableState<String>,
    private val showLineDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        glState.value = line.id
        showLineDialog.value = false
    }
}

class ActionLambda14(
    private val member: MinistryTeamPerson,
    private val onRemove: (String, String) -> Unit,
    private val removeTarget: MutableState<MinistryTeamPerson?>
) : () -> Unit {
    override fun invoke() {
        // The removal target is cleared before onRemove runs, so the confirmation state is reset
        // even if onRemove throws; the callback gets both the member id and the name.
        removeTarget.value = null
        onRemove(member.memberId, member.memberName)
    }
}

class ActionLambda15(
    private val attachment: ProposalAttachment,
    private val viewModel: MinistryViewModel,
    private val proposalId: String
) : () -> Unit {
    override fun invoke() {
        val attachmentId = attachment.id
        viewModel.viewModelScope.launch {
            // The completion lambda is empty, so nothing in this action reacts when the removal
            // finishes.
            viewModel.removeAttachment(proposalId, attachmentId) { }
        }
    }
}

class ActionLambda16(
    private val data: ProposalDetailResponse,
    private val prop: ProposalDetail,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        val proposal = data.proposal
        // Builds a plain-text proposal summary in a fixed order: header lines, dates and details,
        // SUMMARY, the optional sections, budget, risks and decision note.
        val text = buildString {
            appendLine(proposal.title)
            // The type label prefers proposalTypeLabel, then proposalType, then empty text.
            appendLine("MINISTRY PROPOSAL · ${proposal.proposalTypeLabel ?: proposal.proposalType ?: ""}")
            proposal.unitName?.let { appendLine("Department: $it") }
            // A null statusLabel falls back to the raw status.
            appendLine("Status: ${proposal.statusLabel ?: proposal.status}")
            appendLine()
            // The whole date line is skipped when startDate is null or blank, even if endDate is
            // set.
            if (!proposal.startDate.isNullOrBlank()) {
                // With start S and end E this prints "Date: S → E"; if the end is blank or equal
                // to S, only "Date: S" is printed.
                val endPart =
                    proposal.endDate?.takeIf { it.isNotBlank() && it != proposal.startDate }?.let { " → $it" }
                        ?: ""
                appendLine("Date: ${proposal.startDate}$endPart")
            }
            proposal.location?.let { appendLine("Location: $it") }
            // The count is converted to Int, and only positive values are printed.
            proposal.expectedParticipants?.toInt()
                ?.takeIf { it > 0 }
                ?.let { appendLine("Expected Participants: $it") }
            appendLine()
            appendLine("SUMMARY")
            appendLine(proposal.summary)
            // Each optional section is preceded by a blank line and is left out entirely when its
            // text is null or blank.
            proposal.objectives?.takeIf { !it.isBlank() }?.let {
                appendLine()
                appendLine("OBJECTIVES")
                appendLine(it)
            }
            proposal.tentativeProgramme?.takeIf { !it.isBlank() }?.let {
                appendLine()
                appendLine("TENTATIVE PROGRAMME")
                appendLine(it)
            }
            proposal.volunteersNeeded?.takeIf { !it.isBlank() }?.let {
                appendLine()
                appendLine("VOLUNTEERS NEEDED")
                appendLine(it)
            }
            appendLine()
            // moneyHidden null or false both show the budget; only true hides the estimate and
            // every budget line. A null estimate is formatted as 0.0.
            if (proposal.moneyHidden != true) {
                appendLine("BUDGET ESTIMATE: ${formatCurrency(proposal.budgetEstimate ?: 0.0)}")
                data.budgetLines?.forEach {
                    appendLine("  ${it.label}: ${formatCurrency(it.amount)}")
                }
            }
            proposal.risks?.takeIf { !it.isBlank() }?.let {
                appendLine()
                appendLine("RISK ASSESSMENT")
                appendLine(it)
            }
            proposal.decisionNote?.takeIf { !it.isBlank() }?.let {
                appendLine()
                appendLine("DECISION NOTE")
                appendLine(it)
            }
        }
        // ACTION_SEND with text/plain lets any text-receiving app take the summary. The subject
        // comes from prop.title, not from data.proposal.
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_TEXT, text)
            putExtra(Intent.EXTRA_SUBJECT, prop.title)
            type = "text/plain"
        }
        // The chooser makes Android show its app picker every time, titled "Share Proposal".
        context.startActivity(Intent.createChooser(shareIntent, "Share Proposal"))
    }
}

class ActionLambda17(
    private val attachment: ReportPhotoAttachment,
    private val viewModel: MinistryViewModel,
    private val reportId: String
) : () -> Unit {
    override fun invoke() {
        val attachmentId = attachment.id
        viewModel.viewModelScope.launch {
            viewModel.removeReportAttachment(
                reportId,
                attachmentId
            ) { }
        }
    }
}

class ActionLambda18(
    private val viewModel: PostFeedViewModel,
    private val postId: String,
    private val onSuccess: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // onSuccess is wrapped and handed to loadPostDetail, so it runs only if the view model
        // invokes that callback.
        viewModel.loadPostDetail(postId) { onSuccess() }
    }
}

class ActionLambda19(
    private val toggle: MutableState<String?>,
    private val showForm: MutableState<Boolean>,
    private val viewModel: PostFeedViewModel
) : () -> Unit {
    override fun invoke() {
        // An open selection is handled first; the form is closed only when nothing is selected,
        // and when neither is open the call does nothing.
        if (toggle.value != null) {
            toggle.value = null
            // The view model's selection is cleared along with toggle so the two stay in step.
            viewModel.clearSelection()
        } else if (showForm.value) {
            showForm.value = false
        }
    }
}

class ActionLambda20(
    private val type: AccountType,
    private val typeHolder: MutableState<AccountType>,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        typeHolder.value = type
        expanded.value = false
    }
}

class ActionLambda21(
    private val kind: CategoryKind,
    private val kindHolder: MutableState<CategoryKind>,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        kindHolder.value = kind
        expanded.value = false
    }
}

class ActionLambda22(
    private val subTarget: SubTarget,
    private val viewModel: LedgerRepository,
    private val target: MutableState<SubTarget?>
) : () -> Unit {
    override fun invoke() {
        // The entity is built from the sub-target's name, parent and kind with a trailing 0, and
        // then the target holder is reset to null.
        viewModel.update(CreateEntity(subTarget.name, subTarget.parent, subTarget.kind, 0))
        target.value = null
    }
}

class ActionLambda23(
    private val kind: CustomCategory,
    private val viewModel: LedgerRepository,
    private val target: MutableState<CustomCategory?>
) : () -> Unit {
    override fun invoke() {
        viewModel.update(CaseLambda(23, kind))
        target.value = null
    }
}

class ActionLambda24(
    private val debtKind: DebtKind,
    private val debtKindHolder: MutableState<DebtKind>,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        debtKindHolder.value = debtKind
        expanded.value = false
    }
}

class ActionLambda25(
    private val onSelect: Function1<String, Unit>,
    private val visible: MutableState<Boolean>,
    private val account: Account
) : () -> Unit {
    override fun invoke() {
        // Same order as ActionLambda: the account id goes to the callback before the picker is
        // hidden.
        onSelect(account.id)
        visible.value = false
    }
}

class ActionLambda26(
    private val item: NewSubscriptionFound,
    private val viewModel: LedgerRepository,
    private val dismissed: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Turns a detected subscription into a monthly expense: the name comes from the normalized
        // merchant key, the category is fixed to "Other expense", the amount stays in minor units
        // and the start is the current epoch milliseconds.
        viewModel.update(
            AddRecurring(
                RecurringRecord(
                    name = DescriptionNormalizer.normalize(item.merchantKey),
                    type = "EXPENSE",
                    category = "Other expense",
                    frequency = "MONTHLY",
                    amountMinor = item.amountMinor,
                    startDate = System.currentTimeMillis()
                ),
                0
            )
        )
        // The suggestion is marked dismissed only after the update has been sent.
        dismissed.value = true
    }
}

class ActionLambda27(
    private val onConfirm: Function1<Double, Unit>,
    private val amount: MutableState<Double>,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // The amount is read when the action runs, and onConfirm is called before onDismiss.
        onConfirm(amount.value)
        onDismiss()
    }
}

class ActionLambda28(
    private val viewModel: LedgerRepository,
    private val code: String,
    private val dismissed: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        viewModel.update(VolumeState(code, 23))
        dismissed.value = false
    }
}

class ActionLambda29(
    private val onSwitch: Function2<String, String, Unit>,
    private val churchId: String,
    private val unitId: String
) : () -> Unit {
    override fun invoke() {
        // Forwards the captured church id and unit id in that order.
        onSwitch(churchId, unitId)
    }
}

class ActionLambda30(
    private val sessionViewModel: SessionViewModel,
    private val church: AvailableContext,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        // switchContext runs in the caller-supplied scope, so it is cancelled with that scope
        // rather than with the session view model.
        scope.launch { sessionViewModel.switchContext(church) }
    }
}
