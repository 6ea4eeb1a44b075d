/*
 * Turns captured screen state into one deferred action, so a single class can serve as a
 * no-argument callback for many screens. Each secondary constructor puts its arguments into the
 * five untyped slots (target, source, other, extra, state), and some of them also fix the kind.
 * When invoked, the matching branch casts those slots back to concrete types. It then writes
 * Compose state directly, calls a view model, or launches a coroutine task that reports back
 * through a callback or state object. Kind and slot contents must match the branch's casts, or the
 * invocation fails with a ClassCastException.
 */
package app.attendance

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attendance.api.AttendanceApi
import assignments.AssignmentCallback
import app.finance.viewmodel.ChurchAccountsViewModel
import callbacks.RecordResultCallback
import callbacks.ReverseResultCallback
import app.finance.ui2.ScreenStateUpdater
import com.melvaza.churchos.finance.model.BankStatementAccountSummary
import com.melvaza.churchos.finance.model.FinanceActivityGroup
import com.melvaza.churchos.finance.model.PettyCashAttachment
import com.melvaza.churchos.finance.model.PettyCashDetailResponse
import com.melvaza.churchos.finance.model.PettyCashFundEntry
import com.melvaza.churchos.finance.model.PettyCashFundReceipt
import com.melvaza.churchos.finance.model.WeeklySignerRow
import com.melvaza.churchos.finance.model.payeeCorrectionIsComplete
import com.melvaza.churchos.management.model.AgmRecord
import com.melvaza.churchos.management.model.GovernanceDocumentVersion
import com.melvaza.churchos.management.model.ManagementMemberRow
import com.melvaza.churchos.management.model.RegistryPermission
import com.melvaza.churchos.management.model.RegistryRoleTemplate
import com.melvaza.churchos.membership.model.BaptismApplicationRecord
import com.melvaza.churchos.ministry.model.DepartmentLedgerTransaction
import com.melvaza.churchos.ministry.model.RosterConflict
import com.melvaza.churchos.network.Member
import com.melvaza.churchos.one.model.OnePostDetail
import components.AccountSearchTask
import components.ModerationCallback
import components.ResultHandler
import components.StateResultCallback
import components.setFlag
import entries.CategoryCatalog
import entries.EntryType
import feed.CommentPostTask
import feed.OneViewModel
import finance.AttachmentCaptionTask
import finance.BankStatementViewModel
import app.finance.viewmodel.PettyCashViewModel
import finance.ReceiptLinkTask
import finance.StatementLinkTask
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import management.ManagementViewModel
import membership.BaptismViewModel
import membership.EvaluationTask
import membership.RecordLoadTask
import ministry.DeclineCallback
import ministry.LedgerDefaults
import one.OneProfile
import app.ministry.MinistryViewModel
import screens.AmountPreset
import screens.ApiClient
import screens.ApplicationCallback
import screens.DocumentOpenTask
import screens.FetchRequest
import screens.FetchTask
import screens.FinanceLaunchTask
import screens.LaunchRequest
import screens.MemberSaveTask
import screens.RosterLoadTask
import search.SearchClient
import util.DebounceEngine

// Runs one of several captured UI actions; [kind] selects which one and how the captured values are read.
class ActionRunner(
    @JvmField val target: Any?,
    @JvmField val source: Any?,
    @JvmField val other: Any?,
    @JvmField val extra: Any?,
    @JvmField val state: Any?,
    @JvmField val kind: Int
) : () -> Any? {

    /**
     * Takes the kind first, unlike the other overloads; each parameter still lands in the field of
     * the same name.
     */
    constructor(
        kind: Int,
        target: Any?,
        state: MutableState<*>,
        source: MutableState<*>,
        other: MutableState<*>,
        extra: MutableState<*>
    ) : this(target as Any?, source as Any?, other as Any?, extra as Any?, state as Any?, kind)

    /**
     * Fixes kind 13: the scope goes to target, the client to source, the completion callback to
     * other and the roster id to extra, which is the layout branch 13 reads.
     */
    constructor(
        scope: CoroutineScope,
        client: ApiClient,
        rosterId: String,
        onDone: () -> Any?,
        state: MutableState<*>
    ) : this(scope as Any?, client as Any?, onDone as Any?, rosterId as Any?, state as Any?, 13)

    /**
     * Fixes kind 6: the file goes to target, the context to source, the error message to other and
     * the MIME type to extra.
     */
    constructor(
        context: Context,
        file: File,
        mimeType: String?,
        errorMessage: String?,
        state: MutableState<*>
    ) : this(file as Any?, context as Any?, errorMessage as Any?, mimeType as Any?, state as Any?, 6)

    constructor(
        viewModel: ViewModel,
        extra: String,
        source: Any?,
        state: MutableState<*>,
        other: Any?,
        kind: Int
    ) : this(viewModel as Any?, source as Any?, other as Any?, extra as Any?, state as Any?, kind)

    /**
     * Fixes kind 20, where the record sits in source and the string in extra for the evaluation
     * callback.
     */
    constructor(
        viewModel: BaptismViewModel,
        record: BaptismApplicationRecord,
        extra: String,
        state: MutableState<*>,
        other: MutableState<*>
    ) : this(viewModel as Any?, record as Any?, other as Any?, extra as Any?, state as Any?, 20)

    /**
     * The overloads from here on differ only in which positions are typed as MutableState, and
     * each stores every argument under its own name.
     */
    constructor(
        target: Any?,
        source: Any?,
        other: Any?,
        extra: Any?,
        state: MutableState<*>,
        kind: Int
    ) : this(target as Any?, source as Any?, other as Any?, extra as Any?, state as Any?, kind)

    constructor(
        target: Any?,
        source: Any?,
        other: Any?,
        state: MutableState<*>,
        extra: MutableState<*>,
        kind: Int
    ) : this(target as Any?, source as Any?, other as Any?, extra as Any?, state as Any?, kind)

    constructor(
        target: Any?,
        source: Any?,
        state: MutableState<*>,
        other: Any?,
        extra: MutableState<*>,
        kind: Int
    ) : this(target as Any?, source as Any?, other as Any?, extra as Any?, state as Any?, kind)

    constructor(
        target: Any?,
        extra: String,
        state: MutableState<*>,
        source: Any?,
        other: MutableState<*>,
        kind: Int
    ) : this(target as Any?, source as Any?, other as Any?, extra as Any?, state as Any?, kind)

    /**
     * Fixes kind 23; the conflict is stored in other, and the plain string in state is later
     * handed to the assignment callback.
     */
    constructor(
        viewModel: MinistryViewModel,
        extra: String,
        source: String,
        conflict: RosterConflict,
        state: String
    ) : this(viewModel as Any?, source as Any?, conflict as Any?, extra as Any?, state as Any?, 23)

    /**
     * Every branch returns Unit. Any kind outside 0 to 28, negatives included, falls through to
     * the final else branch.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            (target as CoroutineScope).launch(block = ChurchPosterLoader(source as Context, other as AttendanceApi, extra as String, state as MutableState<ByteArray?>, null))
            Unit
        }
        1 -> {
            // The account id is read when the action runs, so the task gets a snapshot and later
            // edits to the field do not affect it.
            val accountId = (state as MutableState<String>).value
            val onResult = ScreenStateUpdater(3, other as MutableState<String?>, extra as MutableState<Boolean>)
            val viewModel = target as BankStatementViewModel
            viewModel.viewModelScope.launch(block = StatementLinkTask(viewModel, accountId, source as BankStatementAccountSummary, onResult, null))
            Unit
        }
        2 -> {
            val query = state as MutableState<String>
            val queryLength = DebounceEngine.length(query.value)
            val results = source as MutableState<List<Any?>>
            // Searches start only once the query has at least three characters.
            if (queryLength < 3) {
                // Clearing the list below the threshold keeps results from an earlier, longer
                // query from staying on screen.
                results.value = emptyList()
            } else {
                (target as CoroutineScope).launch(block = AccountSearchTask(other as SearchClient, query, extra as MutableState<Any?>, results, null))
            }
            Unit
        }
        3 -> {
            val group = target as FinanceActivityGroup
            // In "month" mode a tap only records the group key. Otherwise the first tap fills the
            // empty selection, and a later tap stores the group code, or the key when the code is
            // null.
            if ((state as MutableState<String>).value == "month") {
                (source as MutableState<String>).value = group.key
            } else {
                val selected = other as MutableState<String?>
                if (selected.value == null) {
                    selected.value = group.key
                } else {
                    (extra as MutableState<String>).value = group.code ?: group.key
                }
            }
            Unit
        }
        4 -> {
            val receiptId = (other as PettyCashFundReceipt).id
            val apply = ResultHandler(extra as () -> Any?, state as MutableState<Any?>, 2)
            val viewModel = target as PettyCashViewModel
            val entry = source as PettyCashFundEntry
            val accountId = entry.accountId
            val transactionId = entry.accountTransactionId
            // An entry with no account id or no transaction id has nothing to link to, so the
            // handler is called at once with null and no task starts.
            if (accountId == null || transactionId == null) apply.invoke(null)
            else viewModel.viewModelScope.launch(block = ReceiptLinkTask(viewModel, accountId, transactionId, receiptId, apply, null))
            Unit
        }
        5 -> {
            val requestId = (source as PettyCashDetailResponse).request.id
            val attachmentId = (other as PettyCashAttachment).id
            // The caption is trimmed before saving, so a caption of only spaces is sent as an
            // empty string.
            val caption = (state as MutableState<String>).value.trim()
            val onDone = StateResultCallback(24, extra as MutableState<Any?>)
            val viewModel = target as PettyCashViewModel
            // The request id is passed both to the task and to runRequest itself.
            viewModel.runRequest(onDone, AttachmentCaptionTask(viewModel, requestId, attachmentId, caption, null), requestId)
            Unit
        }
        6 -> {
            val context = source as Context
            val authority = DebounceEngine.concat(context.packageName, ".files")
            // The authority is built from the package name plus ".files". getUriForFile sits
            // outside runCatching, so an exception it throws reaches the caller and does not set
            // the error message.
            val uri = FileProvider.getUriForFile(context, authority, target as File)
            val result = runCatching {
                // A null MIME type becomes application/octet-stream. The read-grant flag lets the
                // chosen viewer open the content URI, and the new-task flag is what a non-activity
                // Context needs to start an activity.
                context.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, extra as String? ?: "application/octet-stream").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            // A launch failure, for example when no installed app can handle the type, shows the
            // message passed in other.
            if (result.isFailure) {
                (state as MutableState<String?>).value = other as String?
            }
            Unit
        }
        // Resets the error and the three text fields before raising the flag through setFlag.
        7 -> {
            (state as MutableState<String?>).value = null
            (target as MutableState<String>).value = ""
            (source as MutableState<String>).value = ""
            (other as MutableState<String>).value = ""
            setFlag(extra as MutableState<Boolean>, true)
            Unit
        }
        // Picking a member suggestion passes only its name to the callback, then clears the query
        // and suggestion list and drops focus.
        8 -> { (target as (Any?) -> Any?).invoke((source as Member).name); (state as MutableState<String>).value = ""; (extra as MutableState<List<Member>>).value = emptyList(); (other as FocusManager).clearFocus(); Unit }
        // Same flow as kind 8, but the whole signer row is passed to the callback.
        9 -> { (target as (Any?) -> Any?).invoke(source as WeeklySignerRow); (state as MutableState<String>).value = ""; (extra as MutableState<List<WeeklySignerRow>>).value = emptyList(); (other as FocusManager).clearFocus(); Unit }
        10 -> {
            val category = state as MutableState<String>
            val name = source as MutableState<String>
            val account = other as MutableState<String>
            val showError = extra as MutableState<Boolean>
            // The error flag is cleared only when the correction is complete. The callback then
            // receives the current values in the order category, name, account.
            if (payeeCorrectionIsComplete(category.value, name.value, account.value)) {
                showError.value = false
                (target as (Any?) -> Any?).invoke(Triple(category.value, name.value, account.value))
            } else showError.value = true
            Unit
        }
        11 -> {
            (target as CoroutineScope).launch(block = FetchTask(source as Context, other as ApiClient, extra as FetchRequest, state as (Any?) -> Any?, null))
            Unit
        }
        12 -> {
            // A missing label becomes an empty string. The cents are formatted with Locale.US so
            // the separator is always a dot, for example 1250 becomes "12.50".
            val preset = target as AmountPreset
            (state as MutableState<String>).value = preset.label ?: ""
            (source as MutableState<String>).value = String.format(Locale.US, "%.2f", preset.amountCents / 100.0)
            (other as MutableState<String?>).value = null
            (extra as MutableState<Boolean>).value = true
            Unit
        }
        13 -> {
            (target as CoroutineScope).launch(block = RosterLoadTask(source as ApiClient, extra as String, other as () -> Any?, state as MutableState<Any?>, null))
            Unit
        }
        14 -> {
            (target as CoroutineScope).launch(block = FinanceLaunchTask(source as Context, other as ApiClient, extra as LaunchRequest, state as MutableState<String?>, null))
            Unit
        }
        15 -> {
            (target as CoroutineScope).launch(block = DocumentOpenTask(source as Context, other as ManagementViewModel, extra as GovernanceDocumentVersion, state as MutableState<ByteArray?>, null))
            Unit
        }
        // Nothing happens until a Uri has been chosen. Then the callback gets the Uri followed by
        // the three current text values.
        16 -> { val uri = (state as MutableState<Uri?>).value; if (uri != null) (target as (Any?, Any?, Any?, Any?) -> Any?).invoke(uri, (source as MutableState<String>).value, (other as MutableState<String>).value, (extra as MutableState<String>).value); Unit }
        17 -> { (target as CoroutineScope).launch(block = MemberSaveTask(source as ManagementViewModel, other as ManagementMemberRow, state as MutableState<String?>, extra as MutableState<String?>, null)); Unit }
        // Clears the error and lowers the flag before opening the record.
        18 -> {
            (state as MutableState<String?>).value = null
            (source as MutableState<Boolean>).value = false
            val record = target as AgmRecord
            (other as MutableState<String?>).value = record.meetingId
            val meetingId = record.meetingId
            if (meetingId != null) (extra as ManagementViewModel).loadMeeting(meetingId)
            Unit
        }
        19 -> {
            (state as MutableState<Boolean>).value = false
            val template = target as RegistryRoleTemplate
            val permissions = source as List<RegistryPermission>
            // Keep only permissions that still exist, each with its own scope or the template default.
            val scopes = template.permissionIds
                .filter { id -> permissions.any { it.id == id } }
                .associateWith { id -> template.permissionScopes[id] ?: template.defaultScope }
            (other as MutableState<Any?>).value = Pair(template.label, scopes)
            (extra as MutableState<String>).value = template.key
            Unit
        }
        20 -> {
            val applicationId = (source as BaptismApplicationRecord).id
            // The string in extra and both states go to the callback used by the evaluation task.
            val onResult = ApplicationCallback(extra as String, other as MutableState<Any?>, state as MutableState<Any?>, 4)
            val viewModel = target as BaptismViewModel
            viewModel.viewModelScope.launch(block = EvaluationTask(viewModel, applicationId, onResult, null))
            Unit
        }
        21 -> {
            (state as MutableState<Boolean>).value = false
            val onResult = RecordResultCallback(source as String, 19, other as MutableState<Any?>)
            val viewModel = target as BaptismViewModel
            viewModel.viewModelScope.launch(block = RecordLoadTask(viewModel, extra as String, onResult, null))
            Unit
        }
        22 -> {
            // The request body carries action "reverse", the transaction id and the trimmed
            // reason. It is submitted under the id held in extra.
            val body = buildJsonObject {
                put("action", JsonPrimitive("reverse"))
                put("transactionId", JsonPrimitive((source as DepartmentLedgerTransaction).id))
                LedgerDefaults.options
                put("reason", JsonPrimitive((state as MutableState<String>).value.trim()))
            }
            (target as MinistryViewModel).submitLedgerAction(extra as String, body, ReverseResultCallback(9, other as () -> Any?))
            Unit
        }
        23 -> {
            val viewModel = target as MinistryViewModel
            viewModel.pendingConflict.i(null)
            val conflict = other as RosterConflict
            val slotId = conflict.slotId
            val memberId = conflict.memberId
            val notes = conflict.notes
            val onResult = AssignmentCallback(state as String, 20)
            // The conflict's slot, member and notes are passed on unchanged, together with the
            // literal true, and the result goes to the assignment callback.
            viewModel.saveAssignment(extra as String, source as String, slotId, memberId, notes, true, onResult)
            Unit
        }
        24 -> {
            val requestState = state as MutableState<String?>
            // The action must only run while a request id is selected, because a null value throws
            // here.
            val requestId = requestState.value!!
            val noteState = source as MutableState<String>
            val note = noteState.value
            // A blank note is sent as no reason at all instead of an empty string.
            val reason = if (note.isBlank()) null else note
            val viewModel = target as MinistryViewModel
            viewModel.respond(requestId, "decline", reason, DeclineCallback(viewModel, other as MutableState<Any?>, extra as MutableState<Any?>, 3))
            // The selection and note are cleared right after respond returns, without waiting for
            // the decline callback.
            requestState.value = null
            noteState.value = ""
            Unit
        }
        25 -> {
            val profile = target as OneProfile
            val authorId = (state as MutableState<OnePostDetail?>).value?.author?.id
            val userId = profile.userId
            // isAuthor is true only when the blocked user's id equals the open post's author id.
            // With no post loaded the author id is null.
            val isAuthor = userId == authorId
            (source as OneViewModel).blockUser(userId, ModerationCallback(isAuthor, other as () -> Any?, extra as MutableState<Any?>))
            Unit
        }
        26 -> {
            val draft = state as MutableState<String>
            val text = draft.value
            val viewModel = target as OneViewModel
            val postId = extra as String
            val parentId = source as String?
            if (viewModel.canComment.value as Boolean) {
                viewModel.viewModelScope.launch(block = CommentPostTask(viewModel, parentId, text, postId, null))
            }
            (other as MutableState<Any?>).value = null
            draft.value = ""
            Unit
        }
        27 -> {
            val text = (state as MutableState<String>).value
            val onResult = ResultHandler(source as () -> Any?, other as MutableState<Any?>, 3)
            (target as OneViewModel).reportComment(extra as String, text, onResult)
            Unit
        }
        28 -> {
            val type = target as EntryType
            (state as MutableState<EntryType>).value = type
            val categories = (source as CategoryCatalog).categoriesFor(type)
            val category = other as MutableState<String>
            // Fall back to the type's first category when the current one does not belong to it.
            if (!categories.contains(category.value)) {
                // This assumes the type has at least one default category, since an empty list
                // throws here. The state in extra is reset only when the category is replaced.
                category.value = type.defaultCategories()[0] as String
                (extra as MutableState<Any?>).value = null
            }
            Unit
        }
        else -> {
            val category = state as MutableState<String?>
            val section = extra as String
            // A category that is not an expense category of the new section is cleared, while a
            // null category is left as it is. After that, the section is recorded and the flag
            // lowered.
            if (category.value != null && category.value !in (target as ChurchAccountsViewModel).catalog().categoriesIn(section, EntryType.EXPENSE)) {
                category.value = null
            }
            (source as MutableState<String>).value = section
            (other as MutableState<Boolean>).value = false
            Unit
        }
    }
}
