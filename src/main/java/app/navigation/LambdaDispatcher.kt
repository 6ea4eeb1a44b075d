/*
 * Runs one of many small screen callbacks behind a single one-argument function, picking the body
 * by the integer selector. Each body casts p1 and the three captured values to the types it
 * expects. Most bodies do one of four things: write Compose MutableState values, forward an
 * updated copy of a form to a caller's callback, add items to a LazyListScope, or launch ViewModel
 * work in viewModelScope. Nothing checks the captured types when an instance is built, so a wrong
 * selector or capture order only fails when invoke runs. Selectors 0 to 28 have their own
 * branches, and any other value falls through to the newcomer-to-cell assignment.
 */
package app.navigation

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attachments.ALLOWED_MIME_TYPES
import app.attendance.LifecycleCallbackObserver
import app.attendance2.CheckInViewModel
import app.attendance2.LocationViewModel
import app.finance.api.ReceiptExtractionResult
import app.finance.api.StatementFile
import app.finance.api.unwrapSnapshot
import app.finance.ui.StatementSelectionHandler
import app.finance.viewmodel.HierarchicalBudgetCategory
import app.finance.viewmodel.HierarchicalBudgetSubSection
import app.finance.viewmodel.TransactionCategories
import app.growth.BibleSearchViewModel
import app.growth.ui.BibleSearchCallback
import app.management.ui.RotaReminderSettings
import app.management2.LeadershipViewModel
import app.membership.MembershipViewModel
import app.ministry.MinistryViewModel
import app.notifications.SessionViewModel
import com.melvaza.churchos.finance.model.FinanceReportForm
import com.melvaza.churchos.finance.model.PettyCashAttachment
import com.melvaza.churchos.finance.model.SavedPayeeDetails
import com.melvaza.churchos.finance.model.StewardshipCampaignRow
import com.melvaza.churchos.finance.model.WeeklyReportRow
import com.melvaza.churchos.finance.model.WithdrawalPayeeForm
import com.melvaza.churchos.management.model.BjActivateResult
import com.melvaza.churchos.management.model.BjMasterBudget
import com.melvaza.churchos.management.model.LeadershipOverviewResponse
import com.melvaza.churchos.management.model.LeadershipOverviewStats
import com.melvaza.churchos.management.model.MpgWorkspaceResponse
import com.melvaza.churchos.membership.model.HouseholdMemberRecord
import com.melvaza.churchos.ministry.model.ApAbm
import com.melvaza.churchos.ministry.model.DepartmentNewcomerRow
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.util.concurrent.CancellationException
import kotlin.enums.EnumEntries
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import org.json.JSONObject

// One-argument callback shared by many screens; [selector] picks which body runs.
class LambdaDispatcher(val captured0: Any?, val captured1: Any?, val captured2: Any?, val selector: Int) : Function1<Any?, Any?> {

    /**
     * Puts the ViewModel into captured1 and the string into captured0, so LambdaDispatcher(vm,
     * "id", state, 23) yields captured0 = "id" and captured1 = vm.
     */
    constructor(viewModel: ViewModel, captured0: String?, captured2: Any?, selector: Int) : this(captured0, viewModel, captured2, selector)

    /**
     * Takes the string third but stores it in captured0, while captured1 and captured2 keep their
     * slots.
     */
    constructor(captured1: Any?, captured2: Any?, captured0: String?, selector: Int) : this(captured0, captured1, captured2, selector)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (selector) {
            // A tab is selected when its route equals the hint. Only when the hint is null does
            // the tab's position in the entries list get compared with the index in captured2. For
            // example, with a null hint, a tab at index 2 and intValue 2, the result is true.
            0 -> {
        val tab = p1 as Screen
        val routeHint = captured0 as String?
        routeHint == tab.route || (routeHint == null && (captured1 as EnumEntries<Screen>).indexOf(tab) == (captured2 as MutableIntState).intValue)
    }
            1 -> {
        // Stores the identifier, clears the session error, then marks captured2 with "reset", in
        // that order.
        val identifier = p1 as String
        (captured1 as MutableState<String?>).value = identifier; (captured0 as SessionViewModel).clearError(); (captured2 as MutableState<String?>).value = "reset"; Unit
    }
            // The caller's callback runs first, and captured2 is read afterwards, so any update
            // the callback makes to it is seen. Suggestions refresh only for non-blank text.
            2 -> {
        val it: String = p1 as String
        (captured0 as (String) -> Unit)(it)
        val query = captured2 as MutableState<String>
        if (query.value.isNotBlank()) (captured1 as CheckInViewModel).updateSuggestions(query.value)
        Unit
    }
            3 -> {
        // The same observer instance is removed in onDispose, so it is not left registered once
        // the effect leaves composition.
        val scope = p1 as DisposableEffectScope
        val observer = LifecycleCallbackObserver(captured1 as LocationViewModel, captured2 as Context)
        val lifecycleOwner = captured0 as LifecycleOwner
        lifecycleOwner.lifecycle.addObserver(observer)
        scope.onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
            4 -> {
        val ids = p1 as List<String>
        val resultState = captured2 as MutableState<Boolean?>
        val f = { r: Boolean -> resultState.value = r }
        val vm = captured0 as LocationViewModel
        val ctx = captured1 as Context
        // With no session, false is reported at once.
        val session = vm.churchInfoFlow.value?.session
        if (session == null) {
            f(false)
            return Unit
        }
        // While a locate is already running, the branch returns without calling f, so resultState
        // keeps its old value.
        if (vm.locatingFlow.value) return Unit
        vm.viewModelScope.launch { vm.performLocationRequest(session, ids, ctx, f) }
        Unit
    }
            5 -> {
        val scope = p1 as LazyListScope
        val st = captured0 as HierarchicalBudgetSubSection
        val onBack = captured1 as () -> Unit
        val onLineItemClick = captured2 as (Any?) -> Unit
        // Emits a header, a summary card, then one row per line item, in that order.
        scope.item { BjSubSectionHeader(subSection = st, onBack = onBack) }
        scope.item { BjSummaryCard(subSection = st) }
        scope.items(st.lineItems) { li -> BjLineItemRow(lineItem = li, onClick = onLineItemClick) }
        Unit
    }
            6 -> {
        val scope = p1 as LazyListScope
        val st = captured0 as HierarchicalBudgetCategory
        val onBack = captured1 as () -> Unit
        val onSubSectionClick = captured2 as (Any?) -> Unit
        scope.item { BjCategoryHeader(category = st, onBack = onBack) }
        scope.item { BjSummaryCard(category = st) }
        // An empty sub-section list shows a single placeholder item instead of rows.
        if (st.subSections.isEmpty()) scope.item { BjEmptySubSections() }
        else scope.items(st.subSections) { ss -> BjSubSectionRow(subSection = ss, onClick = onSubSectionClick) }
        Unit
    }
            7 -> {
        val scope = p1 as LazyListScope
        val st = captured0 as List<Any?>
        val onBack = captured1 as () -> Unit
        val onDepartmentClick = captured2 as (Any?) -> Unit
        scope.item { DepartmentListHeader(onBack = onBack) }
        scope.items(st) { d -> DepartmentRow(department = d, onClick = onDepartmentClick) }
        Unit
    }
            8 -> {
        val checked = p1 as Boolean
        val form = captured2 as FinanceReportForm
        // The form is not changed in place. A copy with the section key paired to the checked flag
        // goes to the callback.
        val sectionKey = captured0 as String
        (captured1 as (FinanceReportForm) -> Unit)(form.copy(sections = form.sections + (sectionKey to checked))); Unit
    }
            9 -> {
        // A null payload writes nothing and leaves captured2 unchanged.
        val data = p1 as ByteArray?
        if (data != null) {
            val receiptsDir = File((captured0 as Context).cacheDir, "receipts").apply { mkdirs() }
            // Every character outside letters, digits, dot, underscore and hyphen becomes an
            // underscore, so "my receipt/1.jpg" becomes "my_receipt_1.jpg". A file that already
            // has that name is overwritten by writeBytes.
            val safeName = (captured1 as PettyCashAttachment).fileName.replace(Regex("[^A-Za-z0-9._-]"), "_")
            val file = File(receiptsDir, safeName).also { it.writeBytes(data) }
            (captured2 as MutableState<File?>).value = file
        }
        Unit
    }
            10 -> {
        // The pending result in captured2 is cleared before the result and captured1's statement
        // file are forwarded.
        val it = p1 as ReceiptExtractionResult
        (captured2 as MutableState<ReceiptExtractionResult?>).value = null; (captured0 as (ReceiptExtractionResult, StatementFile?) -> Unit)(it, captured1 as StatementFile?); Unit
    }
            11 -> {
        val scope = p1 as DisposableEffectScope
        // The callback gets captured0 only when the captured1 list is null. The dispose action
        // does nothing.
        if (captured1 as List<*>? == null) (captured2 as (String?) -> Unit)(captured0 as String?)
        scope.onDispose { }
    }
            12 -> {
        // A null selection restores captured0 as the pending name. A real file clears the pending
        // name and goes to the handler.
        val st = p1 as StatementFile?
        val pendingName = captured2 as MutableState<String?>
        if (st == null) pendingName.value = captured0 as String? else { pendingName.value = null; (captured1 as StatementSelectionHandler).onSelected(st) }; Unit
    }
            13 -> {
        val scope = p1 as LazyListScope
        val row = captured0 as StewardshipCampaignRow
        scope.item { CampaignSummaryHeader(row) }
        // While captured1 is true, a loading indicator replaces the contributions. Otherwise an
        // empty list shows the empty state.
        if ((captured1 as MutableState<Boolean>).value) scope.item { CampaignLoadingIndicator() }
        else {
            val contributions = captured2 as MutableState<List<Any?>>
            if (contributions.value.isEmpty()) scope.item { CampaignEmptyState() }
            else scope.items(contributions.value, key = { it.hashCode() }) { CampaignContributionRow(it) }
        }
        Unit
    }
            14 -> {
        val it = p1 as String
        // A copy of the row, with captured0 paired to the typed text in cashCounts, goes to the
        // callback.
        val st = captured2 as WeeklyReportRow
        (captured1 as (WeeklyReportRow) -> Unit)(st.copy(cashCounts = st.cashCounts + ((captured0 as String) to it)))
        Unit
    }
            15 -> {
        val it = p1 as Boolean
        // The saved payee may be null and is passed as-is along with the checked flag.
        val st = captured1 as WithdrawalPayeeForm; (captured0 as (WithdrawalPayeeForm) -> Unit)(st.withSavedChecked(it, captured2 as SavedPayeeDetails?)); Unit
    }
            16 -> {
        (captured1 as MutableState<Boolean>).value = false
        // Sets captured1 false and bumps the counter (3 becomes 4) before calling captured0.
        val counter = captured2 as MutableIntState
        counter.intValue = counter.intValue + 1
        (captured0 as () -> Unit)(); Unit
    }
            17 -> {
        val it = p1 as String
        val st = captured1 as String; val caption = captured2 as String?; val cat = captured0 as String
        // Parses and unwraps the JSON, then runs forEachTransaction for category captured0 with a
        // lambda that yields captured1. JSONObject throws on malformed text, and nothing here
        // catches it.
        val withIncome = JSONObject(it).unwrapSnapshot().also { json -> TransactionCategories.forEachTransaction(json, cat) { st } }.toString()
        // An empty or null caption returns the first pass as-is. Otherwise the first pass's output
        // is parsed again and processed with the caption.
        if (caption.isNullOrEmpty()) withIncome
        else JSONObject(withIncome).unwrapSnapshot().also { json -> TransactionCategories.forEachTransaction(json, cat) { caption } }.toString()
    }
            18 -> {
        val it = p1 as Boolean
        // Only a true value with a non-null ref element reaches captured1. captured2 always
        // receives the flag, and it does so afterwards.
        if (it) { val st = (captured0 as Ref.ObjectRef<String?>).element; if (st != null) (captured1 as (String) -> Unit)(st) }
        (captured2 as (Boolean) -> Unit)(it); Unit
    }
            19 -> {
        (captured0 as SoftwareKeyboardController?)?.hide()
        val onSubmit = captured2 as (Any?, Any?) -> Unit
        val viewModel = captured1 as BibleSearchViewModel
        viewModel.searchFromInput(BibleSearchCallback(viewModel, onSubmit))
        Unit
    }
            20 -> {
        val it = p1 as BjActivateResult
        // An already-activated result formats the master budget's year into its message. Otherwise
        // a fixed message is stored.
        val context = captured0 as Context
        (captured2 as MutableState<String?>).value = if (it.alreadyActivated) context.getString(2131689854, (captured1 as BjMasterBudget).budgetYear)
                   else context.getString(2131689853); Unit
    }
            21 -> {
        val enabled = p1 as Boolean
        // The reminder settings are copied with the new flag, then captured2 is reset to false.
        val settings = (captured0 as RotaReminderSettings).copy(enabled = enabled)
        (captured1 as MutableState<RotaReminderSettings>).value = settings; (captured2 as MutableState<Boolean>).value = false; Unit
    }
            22 -> {
        val scope = p1 as LazyListScope
        val stats = captured0 as LeadershipOverviewStats?
        val st = captured1 as LeadershipOverviewResponse?
        val cb = captured2 as (String) -> Unit
        if (stats != null) scope.item { OverviewStatsHeader(stats) }
        val focus = st?.focus
        // Queue entries are (title, subtitle, lane) triples in a fixed order: gaps, succession,
        // training, reviews, then tasks whose status is not "done". A succession row with a null
        // candidate reads "No successor identified". A null response gives an empty queue.
        val queue = buildList { addAll(focus?.assignmentGaps.orEmpty().map { Triple("Vacant: ${it.name}", "No primary leader assigned", "leaders") })
            addAll(focus?.successionAtRisk.orEmpty().map { Triple(it.roleTitle, if (it.candidateName == null) "No successor identified" else "Succession not started", "succession") })
            addAll(focus?.trainingDue.orEmpty().map { Triple(it.title, it.assigneeName ?: "Development in progress", "development") })
            addAll(focus?.openReviews.orEmpty().map { Triple("${it.memberName} review", it.reviewPeriod ?: "", "development") })
            addAll(st?.tasks.orEmpty().filter { it.status != "done" }.map { Triple(it.description, it.meetingTitle ?: "", "tasks") }) }
        // The queue label appears only when at least one entry exists.
        if (queue.isNotEmpty()) { scope.item { TodayQueueLabel() }; scope.items(queue) { QueueRow(it, cb) } }
        scope.item { LeadershipLanesLabel() }
        // All four lanes are always listed. Their target strings match the third element of the
        // queue rows, and both lists route taps through cb.
        scope.items(listOf("Leaders" to "leaders", "Development" to "development", "Succession" to "succession", "Action Items" to "tasks")) { item -> LeadershipLaneRow(title = item.first, target = item.second, onOpenTab = cb) }
        Unit
    }
            23 -> {
        val it = p1 as List<Any?>
        val resultState = captured2 as MutableState<String?>
        // The save runs in the ViewModel's scope, and its reported error value lands in captured2.
        val onSaved = { error: String? -> resultState.value = error }
        val st = captured1 as LeadershipViewModel; val meetingId = captured0 as String
        st.viewModelScope.launch { st.saveAttendanceEntries(meetingId, it, onSaved) }
        Unit
    }
            24 -> {
        val it = p1 as Boolean
        val current = captured0 as Set<Any?>
        // For example, with {a} and [b, c], true gives {a, b, c} and false gives {a}.
        val st = captured1 as ArrayList<Any?>; val content = if (it) current + st else (current - st.toSet())
        (captured2 as MutableState<Set<Any?>>).value = content; Unit
    }
            25 -> {
        val it = p1 as Boolean
        val current = captured0 as Set<Any?>
        // The same add-or-remove rule as selector 24, applied to one member id.
        val st = captured1 as MpgWorkspaceResponse.RenewalRow; (captured2 as MutableState<Set<Any?>>).value = if (it) current + st.memberId else current - st.memberId; Unit
    }
            26 -> {
        val role = p1 as String
        val memberId = (captured2 as HouseholdMemberRecord).memberId
        val onDone = {}
        val viewModel = captured1 as MembershipViewModel
        val householdId = captured0 as String
        // While a save is in progress the request is dropped, and onDone does nothing.
        if (!viewModel.isSaving.value) viewModel.viewModelScope.launch { viewModel.updateMemberRole(householdId, memberId, role, onDone) }
        Unit
    }
            27 -> {
        val uri = p1 as Uri?
        val st = captured0 as Context
        val cb = captured1 as (String) -> Unit
        val onPicked = captured2 as (ByteArray, String, String) -> Unit
        if (uri != null) {
            try {
                val resolver = st.contentResolver
                // The MIME type comes from the resolver first, then from the URL extension, then
                // falls back to application/octet-stream. The result must appear in
                // ALLOWED_MIME_TYPES.
                val mimeType = resolver.getType(uri) ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString())) ?: "application/octet-stream"
                if (mimeType !in ALLOWED_MIME_TYPES) { cb("Only JPEG, PNG, WEBP, HEIC, or PDF files are supported."); return Unit }
                // The result is null when the resolver opens no stream. The stream is closed by
                // use either way.
                val bytes = resolver.openInputStream(uri)?.use { readAtMost(it, 10 * 1024 * 1024) }
                if (bytes == null) { cb("Unable to read the selected file."); return Unit }
                // The limit is 10 * 1024 * 1024 = 10,485,760 bytes. At most one byte past the
                // limit is read, so a larger file is caught without loading it whole.
                if (bytes.size > 10 * 1024 * 1024) { cb("File is too large (max 10MB)."); return Unit }
                var fileName = "attachment"
                // The name stays "attachment" when the query returns no cursor, lacks the
                // display-name column, has no row or holds a null name.
                st.contentResolver.query(uri, null, null, null, null)?.use {
                    val idx = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (idx >= 0 && it.moveToFirst()) {
                        val name = it.getString(idx)
                        if (name != null) fileName = name
                    }
                }
                onPicked(bytes, fileName, mimeType)
            } catch (e: Exception) {
                // Cancellation is rethrown instead of being shown as an error message.
                if (e is CancellationException) throw e
                cb(e.message ?: "Unable to read the selected file.")
            }
        }
        Unit
    }
            28 -> {
        val it: String = p1 as String
        val st = captured1 as ApAbm.Program?
        (captured0 as (ApAbm.Program?, String) -> Unit)(st, it)
        (captured2 as MutableState<ApAbm.Program?>).value = null
        Unit
    }
            else -> {
        // Any selector other than 0 to 28 lands here and launches the newcomer's assignment to the
        // cell.
        val cellId = p1 as String
        val rowId = (captured2 as DepartmentNewcomerRow).id
        val onDone = {}
        val viewModel = captured1 as MinistryViewModel
        val unitId = captured0 as String
        viewModel.viewModelScope.launch { viewModel.assignNewcomerToCell(unitId, rowId, cellId, onDone) }
        Unit
    }
        }
    }

    // Reads up to max + 1 bytes so the caller can tell when the stream is longer than max.
    private fun readAtMost(input: InputStream, max: Int): ByteArray {
        val out = ByteArrayOutputStream()
        val buf = ByteArray(8192)
        // The loop continues while the total is at most max, so it stops as soon as max + 1 bytes
        // are held or the stream ends.
        while (out.size() <= max) {
            // The request length never lets the total pass max + 1. With max = 10 and 8 bytes
            // held, at most min(8192, 3) = 3 bytes are requested, giving 11.
            val n = input.read(buf, 0, minOf(buf.size, max + 1 - out.size()))
            if (n < 0) break
            out.write(buf, 0, n)
        }
        return out.toByteArray()
    }
}
