/*
 * Packs a single UI action into one callable object: a constructor stores up to seven captured
 * values in generic slots, and invoke() reads [caseId] to pick one of 25 branches. Each branch
 * casts the slots back to the types it needs. Some branches launch a coroutine on a scope or a
 * view model's viewModelScope. Others change Compose state or a LedgerRepository directly. The
 * slots have no fixed meaning, so the constructor used and the caseId passed must match the layout
 * that the chosen branch expects, or a cast fails with ClassCastException when invoke() runs.
 */
package app.finance.ui2

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.lifecycle.viewModelScope
import app.attendance.EventPosterLoader
import app.attendance.MembershipLoadCoroutine
import app.attendance.FinanceActionLambda
import app.attendance.SessionResultCallback
import app.attendance.api.AttendanceApi
import app.attendance.model.MyStatusResponse
import app.notifications.SessionViewModel
import app.notifications.PasswordResetCoroutine
import app.finance.api.FinanceApi
import app.finance.api.StatementFile
import app.finance.ui3.WeeklyReportActions
import app.finance.ui3.SubmitReportCoroutine
import app.finance.ui3.MarkStatementCoroutine
import app.finance.ui3.StewardshipBatchSubmitJob
import app.finance.ui3.ConfirmActionCoroutine
import app.finance.ui3.LoadCoroutine
import app.finance.ui3.LoadStarted
import app.finance.viewmodel.SubmitTransactionCoroutine
import app.finance.viewmodel.PettyCashViewModel
import app.management.ui.FinanceScreens
import app.management.ui.ChurchAssetsApi
import app.management.ui.ChurchAssetLogFile
import app.management.ui.FilePathCoroutine
import app.management.ui.TextFieldUpdater
import app.ui.church.kindOptions
import app.ui.church.ValidateAndSubmitSwappedLambda
import app.membership.MembershipViewModel
import app.membership.CareRequestCreateJob
import app.membership.CreateNewcomerPrayerRequest
import app.network.service.MembershipApi
import ministry.ui.MinistryEventScreens
import ministry.ui.OverviewOnBack
import app.ministry.MinistryViewModel
import app.ministry.UpdateEventStatusJob
import app.post.ui.ReportDialogs
import app.finance.ui4.PersonalAlleFen
import app.finance.update.LedgerRepository
import app.finance.update.GoalUpdate
import app.finance.update.NoteUpdate
import app.finance.model.PFContribution
import app.finance.model.PFBudget
import app.finance.model.PFExporter
import app.finance.model.PFSnapshot
import app.finance.model.TransactionKind
import app.finance.model.CustomCategory
import app.lock.tryAuthenticate
import app.lock.AppLockState
import com.melvaza.churchos.finance.model.FinanceSnapshotStatement
import com.melvaza.churchos.finance.model.PettyCashFundEntry
import com.melvaza.churchos.finance.model.StewardshipBatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.CancellationException

/**
 * A UI action whose captured values are interpreted according to [caseId].
 */
class CoroutineTask : () -> Unit {
    /**
     * Selects the branch in invoke(). Values 0 through 23 each have their own branch, and any
     * other value, including a negative one, falls to the app-lock authentication branch.
     */
    @JvmField
    val caseId: Int

    /**
     * The slot names do not describe what they hold. Depending on the case, scope holds a
     * CoroutineScope, a FocusManager, a view model, a LedgerRepository, a nullable Long, a
     * TransactionKind, a function or an AppLockState.
     */
    @JvmField
    val scope: Any?

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val target: Any?

    @JvmField
    val extra: Any?

    constructor(
        caseId: Int,
        scope: Any?,
        extra: Any?,
        first: MutableState<*>,
        second: MutableState<*>,
        third: MutableState<*>,
        target: MutableState<*>
    ) {
        // General layout: each argument goes to the slot of the same name, and the caller supplies
        // the caseId.
        this.caseId = caseId
        this.scope = scope
        this.first = first
        this.second = second
        this.third = third
        this.target = target
        this.extra = extra
    }

    /**
     * Fixed to case 6. The FinanceApi goes into target and the result callback into extra, which
     * is the layout that branch 6 reads.
     */
    constructor(
        scope: CoroutineScope,
        first: MutableState<*>,
        second: MutableState<*>,
        api: FinanceApi,
        onResult: Function1<*, *>,
        third: MutableState<*>
    ) {
        // The hard-coded 6 ties this constructor to the report-submission branch.
        this.caseId = 6
        this.scope = scope
        this.first = first
        this.second = second
        this.target = api
        this.extra = onResult
        this.third = third
    }

    /**
     * Fixed to case 5. The statement goes into target and the three-argument action into extra,
     * which MarkStatementCoroutine receives.
     */
    constructor(
        statement: FinanceSnapshotStatement,
        scope: CoroutineScope,
        action: Function3<*, *, *, *>,
        first: MutableState<*>,
        second: MutableState<*>,
        third: MutableState<*>
    ) {
        // The hard-coded 5 ties this constructor to the statement-marking branch.
        this.caseId = 5
        this.target = statement
        this.scope = scope
        this.extra = action
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Fixed to case 11. It stores non-state values in first and second, a String path and a
     * ChurchAssetLogFile, unlike most other layouts.
     */
    constructor(
        api: ChurchAssetsApi,
        path: String,
        logFile: ChurchAssetLogFile,
        scope: CoroutineScope,
        onSuccess: Function1<*, *>,
        onError: Function1<*, *>
    ) {
        // The hard-coded 11 ties this constructor to the asset-file branch. There the success
        // callback comes from third and the error callback from extra.
        this.caseId = 11
        this.target = api
        this.first = path
        this.second = logFile
        this.scope = scope
        this.third = onSuccess
        this.extra = onError
    }

    /**
     * Layout for cases 19 and 23. The nullable Long goes into scope, and branch 19 treats null as
     * "do nothing", which includes not calling onDone. The item in third is a PFBudget? for case
     * 19 and a budget id String for case 23.
     */
    constructor(
        value: Long?,
        repository: LedgerRepository,
        item: Any?,
        onDone: () -> Unit,
        first: MutableState<*>,
        second: MutableState<*>,
        caseId: Int
    ) {
        // Here scope does not hold a coroutine scope but the numeric value the branch acts on.
        this.caseId = caseId
        this.scope = value
        this.target = repository
        this.third = item
        this.extra = onDone
        this.first = first
        this.second = second
    }

    /**
     * Layout for case 3 and the fallback authentication branch. Both read a Context from target
     * and a String from third, and second carries either an AttendanceApi or a String.
     */
    constructor(
        scope: Any?,
        context: Context,
        second: Any?,
        third: String,
        extra: Any?,
        first: MutableState<*>,
        caseId: Int
    ) {
        // The caseId decides whether second is read as an AttendanceApi (case 3) or as a String
        // (fallback).
        this.caseId = caseId
        this.scope = scope
        this.target = context
        this.second = second
        this.third = third
        this.extra = extra
        this.first = first
    }

    /**
     * This layout and the three that follow differ only in parameter order. Each stores every
     * argument under the slot of the same name, so callers can pass values in the order most
     * convenient for them.
     */
    constructor(
        scope: Any?,
        target: Any?,
        extra: Any?,
        first: MutableState<*>,
        second: MutableState<*>,
        third: MutableState<*>,
        caseId: Int
    ) {
        // Assignment is by name, so parameter order has no effect on which slot a value lands in.
        this.caseId = caseId
        this.scope = scope
        this.target = target
        this.extra = extra
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * The same slots as the other layouts. Only the position of extra in the parameter list
     * differs.
     */
    constructor(
        scope: Any?,
        target: Any?,
        first: MutableState<*>,
        second: MutableState<*>,
        extra: Any?,
        third: MutableState<*>,
        caseId: Int
    ) {
        this.caseId = caseId
        this.scope = scope
        this.target = target
        this.first = first
        this.second = second
        this.extra = extra
        this.third = third
    }

    /**
     * The same slots again, with extra last before caseId.
     */
    constructor(
        scope: Any?,
        target: Any?,
        first: MutableState<*>,
        second: MutableState<*>,
        third: MutableState<*>,
        extra: Any?,
        caseId: Int
    ) {
        this.caseId = caseId
        this.scope = scope
        this.target = target
        this.first = first
        this.second = second
        this.third = third
        this.extra = extra
    }

    /**
     * This layout lets target and third hold non-state values such as a String id or a
     * StatementFile.
     */
    constructor(
        scope: Any?,
        first: MutableState<*>,
        second: MutableState<*>,
        target: Any?,
        third: Any?,
        extra: Any?,
        caseId: Int
    ) {
        this.caseId = caseId
        this.scope = scope
        this.first = first
        this.second = second
        this.target = target
        this.third = third
        this.extra = extra
    }

    /**
     * The generic casts such as MutableState<String> are unchecked: only the MutableState part is
     * verified when it is cast. A state holding the wrong value type fails later, at the point
     * where its value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // The branches run synchronously on the caller's thread. Any coroutine they launch runs
        // afterwards on its scope's dispatcher, so state set before a launch is visible before
        // that coroutine starts.
        when (caseId) {
            // Hands the SessionViewModel and four states, one of them a MutableIntState, to
            // FiscalYearStartSaver inside a new coroutine.
            0 -> {
                (scope as CoroutineScope).launch(
                    block = FiscalYearStartSaver(
                        target as SessionViewModel,
                        first as MutableState<String>,
                        second as MutableState<Boolean>,
                        third as MutableState<String?>,
                        extra as MutableIntState,
                        null
                    )
                )
            }
            // Same shape as case 0, but it passes the String from extra instead of an int state.
            1 -> {
                (scope as CoroutineScope).launch(
                    block = RefreshPollAction(
                        target as SessionViewModel,
                        extra as String,
                        first as MutableState<String>,
                        second as MutableState<Boolean>,
                        third as MutableState<String?>,
                        null
                    )
                )
            }
            // Clearing focus first dismisses the active text field before the input is read.
            2 -> {
                (scope as FocusManager).clearFocus()
                // Accepts either a bare token or a link carrying "token=...".
                var raw = (first as MutableState<String>).value.trim()
                // Example: "reset?token=abc123&lang=en" is cut after "token=" to "abc123&lang=en",
                // then at the first ampersand to "abc123". Input without "token=" is used whole
                // after trimming. Input ending in "token=" gives an empty token.
                val param = "token="
                val i = raw.indexOf(string = param)
                if (i != -1) {
                    raw = raw.substring(startIndex = i + param.length)
                    val end = raw.indexOf('&')
                    if (end != -1) raw = raw.substring(0, end)
                }
                val token = raw

                // The password is passed through untrimmed, unlike the token.
                val password = (second as MutableState<String>).value
                // StateSetter is built with selector 13 and the boolean state from third. It is
                // given to PasswordResetCoroutine as the success callback.
                val onSuccess = StateSetter(13, third as MutableState<Boolean>)

                // isLoading and errorMessage are set before the launch, so the UI shows the
                // loading state at once and drops any old error. The coroutine runs on
                // viewModelScope, so it is tied to the view model rather than to the caller's
                // scope.
                with(target as SessionViewModel) {
                    isLoading.value = true
                    errorMessage.value = null
                    viewModelScope.launch(
                        block = PasswordResetCoroutine(
                            this,
                            token,
                            password,
                            onSuccess,
                            extra as String,
                            null
                        )
                    )
                }
            }
            // Launches EventPosterLoader with the context, the API, two strings and the bitmap
            // state that receives its result.
            3 -> {
                (scope as CoroutineScope).launch(
                    block = EventPosterLoader(
                        target as Context,
                        second as AttendanceApi,
                        third as String,
                        extra as String,
                        first as MutableState<Bitmap?>,
                        null
                    )
                )
            }
            // Passes the membership status, the membership number and the boolean state from
            // first, second and third to MembershipLoadCoroutine, together with the API and
            // SharedPreferences.
            4 -> {
                (scope as CoroutineScope).launch(
                    block = MembershipLoadCoroutine(
                        target as AttendanceApi,
                        extra as SharedPreferences,
                        first as MutableState<MyStatusResponse?>,
                        second as MutableState<MembershipNumber?>,
                        third as MutableState<Boolean>,
                        null
                    )
                )
            }
            // The literal false is a fixed argument to MarkStatementCoroutine in this branch. The
            // statement and the three-argument action come from target and extra.
            5 -> (scope as CoroutineScope).launch(
                block = MarkStatementCoroutine(
                    extra as Function3<Int, String, Boolean, Boolean>,
                    target as FinanceSnapshotStatement,
                    false,
                    first as MutableState<Int?>,
                    second as MutableState<String?>,
                    third as MutableState<Boolean>,
                    null
                )
            )
            // Sets loading to true and clears the error before launching. A second invocation
            // before the coroutine finishes still starts a second submission, because nothing here
            // checks the loading flag.
            6 -> {
                val loading = first as MutableState<Boolean>
                loading.value = true
                val error = second as MutableState<String?>
                error.value = null
                (scope as CoroutineScope).launch(
                    block = SubmitReportCoroutine(
                        target as FinanceApi,
                        extra as (Any?) -> Unit,
                        third as MutableState<Boolean>,
                        error,
                        loading,
                        null
                    )
                )
            }
            // LoadStarted is written to the extra state right after launch returns. That can
            // happen before LoadCoroutine's block has started.
            7 -> {
                (scope as CoroutineScope).launch(
                    block = LoadCoroutine(
                        target as FinanceApi,
                        first as MutableState<List<StatementFile>>,
                        second as MutableState<Boolean>,
                        third as MutableState<String?>,
                        null
                    )
                )
                (extra as MutableState<Any?>).value = LoadStarted
            }
            // Marks the form as submitting before anything else, so the submitting flag is already
            // on when SubmitTransactionCoroutine starts.
            8 -> {
                val submitting = first as MutableState<Boolean>
                submitting.value = true
                // The entry id is read now, so later changes to the reason state do not affect
                // this submission.
                val id = (target as PettyCashFundEntry).id
                val reason = (second as MutableState<String>).value
                // SessionResultCallback with selector 2 wraps the close action, the submitting
                // state and the error state. It is the result handler given to the coroutine.
                val onResult = SessionResultCallback(
                    extra as () -> Unit,
                    submitting,
                    third as MutableState<String?>,
                    2
                )
                // In this case scope holds a PettyCashViewModel, not a CoroutineScope. The job
                // runs on its viewModelScope, which is cancelled when the view model is cleared.
                val viewModel = scope as PettyCashViewModel
                viewModel.viewModelScope.launch(
                    block = SubmitTransactionCoroutine(
                        viewModel,
                        id,
                        reason,
                        onResult,
                        null
                    )
                )
            }
            // Resets the two flags before launching ConfirmActionCoroutine, so a failure left from
            // an earlier attempt does not show during the new one.
            9 -> {
                val busy = first as MutableState<Boolean>
                busy.value = true
                val failed = second as MutableState<Boolean>
                failed.value = false
                (scope as CoroutineScope).launch(
                    block = ConfirmActionCoroutine(
                        target as Function2<StatementFile, Int, Unit>,
                        third as StatementFile,
                        extra as () -> Unit,
                        busy,
                        failed,
                        null
                    )
                )
            }
            // Passes the batch from extra, with the result, error and boolean states, to
            // StewardshipBatchSubmitJob.
            10 -> {
                (scope as CoroutineScope).launch(
                    block = StewardshipBatchSubmitJob(
                        target as FinanceApi,
                        extra as StewardshipBatch,
                        first as MutableState<StewardshipBatch?>,
                        second as MutableState<String?>,
                        third as MutableState<Boolean>,
                        null
                    )
                )
            }
            // Nothing is launched directly here. FinanceScreens.launchActionDefault receives the
            // scope, the success callback taking a Uri (from third), the error callback taking a
            // String (from extra), and the FilePathCoroutine to run.
            11 -> {
                FinanceScreens.launchActionDefault(
                    scope as CoroutineScope,
                    third as Function1<Uri, Unit>,
                    extra as Function1<String, Unit>,
                    FilePathCoroutine(
                        target as ChurchAssetsApi,
                        first as String,
                        second as ChurchAssetLogFile,
                        null
                    )
                )
            }
            12 -> {
                kindOptions
                // The error is cleared and the inputs are read even when the guard below skips the
                // launch.
                val error = first as MutableState<String?>
                error.value = null
                val kind = (second as MutableState<String>).value
                val bodyState = third as MutableState<String>
                // The body is trimmed before it is sent, so text made only of spaces becomes an
                // empty string.
                val body = bodyState.value.trim()
                val flagState = target as MutableState<Boolean>
                val flag = flagState.value
                // FinanceActionLambda with selector 27 gets the close action and the body, flag
                // and error states. It is the completion handler given to CareRequestCreateJob.
                val onSuccess = FinanceActionLambda(
                    extra as () -> Unit,
                    bodyState,
                    flagState,
                    error,
                    27
                )
                with(scope as MembershipViewModel) {
                    // Starts no new job while uploadingFlow is true, so repeated taps during an
                    // upload do nothing.
                    if (!uploadingFlow.value) {
                        viewModelScope.launch(
                            block = CareRequestCreateJob(
                                this,
                                kind,
                                body,
                                flag,
                                onSuccess,
                                null
                            )
                        )
                    }
                }
            }
            // Passes the MembershipApi, three nullable-string states and the String from extra to
            // ValidateAndSubmitSwappedLambda.
            13 -> {
                (scope as CoroutineScope).launch(
                    block = ValidateAndSubmitSwappedLambda(
                        target as MembershipApi,
                        first as MutableState<String?>,
                        second as MutableState<String?>,
                        extra as String,
                        third as MutableState<String?>,
                        null
                    )
                )
            }
            // The name is trimmed. The note is trimmed and becomes null when blank, so "  hi "
            // becomes "hi" and "   " becomes null.
            14 -> {
                val nameState = first as MutableState<String>
                val name = nameState.value.trim()
                val noteState = second as MutableState<String>
                val note = noteState.value.trim().takeIf { it.isNotBlank() }
                // TextFieldUpdater with selector 1 receives the list state, both input states and
                // the boolean state. It is the success handler for CreateNewcomerPrayerRequest.
                val onSuccess = TextFieldUpdater(
                    1,
                    third as MutableState<List<HouseholdMember3>?>,
                    nameState,
                    noteState,
                    extra as MutableState<Boolean>
                )
                // The String id in target is passed as the first value after the view model.
                with(scope as MembershipViewModel) {
                    viewModelScope.launch(
                        block = CreateNewcomerPrayerRequest(
                            this,
                            target as String,
                            name,
                            note,
                            onSuccess,
                            null
                        )
                    )
                }
            }
            // The count is read from a Float state and truncated toward zero, so 12.9 becomes 12.
            // A blank note is sent as null.
            15 -> {
                MinistryEventScreens.statusOptions
                val status = (first as MutableState<String>).value
                val count = (second as MutableState<Float>).value.toInt()
                val note = (third as MutableState<String>).value.ifBlank { null }
                // MinistryCallbacks with selector 10 wraps the close action and is passed to
                // UpdateEventStatusJob as its completion callback.
                val onDone = MinistryCallbacks(10, extra as () -> Unit)
                with(scope as MinistryViewModel) {
                    viewModelScope.launch(
                        block = UpdateEventStatusJob(
                            this,
                            target as String,
                            status,
                            count,
                            note,
                            onDone,
                            null
                        )
                    )
                }
            }
            // Precondition: a reason must be selected. A null reason state makes the !! throw
            // NullPointerException after the submitting flag has already been set.
            16 -> {
                ReportDialogs.reasons
                val submitting = first as MutableState<Boolean>
                submitting.value = true
                val failed = second as MutableState<Boolean>
                failed.value = false
                val reason = (third as MutableState<String?>).value!!
                val details = (target as MutableState<String?>).value
                (scope as Function3<String, String?, WeeklyReportActions, Unit>).invoke(
                    reason,
                    details,
                    WeeklyReportActions(submitting, extra as MutableState<Boolean>, failed, 10)
                )
            }
            // Runs synchronously on the caller's thread. It resets both file states through
            // PersonalAlleFen.resetStates before writing.
            17 -> {
                val repository = scope as LedgerRepository
                val exported = first as MutableState<File?>
                PersonalAlleFen.resetStates(exported, second as MutableState<File?>)
                // The CSV goes into a "personalfinance" folder under the app cache directory. If
                // mkdirs cannot create the folder, writeText throws and the catch below handles
                // it.
                val exportDir = File((target as Context).cacheDir, "personalfinance")
                exportDir.mkdirs()
                // BASIC_ISO_DATE gives an eight-digit year, month and day stamp. A second export
                // on the same day overwrites the earlier file, because writeText replaces its
                // contents.
                val file = File(
                    exportDir,
                    "Brightfield-Finance-${
                        LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE)
                    }.csv"
                )
                // exported is set only after the write succeeds, so a failed write never publishes
                // a partial file.
                try {
                    file.writeText(PFExporter.exportCsv(repository.ledger))
                    exported.value = file
                } catch (e: Exception) {
                    // Cancellation is rethrown, so only other failures become the user-facing
                    // message and the flag in extra.
                    if (e is CancellationException) throw e
                    (third as MutableState<String?>).value = "The file could not be created."
                    (extra as MutableState<Boolean>).value = true
                }
            }
            // The ledger is replaced with a PFSnapshot built from only the current currency code.
            // Every other field takes its constructor default, so the currency survives the erase.
            18 -> {
                val repository = scope as LedgerRepository
                val currencyCode = repository.ledger.currencyCode
                repository.update { PFSnapshot(currencyCode = currencyCode) }
                // After the wipe, both file states are reset and the dialog flags are cleared. The
                // message state receives the confirmation text.
                PersonalAlleFen.resetStates(first as MutableState<File?>, second as MutableState<File?>)
                (third as MutableState<Boolean>).value = false
                (target as MutableState<String?>).value = "All data was erased."
                (extra as MutableState<Boolean>).value = false
            }
            // A null limit skips the whole branch, including the close callback.
            19 -> {
                val limit = scope as Long?
                if (limit != null) {
                    // With no existing budget, a new one is built from the name and category
                    // states, a random UUID and the current time in milliseconds. With an existing
                    // budget, its id and creation time are kept.
                    var budget = third as PFBudget?
                    if (budget == null) {
                        val name = (first as MutableState<String>).value
                        val category = (second as MutableState<String>).value
                        val id = UUID.randomUUID().toString()
                        val createdAt = System.currentTimeMillis()
                        budget = PFBudget(id, name, category, limit, createdAt)
                    }
                    (target as LedgerRepository).update(
                        GoalUpdate(budget.copy(limitMinor = limit), 0)
                    )
                    (extra as () -> Unit).invoke()
                }
            }
            // A null return from addCategory leads to the error state. The message comes from
            // validating the name against the snapshot in extra, not against the repository's
            // ledger.
            20 -> {
                val nameState = first as MutableState<String>
                val name = nameState.value
                val kind = target as TransactionKind
                if ((scope as LedgerRepository).addCategory(name, kind) == null) {
                    (second as MutableState<String?>).value =
                        (extra as PFSnapshot).validateCategoryName(nameState.value, null, kind)
                }
                (third as MutableState<String?>).value = null
            }
            // The stored kind is a String. TransactionKind.valueOf throws IllegalArgumentException
            // when it is not an exact constant name.
            21 -> {
                val nameState = first as MutableState<String>
                val name = nameState.value
                val repository = scope as LedgerRepository
                val category = target as CustomCategory
                val ledger = repository.ledger
                val kind = category.kind
                val id = category.id
                var updated = false
                // The name is checked against the repository's current ledger, excluding the
                // category's own id. The update runs only when that check returns null, and it
                // receives the trimmed name along with the old name.
                if (ledger.validateCategoryName(name, id, TransactionKind.valueOf(kind)) == null) {
                    updated = repository.update(
                        OverviewOnBack(category, name.trim(), category.name, 2)
                    )
                }
                // The error is set when the validation fails or when update returns false. The
                // message is computed against the snapshot in extra, which can differ from the
                // ledger checked above.
                if (!updated) {
                    (second as MutableState<String?>).value =
                        (extra as PFSnapshot).validateCategoryName(
                            nameState.value, id, TransactionKind.valueOf(kind)
                        )
                }
                (third as MutableState<String?>).value = null
            }
            // Switching kind keeps the chosen category only when it exists for the new kind.
            // Otherwise the category becomes the kind's first default and the third state is
            // cleared.
            22 -> {
                val kind = scope as TransactionKind
                (first as MutableState<TransactionKind?>).value = kind
                val names = (target as PFSnapshot).categoryNamesFor(kind)
                val category = second as MutableState<String?>
                if (!names.contains(category.value)) {
                    // Indexing [0] throws if defaultCategories() returns an empty list for this
                    // kind.
                    category.value = kind.defaultCategories()[0]
                    (third as MutableState<String?>).value = null
                }
                // For any kind other than EXPENSE, the extra state is cleared.
                if (kind != TransactionKind.EXPENSE) {
                    (extra as MutableState<Any?>).value = null
                }
            }
            // A null timestamp in scope skips the contribution and the close callback.
            23 -> {
                (scope as Long?)?.let {
                    // The amount is read as a Number and converted with toLong, so a fractional
                    // value such as 2.5 becomes 2.
                    val amount = (first as MutableState<Number>).value.toLong()
                    val label = (second as MutableState<String>).value.trim()
                    (target as LedgerRepository).update(
                        NoteUpdate(
                            PFContribution(
                                budgetId = third as String,
                                contributorLabel = label,
                                amountMinor = amount,
                                contributedAt = it
                            ),
                            0
                        )
                    )
                    (extra as () -> Unit).invoke()
                }
            }
            else -> tryAuthenticate(
                scope as AppLockState,
                target as Context,
                second as String,
                third as String,
                extra as ManagedActivityResultLauncher<String, Uri?>,
                first as MutableState<Boolean>
            )
        }
    }
}
