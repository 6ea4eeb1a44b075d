/*
 * Packs many different screen actions into one zero-argument function object. Each constructor
 * stores its arguments in the same seven general-purpose fields and sets a label. When the object
 * is called, invoke switches on that label and casts the fields back to the types that branch
 * expects. Most branches reset a busy or error state, build a job from the captured values and
 * launch it on a CoroutineScope or on a ViewModel's viewModelScope. Other branches check form text
 * and pass a built payload to a captured callback, or update states in place. What each field
 * means depends only on the label, so every constructor and its matching branch must agree on
 * which field holds which value.
 */
package app.finance.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attendance.ClearStateAction
import app.attendance.FinanceActionLambda
import app.attendance.RemoveFromGroupAction
import app.attendance.SessionResultCallback
import app.attendance2.AttendanceViewModel
import app.attendance2.CheckInViewModel
import app.attendance2.SubmitFormJob
import app.datastore.ApiRepository
import app.finance.api.FinanceApi
import app.finance.ui3.Mapping
import app.finance.api.WeeklyMatchItem
import app.finance.api.isSelectable
import app.finance.input.EntryInputState
import app.finance.input.ImportHost
import app.finance.model.PFSnapshot
import app.finance.model.TransactionKind
import app.finance.ui3.DownloadStatementJob
import app.finance.ui3.MarkStatementCoroutine
import app.finance.ui3.PendingImport
import app.finance.ui3.RefreshCoroutine4
import app.finance.ui3.UpdateRecordCoroutine
import app.finance.ui3.ValidateSelectionJob
import app.finance.ui3.WeeklyReportActions
import app.finance.ui4.showImportScreen
import app.finance.update.LedgerRepository
import app.growth.ui.setFlagState
import app.growth.ui.uploadPlan
import app.management.ui.ChurchAssetsApi
import app.management.ui.ExportBudgetAbmPdf
import app.management.ui.LoadFinanceCodesJob
import app.management.ui.LoadPlanningDataCoroutine
import app.management.ui.PlanningLetter
import app.management.ui.ResolveNetworkMessageLambda
import app.management.ui.RestoreLetterAction
import app.management.ui.SaveDisposalSettingsCoroutine
import app.management.ui.SelectedFile
import app.management.ui.ShareLetterPdfCoroutine
import app.management.ui.SuspendRunAction
import app.management.ui.TextFieldUpdater
import app.management.ui.isChecked
import app.management2.LeadershipViewModel
import app.management2.SaveAttendanceSettings
import app.management2.GenerateMinutesTask
import app.ministry.AddAturcaraTemplateTask
import app.ministry.MinistryViewModel
import app.calmevik.DeleteCalmeVikContinuation
import app.calmevik.DevotionViewModel
import app.calmevik.SaveBibleNote
import attendance.model.AttendanceRosterMember
import com.melvaza.churchos.finance.model.FinanceSnapshotStatement
import com.melvaza.churchos.finance.model.StewardshipDonor
import com.melvaza.churchos.management.model.BjCycle
import com.melvaza.churchos.management.model.BjDeptDetail
import com.melvaza.churchos.management.model.BjMasterDetail
import com.melvaza.churchos.management.model.CreateMeetingPayload
import com.melvaza.churchos.membership.model.BaptismApplicantUpdatePayload
import com.melvaza.churchos.membership.model.BaptismApplicationRecord
import com.melvaza.churchos.ministry.model.AturcaraTemplateAddPayload
import com.melvaza.churchos.network.APIClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ministry.ui.CompleteBudgetAction
import ministry.ui.ContentLambda
import androidx.compose.runtime.MutableIntState

/**
 * Shared holder for several UI actions; [label] selects which action [invoke] runs
 * with the captured values.
 */
class ActionContinuation2 : () -> Unit {
    /**
     * Picks the branch that invoke runs. Values 0 to 28 have their own branches. Any other value
     * falls through to the ledger validation branch at the end of invoke.
     */
    @JvmField val label: Int
    /**
     * The type depends on the label. It is a CoroutineScope for most launching branches. It is a
     * ViewModel for labels 1, 10, 11, 12, 20, 22 and 27, an ImportHost for 6, a BjCycle for 14 and
     * a LedgerRepository for the fallback branch. For labels 8, 21 and 25 it is a one-argument
     * callback.
     */
    @JvmField val scope: Any?
    @JvmField val primaryState: MutableState<*>
    /**
     * Typed Any? because some branches keep objects here that are not states, such as the
     * CheckInViewModel for label 2 and the APIClient for label 13.
     */
    @JvmField val secondaryState: Any?
    @JvmField val tertiaryState: Any?
    @JvmField val capturedU: Any?
    @JvmField val quaternaryState: Any?
    @JvmField val capturedT: Any?

    constructor(
        quaternaryState: Function1<*, *>,
        tertiaryState: AttendanceRosterMember,
        secondaryState: CheckInViewModel,
        scope: CoroutineScope,
        capturedU: String,
        capturedT: String,
        primaryState: MutableState<*>
    ) {
        // Fixed to label 2. The view model, roster member, two strings and result callback are
        // read back by that branch to remove the member.
        this.label = 2
        this.scope = scope
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        this.tertiaryState = tertiaryState
        this.capturedU = capturedU
        this.quaternaryState = quaternaryState
        this.capturedT = capturedT
    }

    /**
     * Fixed to label 7. capturedU holds the message shown when no statement query can be built,
     * and capturedT holds the progress counter for the download.
     */
    constructor(
        tertiaryState: FinanceApi,
        scope: CoroutineScope,
        quaternaryState: Context,
        capturedU: String,
        primaryState: MutableState<*>,
        secondaryState: MutableState<*>,
        capturedT: MutableIntState
    ) {
        // capturedU is assigned before scope here, unlike the other constructors. The order has no
        // effect because every field is set exactly once before invoke can run.
        this.label = 7
        this.capturedU = capturedU
        this.scope = scope
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        this.tertiaryState = tertiaryState
        this.quaternaryState = quaternaryState
        this.capturedT = capturedT
    }

    /**
     * Fixed to label 13, the budget PDF export. The client, context, budget, cycle and string are
     * passed to ExportBudgetAbmPdf unchanged.
     */
    constructor(
        scope: CoroutineScope,
        secondaryState: APIClient,
        tertiaryState: Context,
        quaternaryState: BjDeptDetail.Budget,
        capturedT: BjCycle,
        capturedU: String,
        primaryState: MutableState<*>
    ) {
        this.label = 13
        this.scope = scope
        this.secondaryState = secondaryState
        this.tertiaryState = tertiaryState
        this.quaternaryState = quaternaryState
        this.capturedT = capturedT
        this.capturedU = capturedU
        this.primaryState = primaryState
    }

    /**
     * Fixed to label 19. The Function0 in capturedT is handed to RestoreLetterAction together with
     * the assets API and the three states.
     */
    constructor(
        scope: CoroutineScope,
        quaternaryState: ChurchAssetsApi,
        capturedU: String,
        primaryState: MutableState<*>,
        capturedT: Function0<*>,
        secondaryState: MutableState<*>,
        tertiaryState: MutableState<*>
    ) {
        this.label = 19
        this.scope = scope
        this.quaternaryState = quaternaryState
        this.capturedU = capturedU
        this.primaryState = primaryState
        this.capturedT = capturedT
        this.secondaryState = secondaryState
        this.tertiaryState = tertiaryState
    }

    /**
     * The caller supplies the label here. Nothing is checked when the object is built, so a label
     * whose branch expects other field types fails with a ClassCastException only when invoke
     * runs.
     */
    constructor(
        scope: CoroutineScope,
        quaternaryState: Any?,
        capturedT: Any?,
        capturedU: Any?,
        primaryState: MutableState<*>,
        secondaryState: MutableState<*>,
        tertiaryState: MutableState<*>,
        label: Int
    ) {
        this.label = label
        this.scope = scope
        this.quaternaryState = quaternaryState
        this.capturedT = capturedT
        this.capturedU = capturedU
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        this.tertiaryState = tertiaryState
    }

    /**
     * The caller chooses the label. capturedU is typed String, which suits branches that read
     * capturedU as a string id, such as 4, 5, 15, 17 and 23.
     */
    constructor(
        scope: CoroutineScope,
        primaryState: MutableState<*>,
        secondaryState: MutableState<*>,
        quaternaryState: Any?,
        capturedU: String,
        capturedT: Any?,
        tertiaryState: MutableState<*>,
        label: Int
    ) {
        this.label = label
        this.scope = scope
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        this.quaternaryState = quaternaryState
        this.capturedU = capturedU
        this.capturedT = capturedT
        this.tertiaryState = tertiaryState
    }

    /**
     * Fixed to label 28. The bytes, file name, busy flag and two result states all arrive as
     * MutableState, and capturedT holds the Context used to handle the file.
     */
    constructor(
        scope: CoroutineScope,
        primaryState: MutableState<*>,
        secondaryState: MutableState<*>,
        tertiaryState: MutableState<*>,
        capturedT: Context,
        quaternaryState: MutableState<*>,
        capturedU: MutableState<*>
    ) {
        this.label = 28
        this.scope = scope
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        this.tertiaryState = tertiaryState
        this.capturedT = capturedT
        this.quaternaryState = quaternaryState
        this.capturedU = capturedU
    }

    /**
     * Fixed to label 12. The two strings identify what the note is saved against, and the four
     * states cover busy, error, note text and saved result.
     */
    constructor(
        scope: DevotionViewModel,
        capturedU: String,
        capturedT: String,
        primaryState: MutableState<*>,
        secondaryState: MutableState<*>,
        tertiaryState: MutableState<*>,
        quaternaryState: MutableState<*>
    ) {
        this.label = 12
        this.scope = scope
        this.capturedU = capturedU
        this.capturedT = capturedT
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        this.tertiaryState = tertiaryState
        this.quaternaryState = quaternaryState
    }

    /**
     * Fixed to label 26. quaternaryState here is a plain String, not a state, and it becomes the
     * second string argument of CompleteBudgetAction.
     */
    constructor(
        scope: CoroutineScope,
        tertiaryState: APIClient,
        capturedU: String,
        quaternaryState: String,
        capturedT: Function0<*>,
        primaryState: MutableState<*>,
        secondaryState: MutableState<*>
    ) {
        this.label = 26
        this.scope = scope
        this.tertiaryState = tertiaryState
        this.capturedU = capturedU
        this.quaternaryState = quaternaryState
        this.capturedT = capturedT
        this.primaryState = primaryState
        this.secondaryState = secondaryState
    }

    /**
     * Fixed to label 18. The assets API goes in capturedT, while label 19 keeps it in
     * quaternaryState. The two branches read these fields differently.
     */
    constructor(
        scope: CoroutineScope,
        capturedT: ChurchAssetsApi,
        capturedU: String,
        primaryState: MutableState<*>,
        secondaryState: MutableState<*>,
        tertiaryState: MutableState<*>,
        quaternaryState: MutableState<*>
    ) {
        this.label = 18
        this.scope = scope
        this.capturedT = capturedT
        this.capturedU = capturedU
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        this.tertiaryState = tertiaryState
        this.quaternaryState = quaternaryState
    }

    /**
     * The caller supplies the label. This has the same field types as the constructor above it,
     * but the parameters come in a different order, so callers must match the order exactly.
     */
    constructor(
        scope: CoroutineScope,
        primaryState: MutableState<*>,
        secondaryState: MutableState<*>,
        capturedT: Any?,
        capturedU: String,
        tertiaryState: MutableState<*>,
        quaternaryState: MutableState<*>,
        label: Int
    ) {
        this.label = label
        this.scope = scope
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        this.capturedT = capturedT
        this.capturedU = capturedU
        this.tertiaryState = tertiaryState
        this.quaternaryState = quaternaryState
    }

    /**
     * The caller supplies the label, with a ViewModel as scope. Its shape, a String id plus five
     * states, fits what branch 22 reads for the minutes generation.
     */
    constructor(
        scope: ViewModel,
        capturedU: String,
        primaryState: MutableState<*>,
        secondaryState: MutableState<*>,
        tertiaryState: MutableState<*>,
        quaternaryState: MutableState<*>,
        capturedT: MutableState<*>,
        label: Int
    ) {
        this.label = label
        this.scope = scope
        this.capturedU = capturedU
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        this.tertiaryState = tertiaryState
        this.quaternaryState = quaternaryState
        this.capturedT = capturedT
    }

    /**
     * Fixed to label 3. The statement may be null, in which case that branch only clears the
     * primary state.
     */
    constructor(
        capturedT: FinanceSnapshotStatement?,
        primaryState: MutableState<*>,
        scope: CoroutineScope,
        capturedU: Function3<*, *, *, *>,
        secondaryState: MutableState<*>,
        tertiaryState: MutableState<*>,
        quaternaryState: MutableState<*>
    ) {
        this.label = 3
        this.capturedT = capturedT
        this.primaryState = primaryState
        this.scope = scope
        this.capturedU = capturedU
        this.secondaryState = secondaryState
        this.tertiaryState = tertiaryState
        this.quaternaryState = quaternaryState
    }

    /**
     * Fixed to label 16. The master line, client and id string are passed to LoadFinanceCodesJob
     * along with the three states.
     */
    constructor(
        quaternaryState: BjMasterDetail.Line,
        scope: CoroutineScope,
        capturedT: APIClient,
        capturedU: String,
        primaryState: MutableState<*>,
        secondaryState: MutableState<*>,
        tertiaryState: MutableState<*>
    ) {
        this.label = 16
        this.quaternaryState = quaternaryState
        this.scope = scope
        this.capturedT = capturedT
        this.capturedU = capturedU
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        this.tertiaryState = tertiaryState
    }

    /**
     * The caller supplies the label. The scope is Any? here, so it can also hold a view model or
     * callback when the chosen branch casts it that way.
     */
    constructor(
        scope: Any?,
        quaternaryState: Any?,
        capturedU: String,
        capturedT: Any?,
        primaryState: MutableState<*>,
        secondaryState: MutableState<*>,
        tertiaryState: MutableState<*>,
        label: Int
    ) {
        this.label = label
        this.scope = scope
        this.quaternaryState = quaternaryState
        this.capturedU = capturedU
        this.capturedT = capturedT
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        this.tertiaryState = tertiaryState
    }

    /**
     * The caller supplies the label. Five states plus capturedU as a state fit branches such as
     * 14, 20 and 21, which read capturedU as a MutableState.
     */
    constructor(
        scope: Any?,
        capturedT: Any?,
        primaryState: MutableState<*>,
        secondaryState: MutableState<*>,
        tertiaryState: MutableState<*>,
        quaternaryState: MutableState<*>,
        capturedU: MutableState<*>,
        label: Int
    ) {
        this.label = label
        this.scope = scope
        this.capturedT = capturedT
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        this.tertiaryState = tertiaryState
        this.quaternaryState = quaternaryState
        this.capturedU = capturedU
    }

    /**
     * The caller supplies the label. The order is five states, then capturedT as a state, then
     * capturedU as any value.
     */
    constructor(
        scope: Any?,
        primaryState: MutableState<*>,
        secondaryState: MutableState<*>,
        tertiaryState: MutableState<*>,
        quaternaryState: MutableState<*>,
        capturedT: MutableState<*>,
        capturedU: Any?,
        label: Int
    ) {
        this.label = label
        this.scope = scope
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        this.tertiaryState = tertiaryState
        this.quaternaryState = quaternaryState
        this.capturedT = capturedT
        this.capturedU = capturedU
    }

    /**
     * Fixed to label 9. capturedT is the full list of weekly match items, and primaryState must
     * hold the set of selected ids.
     */
    constructor(
        capturedT: ArrayList<*>,
        scope: CoroutineScope,
        primaryState: MutableState<*>,
        capturedU: Function2<*, *, *>,
        secondaryState: MutableState<*>,
        tertiaryState: MutableState<*>,
        quaternaryState: MutableState<*>
    ) {
        this.label = 9
        this.capturedT = capturedT
        this.scope = scope
        this.primaryState = primaryState
        this.capturedU = capturedU
        this.secondaryState = secondaryState
        this.tertiaryState = tertiaryState
        this.quaternaryState = quaternaryState
    }

    /**
     * Fixed to label 6. All six states are passed to showImportScreen, but not in field order: the
     * primary state goes sixth.
     */
    constructor(
        primaryState: MutableState<*>,
        scope: ImportHost,
        secondaryState: MutableState<*>,
        tertiaryState: MutableState<*>,
        quaternaryState: MutableState<*>,
        capturedT: MutableState<*>,
        capturedU: MutableState<*>
    ) {
        this.label = 6
        this.primaryState = primaryState
        this.scope = scope
        this.secondaryState = secondaryState
        this.tertiaryState = tertiaryState
        this.quaternaryState = quaternaryState
        this.capturedT = capturedT
        this.capturedU = capturedU
    }

    /**
     * Fixed to label 10, the plan deletion. The two Function0 values become the callbacks of the
     * FinanceActionLambda built in that branch.
     */
    constructor(
        primaryState: MutableState<*>,
        scope: DevotionViewModel,
        secondaryState: MutableState<*>,
        tertiaryState: MutableState<*>,
        capturedT: Function0<*>,
        capturedU: Function0<*>,
        quaternaryState: MutableState<*>
    ) {
        this.label = 10
        this.primaryState = primaryState
        this.scope = scope
        this.secondaryState = secondaryState
        this.tertiaryState = tertiaryState
        this.capturedT = capturedT
        this.capturedU = capturedU
        this.quaternaryState = quaternaryState
    }

    /**
     * Fixed to label 11. Unlike label 10, capturedU here is a state, which uploadPlan receives as
     * its sixth argument.
     */
    constructor(
        primaryState: MutableState<*>,
        scope: DevotionViewModel,
        secondaryState: MutableState<*>,
        tertiaryState: MutableState<*>,
        capturedT: Function0<*>,
        quaternaryState: MutableState<*>,
        capturedU: MutableState<*>
    ) {
        this.label = 11
        this.primaryState = primaryState
        this.scope = scope
        this.secondaryState = secondaryState
        this.tertiaryState = tertiaryState
        this.capturedT = capturedT
        this.quaternaryState = quaternaryState
        this.capturedU = capturedU
    }

    /**
     * Runs the action chosen by label. Every branch returns Unit early, so no branch falls into
     * another. Launching branches return as soon as the coroutine is started and do not wait for
     * its work.
     */
    override fun invoke() {
        // Every branch treats primaryState as its main state. The cast is unchecked, so the value
        // type is checked only when a branch casts state.value.
        val state = primaryState as MutableState<Any?>
        val result = Unit
        when (label) {
            // Sets the busy flag and clears the error before launching. SubmitInputJob receives
            // both states so it can update them when it finishes.
            0 -> {
                state.value = true
                val errorState = secondaryState as MutableState<Any?>
                errorState.value = null
                val repository = capturedT as ApiRepository
                val input = capturedU as String
                val job = SubmitInputJob(repository, input, tertiaryState as MutableState<Any?>, quaternaryState as MutableState<Any?>, errorState, state, null)
                (scope as CoroutineScope).launch(block = job)
                return result
            }
            // The unit text (primary) and the date text (secondary) must both be non-blank. If
            // either is blank, only the required-fields message is set and nothing is launched.
            1 -> {
                val errorState = tertiaryState as MutableState<Any?>
                if (!(state.value as String).isBlank()) {
                    val dateState = secondaryState as MutableState<Any?>
                    if (!(dateState.value as String).isBlank()) {
                        val loadingState = quaternaryState as MutableState<Any?>
                        loadingState.value = true
                        errorState.value = null
                        // The values are trimmed before submitting, so " A12 " is sent as "A12".
                        // The note in capturedT is trimmed too, but it is not required.
                        val unitId = (state.value as String).trim().toString()
                        val note = ((capturedT as MutableState<Any?>).value as String).trim().toString()
                        val date = (dateState.value as String).trim().toString()
                        // The callback holds the captured completion function and the loading and
                        // error states. The trailing 0 is passed as given.
                        val callback = SessionResultCallback(capturedU as Function0<*>, loadingState, errorState, 0)
                        val viewModel = scope as AttendanceViewModel
                        val job = SubmitFormJob(unitId, note, date, viewModel, callback, null)
                        // Launched on the AttendanceViewModel's own viewModelScope, not on a
                        // captured scope, so the job is tied to that view model's lifetime.
                        viewModel.viewModelScope.launch(block = job)
                        return result
                    }
                }
                errorState.value = "Unit and Date are required"
                return result
            }
            // Clears the primary state first, then launches the removal of the member from the
            // group on the captured scope.
            2 -> {
                state.value = null
                val viewModel = secondaryState as CheckInViewModel
                val member = tertiaryState as AttendanceRosterMember
                val onResult = quaternaryState as Function1<*, *>
                val job = RemoveFromGroupAction(viewModel, member, capturedU as String, onResult, capturedT as String, null)
                (scope as CoroutineScope).launch(block = job)
                return result
            }
            // Clears the primary state in every case. The mark job is launched only when a
            // statement is present, with true as its fixed flag.
            3 -> {
                state.value = null
                val statement = capturedT as FinanceSnapshotStatement?
                if (statement != null) {
                    val job = MarkStatementCoroutine(capturedU as Function3<*, *, *, *>, statement, true, secondaryState as MutableState<Any?>, tertiaryState as MutableState<Any?>, quaternaryState as MutableState<Any?>, null)
                    (scope as CoroutineScope).launch(block = job)
                }
                return result
            }
            // Sets the primary state to false and clears the secondary state before the refresh
            // job fills the remaining two states.
            4 -> {
                state.value = false
                (secondaryState as MutableState<Any?>).value = null
                val job = RefreshCoroutine4(capturedT as FinanceApi, capturedU as String, tertiaryState as MutableState<Any?>, quaternaryState as MutableState<Any?>, null)
                (scope as CoroutineScope).launch(block = job)
                return result
            }
            // Resets no state here. UpdateRecordCoroutine receives the primary state directly,
            // along with the API and two strings.
            5 -> {
                val job = UpdateRecordCoroutine(quaternaryState as FinanceApi, capturedU as String, capturedT as String, state, secondaryState as MutableState<Any?>, tertiaryState as MutableState<Any?>, null)
                (scope as CoroutineScope).launch(block = job)
                return result
            }
            // Acts only when a PendingImport is held. A null value makes this action do nothing.
            6 -> {
                val pending = state.value as PendingImport?
                if (pending != null) {
                    showImportScreen(scope as ImportHost, secondaryState as MutableState<Any?>, tertiaryState as MutableState<Any?>, quaternaryState as MutableState<Any?>, capturedT as MutableState<Any?>, state, capturedU as MutableState<Any?>, pending)
                }
                return result
            }
            7 -> {
                // statementQuery turns the text, which may be null, into a query. A null query
                // means no download can be made.
                val query = StewardshipDonor.statementQuery(state.value as String?)
                val errorState = secondaryState as MutableState<Any?>
                // When no query could be built, the captured message is shown as the error. That
                // message may itself be null, which clears the error.
                if (query == null) {
                    errorState.value = capturedU as String?
                } else {
                    val context = quaternaryState as Context
                    val progress = capturedT as MutableIntState
                    val api = tertiaryState as FinanceApi
                    val job = DownloadStatementJob(api, query, context, progress, errorState, null)
                    (scope as CoroutineScope).launch(block = job)
                }
                return result
            }
            // Without a mapping, the current input selection goes to the scope callback. With a
            // mapping, the note rule is checked before the three-argument save callback runs.
            8 -> {
                val mapping = state.value as Mapping?
                val inputState = quaternaryState as EntryInputState
                if (mapping == null) {
                    val selection = inputState.current().selection
                    (scope as (Any?) -> Any?).invoke(selection)
                } else {
                    // A non-zero amount requires a note before saving.
                    val needsNote = Math.abs(mapping.amount) >= 0.005
                    // The threshold is applied to the amount's magnitude. For example, 0.004
                    // counts as zero and needs no note, while -2.5 gives 2.5 >= 0.005 and requires
                    // one.
                    val noteState = secondaryState as MutableState<Any?>
                    // A blank note on an amount that needs one sets the captured message as the
                    // error and skips the save. The note state must hold a non-null String here.
                    if (needsNote && (noteState.value as String).isBlank()) {
                        (tertiaryState as MutableState<Any?>).value = capturedU as String?
                    } else {
                        val selection = inputState.current().selection
                        // The note is passed as it is, without trimming, together with the mapping
                        // id and the selection.
                        val note = noteState.value as String?
                        (capturedT as (Any?, Any?, Any?) -> Any?).invoke(mapping.id, selection, note)
                    }
                }
                return result
            }
            // Keeps the items whose id is in the selected set and that pass isSelectable, in the
            // list's own order. For example, items A, B and C with the set {A, C}, where C is not
            // selectable, give [A].
            9 -> {
                val selected = ArrayList<Any?>()
                val items = capturedT as ArrayList<*>
                val size = items.size
                var index = 0
                while (index < size) {
                    val element = items.get(index)
                    index++
                    val item = element as WeeklyMatchItem
                    // The set is read from the state again for every item, so primaryState must
                    // hold a non-null Set while the loop runs.
                    if ((state.value as Set<*>).contains(item.id) && isSelectable(item)) {
                        selected.add(element)
                    }
                }
                // The job receives both the filtered selection and the full item list.
                val job = ValidateSelectionJob(capturedU as Function2<*, *, *>, selected, items, secondaryState as MutableState<Any?>, tertiaryState as MutableState<Any?>, quaternaryState as MutableState<Any?>, null)
                (scope as CoroutineScope).launch(block = job)
                return result
            }
            // Sets the primary state to false even when no plan id is present. In that case
            // nothing else happens.
            10 -> {
                state.value = false
                val planId = (secondaryState as MutableState<Any?>).value as String?
                if (planId != null) {
                    val flagState = tertiaryState as MutableState<Any?>
                    // The flag is set to true before the delete is launched. The
                    // FinanceActionLambda callback receives the same flag state.
                    setFlagState(flagState, true)
                    val secondCallback = capturedU as Function0<*>
                    val errorState = quaternaryState as MutableState<Any?>
                    val firstCallback = capturedT as Function0<*>
                    // Combines both captured callbacks with the flag and error states. The
                    // trailing 14 is passed as given.
                    val callback = FinanceActionLambda(firstCallback, secondCallback, flagState, errorState, 14)
                    val viewModel = scope as DevotionViewModel
                    val job = DeleteCalmeVikContinuation(viewModel, planId, callback, null)
                    viewModel.viewModelScope.launch(block = job)
                }
                return result
            }
            11 -> {
                state.value = false
                // Passes the literal status "archived" together with the view model, the states
                // and the callback.
                uploadPlan(scope as DevotionViewModel, secondaryState as MutableState<Any?>, tertiaryState as MutableState<Any?>, capturedT as Function0<*>, quaternaryState as MutableState<Any?>, capturedU as MutableState<Any?>, "archived")
                return result
            }
            // Marks the action busy and clears the error. Then it saves the note text, read
            // untrimmed, against the two captured strings on the DevotionViewModel's scope.
            12 -> {
                state.value = true
                val errorState = secondaryState as MutableState<Any?>
                errorState.value = null
                val note = (tertiaryState as MutableState<Any?>).value as String
                val savedState = quaternaryState as MutableState<Any?>
                // The callback holds the busy, saved and error states so the result can update
                // them. The trailing 8 is passed as given.
                val callback = WeeklyReportActions(state, savedState, errorState, 8)
                val viewModel = scope as DevotionViewModel
                val job = SaveBibleNote(viewModel, capturedU as String, capturedT as String, note, callback, null)
                viewModel.viewModelScope.launch(block = job)
                return result
            }
            13 -> {
                // The primary state is the only state this export job receives.
                val job = ExportBudgetAbmPdf(secondaryState as APIClient, tertiaryState as Context, quaternaryState as BjDeptDetail.Budget, capturedT as BjCycle, capturedU as String, state, null)
                (scope as CoroutineScope).launch(block = job)
                return result
            }
            // Switching to a different cycle stores its id and clears five dependent states.
            // Choosing the cycle that is already selected changes nothing.
            14 -> {
                val cycle = scope as BjCycle
                // For example, with "c1" selected, tapping "c2" stores "c2" and nulls the other
                // states, but tapping "c1" again leaves them untouched.
                if (cycle.id != state.value as String?) {
                    state.value = cycle.id
                    (secondaryState as MutableState<Any?>).value = null
                    (tertiaryState as MutableState<Any?>).value = null
                    (quaternaryState as MutableState<Any?>).value = null
                    (capturedT as MutableState<Any?>).value = null
                    (capturedU as MutableState<Any?>).value = null
                }
                return result
            }
            15 -> {
                // capturedU is read as a BjDeptDetail.Line, and the client comes from
                // quaternaryState.
                val job = LoadPlanningDataCoroutine(quaternaryState as APIClient, capturedT as BjCycle, capturedU as BjDeptDetail.Line, state, secondaryState as MutableState<Any?>, tertiaryState as MutableState<Any?>, null)
                (scope as CoroutineScope).launch(block = job)
                return result
            }
            16 -> {
                // The client comes from capturedT here, not from quaternaryState as in branch 15,
                // so the constructor for this label must place it there.
                val job = LoadFinanceCodesJob(capturedT as APIClient, capturedU as String, quaternaryState as BjMasterDetail.Line, state, secondaryState as MutableState<Any?>, tertiaryState as MutableState<Any?>, null)
                (scope as CoroutineScope).launch(block = job)
                return result
            }
            17 -> {
                // The captured Function0 is the first argument of SuspendRunAction, followed by
                // the assets API and the id.
                val job = SuspendRunAction(quaternaryState as Function0<*>, capturedT as ChurchAssetsApi, capturedU as String, state, secondaryState as MutableState<Any?>, tertiaryState as MutableState<Any?>, null)
                (scope as CoroutineScope).launch(block = job)
                return result
            }
            18 -> {
                // All four states go to the save job, which reads and writes them itself.
                val job = SaveDisposalSettingsCoroutine(capturedT as ChurchAssetsApi, capturedU as String, state, secondaryState as MutableState<Any?>, tertiaryState as MutableState<Any?>, quaternaryState as MutableState<Any?>, null)
                (scope as CoroutineScope).launch(block = job)
                return result
            }
            19 -> {
                // Same shape as branch 17, but here the assets API is read from quaternaryState
                // and the callback from capturedT.
                val job = RestoreLetterAction(capturedT as Function0<*>, quaternaryState as ChurchAssetsApi, capturedU as String, state, secondaryState as MutableState<Any?>, tertiaryState as MutableState<Any?>, null)
                (scope as CoroutineScope).launch(block = job)
                return result
            }
            20 -> {
                // Reads seven values exactly as stored, without trimming. enabled, opens, closes
                // and the last flag must be non-null, while the two middle strings may be null.
                val enabled = state.value as Boolean
                val firstValue = (secondaryState as MutableState<Any?>).value as String?
                val secondValue = (tertiaryState as MutableState<Any?>).value as String?
                val opens = (quaternaryState as MutableState<Any?>).value as String
                val closes = (capturedT as MutableState<Any?>).value as String
                val flag = (capturedU as MutableState<Any?>).value as Boolean
                val viewModel = scope as LeadershipViewModel
                val job = SaveAttendanceSettings(viewModel, enabled, firstValue, secondValue, opens, closes, flag, null)
                viewModel.viewModelScope.launch(block = job)
                return result
            }
            21 -> {
                // Builds the meeting payload from trimmed fields. The result goes to the scope
                // callback, and no coroutine is launched here.
                val title = (state.value as String).trim().toString()
                val date = ((secondaryState as MutableState<Any?>).value as String).trim().toString()
                val venue = ((tertiaryState as MutableState<Any?>).value as String).trim().toString()
                // A blank venue is sent as null, not as an empty string.
                val optionalVenue = if (venue.isBlank()) null else venue
                // quaternaryState must hold a non-null SelectedFile, whose code goes into the
                // payload.
                val code = ((quaternaryState as MutableState<Any?>).value as SelectedFile).code
                var link: String? = null
                // The link is included only when the checkbox state is checked and the trimmed
                // link is non-blank. Otherwise it stays null.
                if (isChecked(capturedT as MutableState<Any?>)) {
                    val trimmedLink = ((capturedU as MutableState<Any?>).value as String).trim().toString()
                    if (!trimmedLink.isBlank()) {
                        link = trimmedLink
                    }
                }
                // The third and fifth payload arguments are always null in this action.
                val payload = CreateMeetingPayload(title, date, null, optionalVenue, null, code, link)
                (scope as (Any?) -> Any?).invoke(payload)
                return result
            }
            // Sets busy and clears the error, then sends the trimmed transcript and the boolean
            // flag to GenerateMinutesTask.
            22 -> {
                state.value = true
                val errorState = secondaryState as MutableState<Any?>
                errorState.value = null
                val transcriptState = tertiaryState as MutableState<Any?>
                val transcript = (transcriptState.value as String).trim().toString()
                val flag = (quaternaryState as MutableState<Any?>).value as Boolean
                // The updater holds the busy state, the result state from capturedT, the
                // transcript state and the error state. The leading 0 is passed as given.
                val updater = TextFieldUpdater(0, state, capturedT as MutableState<Any?>, transcriptState, errorState)
                val viewModel = scope as LeadershipViewModel
                val job = GenerateMinutesTask(viewModel, capturedU as String, transcript, flag, updater, null)
                viewModel.viewModelScope.launch(block = job)
                return result
            }
            23 -> {
                // Sets busy and clears the error. The view model for this branch comes from
                // quaternaryState, while the launch uses the captured scope.
                state.value = true
                val errorState = secondaryState as MutableState<Any?>
                errorState.value = null
                val viewModel = quaternaryState as LeadershipViewModel
                val job = ResolveNetworkMessageLambda(viewModel, capturedU as String, capturedT as String, tertiaryState as MutableState<Any?>, state, errorState, null)
                (scope as CoroutineScope).launch(block = job)
                return result
            }
            24 -> {
                // Nothing is shared without a letter id. When no PlanningLetter is loaded, its
                // number falls back to 0.
                val letterId = state.value as String?
                if (letterId != null) {
                    val letter = (secondaryState as MutableState<Any?>).value as PlanningLetter?
                    val number = if (letter != null) letter.number else 0
                    val context = capturedT as Context
                    val client = quaternaryState as APIClient
                    val job = ShareLetterPdfCoroutine(client, letterId, capturedU as String, context, number, tertiaryState as MutableState<Any?>, null)
                    (scope as CoroutineScope).launch(block = job)
                }
                return result
            }
            25 -> {
                // Builds the update payload for a baptism application. Each optional text field is
                // trimmed, and a blank field is sent as null.
                val record = capturedT as BaptismApplicationRecord
                val id = record.id
                val status = state.value as String
                val trimmedFirst = ((secondaryState as MutableState<Any?>).value as String).trim().toString()
                // For example, "  " becomes null, while " Jo " becomes "Jo".
                val first = if (trimmedFirst.isBlank()) null else trimmedFirst
                val trimmedSecond = ((tertiaryState as MutableState<Any?>).value as String).trim().toString()
                val second = if (trimmedSecond.isBlank()) null else trimmedSecond
                val trimmedThird = ((quaternaryState as MutableState<Any?>).value as String).trim().toString()
                val third = if (trimmedThird.isBlank()) null else trimmedThird
                var reason: String? = null
                // A reason is sent only when the status equals "rejected" exactly and the trimmed
                // reason is non-blank. For an "approved" status, any typed reason is dropped.
                if (state.value as String? == "rejected") {
                    val trimmedReason = ((capturedU as MutableState<Any?>).value as String).trim().toString()
                    if (!trimmedReason.isBlank()) {
                        reason = trimmedReason
                    }
                }
                val payload = BaptismApplicantUpdatePayload(id, status, first, second, third, reason)
                (scope as (Any?) -> Any?).invoke(payload)
                return result
            }
            26 -> {
                // The trailing false is a fixed argument of this completion job, passed along with
                // the budget's two strings and its callback.
                val job = CompleteBudgetAction(tertiaryState as APIClient, capturedU as String, quaternaryState as String, capturedT as Function0<*>, state, secondaryState as MutableState<Any?>, false, null)
                (scope as CoroutineScope).launch(block = job)
                return result
            }
            27 -> {
                // The title must be non-blank. If it is blank, the whole action is skipped, with
                // no error message.
                if (!(state.value as String).isBlank()) {
                    val name = (secondaryState as MutableState<Any?>).value as String?
                    val descriptionState = tertiaryState as MutableState<Any?>
                    val description = descriptionState.value as String
                    // Description and notes are kept untrimmed when non-blank, and blank values
                    // become null. Only the title is trimmed.
                    val optionalDescription = if (!description.isBlank()) description else null
                    val title = (state.value as String).trim().toString()
                    val notesState = quaternaryState as MutableState<Any?>
                    val notes = notesState.value as String
                    val optionalNotes = if (!notes.isBlank()) notes else null
                    val payload = AturcaraTemplateAddPayload(name, optionalDescription, title, optionalNotes)
                    // The clear action receives the description, title, notes and capturedT
                    // states. The leading 1 is passed as given.
                    val clearAction = ClearStateAction(1, descriptionState, state, notesState, capturedT as MutableState<Any?>)
                    val viewModel = scope as MinistryViewModel
                    val job = AddAturcaraTemplateTask(viewModel, capturedU as String, payload, clearAction, null)
                    viewModel.viewModelScope.launch(block = job)
                }
                return result
            }
            28 -> {
                // Acts only when file bytes are present. A missing name falls back to
                // "document.pdf".
                val bytes = state.value as ByteArray?
                if (bytes != null) {
                    val name = (secondaryState as MutableState<Any?>).value as String?
                    val fileName = if (name != null) name else "document.pdf"
                    val busyState = tertiaryState as MutableState<Any?>
                    // The busy flag is set before the launch, and the job receives the busy state
                    // so it can reset it.
                    busyState.value = true
                    val job = ContentLambda(capturedT as Context, bytes, fileName, quaternaryState as MutableState<Any?>, busyState, capturedU as MutableState<Any?>, null)
                    (scope as CoroutineScope).launch(block = job)
                }
                return result
            }
            else -> {
                // Runs for every label outside 0 to 28. It validates the amount text and
                // transaction kind with the LedgerRepository before building a description.
                val kindState = secondaryState as MutableState<Any?>
                val kind = kindState.value as TransactionKind?
                val error = (scope as LedgerRepository).validate(state.value as String?, kind)
                // On a validation error, the message is stored and the quaternary state is set to
                // false. No description is built in that case.
                if (error != null) {
                    (tertiaryState as MutableState<Any?>).value = error
                    (quaternaryState as MutableState<Any?>).value = false
                } else {
                    // After validation passes, PFSnapshot.describe builds the text from the amount
                    // and kind, with null as its second argument. The result is stored in
                    // capturedU.
                    val amount = state.value as String?
                    val currentKind = kindState.value as TransactionKind?
                    val text = (capturedT as PFSnapshot).describe(amount, null, currentKind)
                    (capturedU as MutableState<Any?>).value = text
                }
                return result
            }
        }
    }
}
