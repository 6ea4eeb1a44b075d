/*
 * Packs eight unrelated screen actions into one callable, so each can be handed around as a plain
 * () -> Unit. Each constructor fixes caseIndex to a value from 0 to 7 and copies its seventeen
 * arguments into the same loosely typed fields. Because of that, a field's meaning depends on
 * which constructor built the object. invoke switches on caseIndex, casts the fields back to that
 * constructor's types, and then either writes an error into a MutableState or starts the matching
 * coroutine or launcher. A constructor and its branch must change together, since a mismatched
 * cast throws ClassCastException when invoke runs.
 */
package app.finance.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.finance.api.FinanceApi
import app.growth.ui.NewcomerSuccessAction
import app.management.ui.AdvanceCycleCoroutine2
import app.management.ui.AssignStateAction
import app.management.ui.StatusTextSetter
import app.management.ui.launchAction
import app.calmevik.DevotionViewModel
import app.calmevik.UpsertSermon
import com.melvaza.churchos.finance.model.PettyCashTahunanLine
import com.melvaza.churchos.growth.model.SermonUpsertPayload
import com.melvaza.churchos.management.model.BjCycle
import com.melvaza.churchos.ministry.model.ApBudget
import com.melvaza.churchos.ministry.model.ApBudgetDetail
import com.melvaza.churchos.ministry.model.ApBudgetTab
import com.melvaza.churchos.network.APIClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ministry.ui.CopyPreviousBudgetCoroutine
import ministry.ui.DepartmentBudgetsFetcher
import ministry.ui.StartReviewAndSubmitCoroutine
import ministry.ui.launchUnlessDone

/** Action shared by several screens; [caseIndex] selects which action runs on invoke. */
class ActionSuspendLambda2 : () -> Unit {
    /**
     * Set only by the constructor and never changed; invoke reads it to pick a branch, and the
     * else branch serves the value 7.
     */
    val caseIndex: Int
    val text: String
    /**
     * Holds a different kind of object per case: a proposal target (0), an upload queue (1), a
     * petty-cash line (2), a MutableState (3 and 6), a Context (4), a budget row (5) or a String
     * (7).
     */
    val owner: Any
    val label: Any
    val hint: Any
    /**
     * Usually the network client, but case 1 stores FinanceApi here, case 2 an upload queue, and
     * case 3 a MutableState whose text goes into the sermon payload.
     */
    val apiClient: Any
    /**
     * The launch scope for cases 0, 1, 2, 6 and 7. Case 3 keeps a DevotionViewModel here and
     * launches in its viewModelScope, while cases 4 and 5 keep a cycle here and store their scope
     * in hint and extra.
     */
    val target: Any
    /**
     * Holds a Boolean in most cases, but case 1 writes a message into it and case 2 reads the
     * typed amount text from it.
     */
    val inputField: MutableState<*>
    /**
     * An error-text state in most cases; case 1 uses it as a Boolean set to true before launching,
     * and case 6 reads an ApBudgetDetail from it.
     */
    val errorField: MutableState<*>
    val typeField: MutableState<*>
    val amountField: MutableState<*>
    val dateField: MutableState<*>
    val flagField: MutableState<*>
    /**
     * Case 2 stores FinanceApi here and its reset callback in listener; every other constructor
     * stores MutableStates in both fields.
     */
    val valueField: Any
    val listener: Any
    /**
     * A String in cases 0, 2, 6 and 7, a callback in cases 3 and 4, a MutableState in case 1 and
     * the launch scope in case 5.
     */
    val extra: Any
    val noteField: MutableState<*>
    val tagField: MutableState<*>

    /**
     * Builds the petty-cash submit (case 2); text, label and hint are the validation messages,
     * used in the order invoke checks them.
     */
    constructor(
        listener: () -> Unit,
        valueField: FinanceApi,
        apiClient: UploadQueue,
        target: CoroutineScope,
        owner: PettyCashTahunanLine,
        text: String,
        label: String,
        hint: String,
        extra: String,
        inputField: MutableState<*>,
        errorField: MutableState<*>,
        typeField: MutableState<*>,
        amountField: MutableState<*>,
        dateField: MutableState<*>,
        flagField: MutableState<*>,
        noteField: MutableState<*>,
        tagField: MutableState<*>
    ) {
        this.caseIndex = 2
        this.text = text
        this.owner = owner
        this.label = label
        this.hint = hint
        this.apiClient = apiClient
        this.target = target
        this.inputField = inputField
        this.errorField = errorField
        this.typeField = typeField
        this.amountField = amountField
        this.dateField = dateField
        this.flagField = flagField
        this.valueField = valueField
        this.listener = listener
        this.extra = extra
        this.noteField = noteField
        this.tagField = tagField
    }

    /**
     * Builds the claim submit (case 1), keeping the queue in owner, FinanceApi in apiClient and
     * the (Any?) -> Unit callback in label.
     */
    constructor(
        label: (Any?) -> Unit,
        apiClient: FinanceApi,
        owner: UploadQueue,
        target: CoroutineScope,
        text: String,
        inputField: MutableState<*>,
        errorField: MutableState<*>,
        typeField: MutableState<*>,
        amountField: MutableState<*>,
        dateField: MutableState<*>,
        flagField: MutableState<*>,
        noteField: MutableState<*>,
        tagField: MutableState<*>,
        valueField: MutableState<*>,
        listener: MutableState<*>,
        hint: MutableState<*>,
        extra: MutableState<*>
    ) {
        this.caseIndex = 1
        this.text = text
        this.owner = owner
        this.label = label
        this.hint = hint
        this.apiClient = apiClient
        this.target = target
        this.inputField = inputField
        this.errorField = errorField
        this.typeField = typeField
        this.amountField = amountField
        this.dateField = dateField
        this.flagField = flagField
        this.valueField = valueField
        this.listener = listener
        this.extra = extra
        this.noteField = noteField
        this.tagField = tagField
    }

    /**
     * Builds the department proposal submit (case 0), whose branch runs no checks and forwards
     * every field.
     */
    constructor(
        owner: ProposalDecisionTarget,
        target: CoroutineScope,
        apiClient: APIClient,
        text: String,
        label: String,
        hint: String,
        extra: String,
        inputField: MutableState<*>,
        errorField: MutableState<*>,
        typeField: MutableState<*>,
        amountField: MutableState<*>,
        dateField: MutableState<*>,
        flagField: MutableState<*>,
        noteField: MutableState<*>,
        tagField: MutableState<*>,
        valueField: MutableState<*>,
        listener: MutableState<*>
    ) {
        this.caseIndex = 0
        this.text = text
        this.owner = owner
        this.label = label
        this.hint = hint
        this.apiClient = apiClient
        this.target = target
        this.inputField = inputField
        this.errorField = errorField
        this.typeField = typeField
        this.amountField = amountField
        this.dateField = dateField
        this.flagField = flagField
        this.valueField = valueField
        this.listener = listener
        this.extra = extra
        this.noteField = noteField
        this.tagField = tagField
    }

    /**
     * Builds the copy-previous-budget action (caseIndex 7, served by the else branch); it differs
     * from the case 6 constructor only in taking owner as a fifth String instead of a trailing
     * MutableState.
     */
    constructor(
        target: CoroutineScope,
        apiClient: APIClient,
        text: String,
        label: String,
        hint: String,
        extra: String,
        owner: String,
        inputField: MutableState<*>,
        errorField: MutableState<*>,
        typeField: MutableState<*>,
        amountField: MutableState<*>,
        dateField: MutableState<*>,
        flagField: MutableState<*>,
        noteField: MutableState<*>,
        tagField: MutableState<*>,
        valueField: MutableState<*>,
        listener: MutableState<*>
    ) {
        this.caseIndex = 7
        this.text = text
        this.owner = owner
        this.label = label
        this.hint = hint
        this.apiClient = apiClient
        this.target = target
        this.inputField = inputField
        this.errorField = errorField
        this.typeField = typeField
        this.amountField = amountField
        this.dateField = dateField
        this.flagField = flagField
        this.valueField = valueField
        this.listener = listener
        this.extra = extra
        this.noteField = noteField
        this.tagField = tagField
    }

    /**
     * Builds the budget review-and-submit action (case 6); errorField must hold an ApBudgetDetail?
     * by the time invoke runs, because that branch reads it as one.
     */
    constructor(
        target: CoroutineScope,
        apiClient: APIClient,
        text: String,
        label: String,
        hint: String,
        extra: String,
        inputField: MutableState<*>,
        errorField: MutableState<*>,
        typeField: MutableState<*>,
        amountField: MutableState<*>,
        dateField: MutableState<*>,
        flagField: MutableState<*>,
        noteField: MutableState<*>,
        tagField: MutableState<*>,
        valueField: MutableState<*>,
        listener: MutableState<*>,
        owner: MutableState<*>
    ) {
        this.caseIndex = 6
        this.text = text
        this.owner = owner
        this.label = label
        this.hint = hint
        this.apiClient = apiClient
        this.target = target
        this.inputField = inputField
        this.errorField = errorField
        this.typeField = typeField
        this.amountField = amountField
        this.dateField = dateField
        this.flagField = flagField
        this.valueField = valueField
        this.listener = listener
        this.extra = extra
        this.noteField = noteField
        this.tagField = tagField
    }

    /**
     * Builds the sermon save (case 3); the form states are read at invoke time, so the payload
     * reflects the form as it is when the action runs, not when it was built.
     */
    constructor(
        target: DevotionViewModel,
        text: String,
        inputField: MutableState<*>,
        errorField: MutableState<*>,
        typeField: MutableState<*>,
        amountField: MutableState<*>,
        dateField: MutableState<*>,
        flagField: MutableState<*>,
        noteField: MutableState<*>,
        tagField: MutableState<*>,
        valueField: MutableState<*>,
        listener: MutableState<*>,
        owner: MutableState<*>,
        apiClient: MutableState<*>,
        label: MutableState<*>,
        hint: MutableState<*>,
        extra: () -> Unit
    ) {
        this.caseIndex = 3
        this.text = text
        this.owner = owner
        this.label = label
        this.hint = hint
        this.apiClient = apiClient
        this.target = target
        this.inputField = inputField
        this.errorField = errorField
        this.typeField = typeField
        this.amountField = amountField
        this.dateField = dateField
        this.flagField = flagField
        this.valueField = valueField
        this.listener = listener
        this.extra = extra
        this.noteField = noteField
        this.tagField = tagField
    }

    /**
     * Builds the department budget fetch (case 5), with the scope stored in extra and the budget
     * cycle and row stored in target and owner.
     */
    constructor(
        apiClient: APIClient,
        target: ApBudgetTab.Cycle,
        owner: ApBudgetTab.Row,
        extra: CoroutineScope,
        inputField: MutableState<*>,
        errorField: MutableState<*>,
        typeField: MutableState<*>,
        amountField: MutableState<*>,
        text: String,
        label: String,
        hint: String,
        dateField: MutableState<*>,
        flagField: MutableState<*>,
        noteField: MutableState<*>,
        tagField: MutableState<*>,
        valueField: MutableState<*>,
        listener: MutableState<*>
    ) {
        this.caseIndex = 5
        this.text = text
        this.owner = owner
        this.label = label
        this.hint = hint
        this.apiClient = apiClient
        this.target = target
        this.inputField = inputField
        this.errorField = errorField
        this.typeField = typeField
        this.amountField = amountField
        this.dateField = dateField
        this.flagField = flagField
        this.valueField = valueField
        this.listener = listener
        this.extra = extra
        this.noteField = noteField
        this.tagField = tagField
    }

    /**
     * Builds the cycle advance (case 4), with the scope stored in hint and the Context stored in
     * owner for StatusTextSetter.
     */
    constructor(
        inputField: MutableState<*>,
        apiClient: APIClient,
        target: BjCycle,
        owner: Context,
        errorField: MutableState<*>,
        hint: CoroutineScope,
        text: String,
        label: String,
        extra: () -> Unit,
        typeField: MutableState<*>,
        amountField: MutableState<*>,
        dateField: MutableState<*>,
        flagField: MutableState<*>,
        noteField: MutableState<*>,
        tagField: MutableState<*>,
        valueField: MutableState<*>,
        listener: MutableState<*>
    ) {
        this.caseIndex = 4
        this.text = text
        this.owner = owner
        this.label = label
        this.hint = hint
        this.apiClient = apiClient
        this.target = target
        this.inputField = inputField
        this.errorField = errorField
        this.typeField = typeField
        this.amountField = amountField
        this.dateField = dateField
        this.flagField = flagField
        this.valueField = valueField
        this.listener = listener
        this.extra = extra
        this.noteField = noteField
        this.tagField = tagField
    }

    /**
     * Apart from the validation exits of cases 1 and 2 and the null guards of case 6, each branch
     * makes exactly one launch or launcher call.
     */
    override fun invoke() {
        when (caseIndex) {
            // Every field goes positionally to DepartmentProposalSubmit, with typeField cast
            // inline between errorField and amountField, so reordering these arguments changes
            // which state the coroutine writes.
            0 -> {
                val client = apiClient as APIClient
                val text = text
                val endpoint = label as String
                val extraUrl = hint as String
                val backTargetCode = extra as String
                val mainTitle = inputField as MutableState<Boolean?>
                val errorText = errorField as MutableState<String?>
                val sumAmount = amountField as MutableState<String?>
                val destinationCode = dateField as MutableState<String?>
                val flagState = flagField as MutableState<String?>
                val dateLong = noteField as MutableState<Long?>
                val noteText = tagField as MutableState<String?>
                val gasReceiptUrl = valueField as MutableState<String?>
                val isated = listener as MutableState<Boolean?>
                (target as CoroutineScope).launch(block = DepartmentProposalSubmit(owner as ProposalDecisionTarget, client, text, endpoint, extraUrl, backTargetCode, mainTitle, errorText, typeField as MutableState<String?>, sumAmount, destinationCode, flagState, dateLong, noteText, gasReceiptUrl, isated))
            }
            1 -> {
                val client = owner as UploadQueue
                // A non-null queue message blocks the claim: it is shown in inputField and nothing
                // is launched.
                val message = client.statusMessage(true)
                if (message != null) {
                    (inputField as MutableState<String?>).value = message
                } else {
                    (errorField as MutableState<Boolean?>).value = true
                    // SubmitClaimAction also receives inputField and the scope itself, besides the
                    // states already read above.
                    val holder = target as CoroutineScope
                    val client0 = apiClient as FinanceApi
                    val callback = label as (Any?) -> Unit
                    holder.launch(block = SubmitClaimAction(client0, text, client, callback, typeField, amountField, errorField, dateField, flagField, noteField, tagField, valueField as MutableState<*>, listener as MutableState<*>, hint as MutableState<*>, extra as MutableState<*>, inputField, holder))
                }
            }
            2 -> {
                val client = inputField as MutableState<String>
                // Swapping the comma for a dot lets "12,5" parse as 12.5; text that still fails to
                // parse becomes 0.0 and is rejected by the next check like any non-positive
                // amount.
                val it0 = client.value.replace(",", ".")
                val it1 = it0.toDoubleOrNull()
                val amt = it1 ?: 0.0
                val errorField = errorField as MutableState<String?>
                // The checks stop at the first failure: a non-positive amount shows text, an
                // amount above the line's left value shows label, an incomplete transfer shows
                // hint, and a queue message is shown as is.
                if (amt <= 0.0) {
                    errorField.value = text
                } else {
                    val client = owner as PettyCashTahunanLine
                    // Example: with left at 100.0, an input of 150 fails here, while 100 passes
                    // because only a strictly larger amount is rejected.
                    if (amt > client.left) {
                        errorField.value = label as String
                    } else {
                        val it = typeField as MutableState<String?>
                        // Only the transfer type requires amountField and dateField to be
                        // non-blank; other types skip this check.
                        if (it.value == "transfer" && ((amountField.value as String).isBlank() || (dateField.value as String).isBlank())) {
                            errorField.value = hint as String
                        } else {
                            val queue = apiClient as UploadQueue
                            val client0 = queue.statusMessage(false)
                            if (client0 != null) {
                                errorField.value = queue.statusMessage(false)
                            } else {
                                // The flag is raised before the launch and is also handed to
                                // PettyCashAnnualSubmit, so the screen sees it set as soon as
                                // invoke returns.
                                val ilde = flagField as MutableState<Boolean?>
                                val isateTab = true
                                ilde.value = isateTab
                                val error = noteField as MutableState<String?>
                                val client2 = tagField as MutableState<String?>
                                val repo0 = valueField as FinanceApi
                                val reset0 = listener as () -> Unit
                                val currency0 = extra as String
                                val client20 = PettyCashAnnualSubmit(client, amt, queue, repo0, reset0, currency0, error, it, amountField, dateField, client2, errorField, ilde)
                                (target as CoroutineScope).launch(block = client20)
                            }
                        }
                    }
                }
            }
            3 -> {
                val loading = inputField as MutableState<Boolean?>
                // Loading is raised and any earlier error is cleared before the payload is built,
                // so an old message is gone while this save runs.
                loading.value = true
                val error = errorField as MutableState<String?>
                error.value = null
                // Comma separated tags, trimmed, empty entries dropped
                val tags = (typeField.value as String).split(",").map { it.trim() }.filter { it.isNotEmpty() }
                val amountValue = amountField.value as String
                val dateValue = dateField.value as String?
                val flagValue = if (dateField.value as String? == null) (flagField.value as String).ifBlank { null } else null
                val noteValue = noteField.value as String
                // ifBlank sends null instead of an empty or whitespace-only string for each
                // optional text.
                val tagValue = (tagField.value as String).ifBlank { null }
                val valueText = ((valueField as MutableState<*>).value as String).ifBlank { null }
                val listenerText = ((listener as MutableState<*>).value as String).ifBlank { null }
                val ownerText = ((owner as MutableState<*>).value as String).ifBlank { null }
                val apiClientText = ((apiClient as MutableState<*>).value as String).ifBlank { null }
                val labelText = ((label as MutableState<*>).value as String).ifBlank { null }
                // Here hint holds a Boolean: true sends the status published and false sends
                // draft.
                val status = if ((hint as MutableState<*>).value as Boolean) "published" else "draft"
                val payload = SermonUpsertPayload(null, amountValue, dateValue, flagValue, noteValue, tagValue, tags, valueText, listenerText, ownerText, apiClientText, labelText, status)
                val callback = NewcomerSuccessAction(extra as () -> Unit, loading, error, 0)
                val holder0 = target as DevotionViewModel
                // Launching in viewModelScope cancels the save when the DevotionViewModel is
                // cleared; the callback gets the same loading and error states set above.
                holder0.viewModelScope.launch(block = UpsertSermon(text, holder0, payload, callback))
            }
            4 -> {
                val kategori = inputField as MutableState<Boolean?>
                // Cases 4, 6 and 7 all set this Boolean state to false before doing anything else.
                kategori.value = false
                val n0 = apiClient as APIClient
                val cycle = target as BjCycle
                val text0 = text
                val fundCategory = label as String
                val budget = extra as () -> Unit
                val budgetType = typeField as MutableState<String?>
                val startDate = errorField
                val endDate = amountField
                val input = dateField as MutableState<String?>
                val period = flagField as MutableState<String?>
                val outProof = noteField
                val status = tagField as MutableState<String?>
                val editError = valueField as MutableState<String?>
                val expensePaidByName = listener as MutableState<Boolean?>
                // The scope for launchAction comes from hint, and errorField is passed both
                // directly and inside the StatusTextSetter.
                val status0 = AdvanceCycleCoroutine2(n0, cycle)
                val context = StatusTextSetter(owner as Context, startDate, 1)
                launchAction(hint as CoroutineScope, text0, fundCategory, budget, budgetType, startDate, endDate, n0, cycle, input, period, outProof, status, editError, expensePaidByName, status0, context)
            }
            5 -> {
                val cycle = target as ApBudgetTab.Cycle
                val monthlyBudget = owner as ApBudgetTab.Row
                val operationalExpense = apiClient as APIClient
                // This branch passes null as the last argument of launchUnlessDone, where case 6
                // passes an AssignStateAction. It also leaves inputField's value unchanged.
                val actual_budget = DepartmentBudgetsFetcher(operationalExpense, cycle, monthlyBudget)
                val overBudgetDetail: MutableState<Boolean?> = inputField as MutableState<Boolean?>
                val overBudgetHistory = errorField as MutableState<String?>
                val range_start = typeField as MutableState<String?>
                val range_end = amountField as MutableState<String?>
                val shareText = dateField as MutableState<String?>
                val showSharingDialog = flagField as MutableState<String?>
                val selectedMonthHeader = noteField as MutableState<String?>
                val expanded = listener as MutableState<Boolean?>
                launchUnlessDone((extra as CoroutineScope), overBudgetDetail, overBudgetHistory, range_start, range_end, text, (label as String), operationalExpense, (hint as String), shareText, showSharingDialog, selectedMonthHeader, tagField as MutableState<String?>, valueField as MutableState<Boolean?>, expanded, actual_budget, null)
            }
            6 -> {
                val txt = inputField as MutableState<Boolean?>
                txt.value = false
                val client = errorField
                // If errorField holds no detail, or the detail has no budget, nothing is launched,
                // although inputField was already set to false.
                val detail = client.value as ApBudgetDetail?
                if (detail != null) {
                    val budgetStart: ApBudget? = detail.budget
                    if (budgetStart != null) {
                        val apiClient = apiClient as APIClient
                        val budgetDetail = StartReviewAndSubmitCoroutine(budgetStart, apiClient)
                        val endDate = text
                        val budgetEnd = typeField
                        val budgetEditSummary = hint
                        // typeField goes both into AssignStateAction and directly to
                        // launchUnlessDone, and errorField is passed on as well.
                        val budgetStatus = AssignStateAction(endDate, budgetEnd, 6)
                        val it0 = amountField
                        val it1 = dateField
                        val it2 = flagField
                        val it3 = noteField
                        val it4 = tagField as MutableState<String?>
                        val it5 = owner as MutableState<Boolean?>
                        launchUnlessDone(target as CoroutineScope, it0, it1, it2, budgetEnd, label as String, budgetEditSummary as String, apiClient, (extra as String), it3, it4, client, valueField as MutableState<String?>, listener as MutableState<Boolean?>, it5, budgetDetail, budgetStatus)
                    }
                }
            }
            else -> {
                (inputField as MutableState<Boolean?>).value = false
                // Only caseIndex 7 reaches this branch, since the constructors set no other value.
                // Here owner is read as a String.
                val holder = target as CoroutineScope
                val budgetDate = errorField as MutableState<String?>
                val sumAmount = dateField as MutableState<Boolean?>
                val destinationCode = flagField as MutableState<String?>
                val dateLong = noteField as MutableState<String?>
                val noteText = listener as MutableState<Boolean?>
                val gasReceiptUrl = apiClient as APIClient
                val mainTitle = text
                val errorText = typeField as MutableState<String?>
                val status = label as String
                val budget = hint as String
                val budgetType = extra as String
                val mainTitle0 = amountField as MutableState<String?>
                val destinationCode0 = owner as String
                val dateLong0 = tagField as MutableState<String?>
                val noteText0 = valueField as MutableState<String?>
                // Argument position is what links each state to its role in
                // CopyPreviousBudgetCoroutine; dateField and listener go in as Boolean states and
                // the others as String states.
                holder.launch(block = CopyPreviousBudgetCoroutine(gasReceiptUrl, mainTitle, budgetDate, errorText, status, budget, budgetType, mainTitle0, destinationCode0, sumAmount, destinationCode, dateLong, dateLong0, noteText0, noteText))
            }
        }
    }
}
