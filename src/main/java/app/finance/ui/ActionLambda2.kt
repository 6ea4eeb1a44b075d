/*
 * Turns one of many screen actions into a single no-argument function object. Each constructor
 * packs the values an action needs into nine untyped fields and either fixes the case number or
 * takes it from the caller. invoke switches on that number, casts the fields back to the types its
 * branch expects and runs that branch. Most branches first reset Compose state synchronously, such
 * as clearing an error string or raising a loading flag, and then launch a coroutine on a captured
 * CoroutineScope whose block receives the state holders. A few branches work synchronously
 * instead: 7 validates a category name, 13 and 23 read text states and hand plain values to a
 * captured receiver, and the fallback branch saves a debt record through a LedgerRepository. The
 * same field carries different kinds of value in different cases, so a constructor's slot
 * assignments and the casts in the matching branch must be changed together.
 */
package app.finance.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.attendance.CreateOrganizationLiveIssuesAction
import app.attendance.DeleteQuestionWithWarning2Continuation
import app.attendance.RemoveImportMappingContinuation
import app.attendance.UpdateDraftQuestion2Continuation
import app.attendance.api.AttendanceApi
import app.attendance2.CheckInViewModel
import app.devotional.UploadDevotionalWorkspaceTask
import app.finance.api.EncodedPayload
import app.finance.api.FinanceApi
import app.finance.model.DebtKind
import app.finance.model.DebtRecord
import app.finance.screens.RestoreBackupJob
import app.finance.ui2.DashboardLoadCoroutine
import app.finance.ui2.FinanceActionHandler
import app.finance.ui2.ReleaseImportTask
import app.finance.ui3.ActionItem
import app.finance.ui3.AddAttendanceQuestion2Continuation
import app.finance.ui3.CacheKeys
import app.finance.ui3.ChurchAddTextInfoBlockContinuation
import app.finance.ui3.ChurchCategoriesState
import app.finance.ui3.DirectPaymentDetailScreen
import app.finance.ui3.ForeignExchangeMatchAction
import app.finance.ui3.JsonListEditor
import app.finance.ui3.PromoteToLiveContinuation
import app.finance.ui3.RecurringPaymentEndAction
import app.finance.ui3.RefreshAfterSave2Continuation
import app.finance.ui3.StewardshipStatementContinuation
import app.finance.ui3.UploadBackupMutableStateLaunch
import app.finance.ui3.loadOnce
import app.finance.update.LedgerRepository
import app.finance.update.LinkUpdate
import app.management.ui.CaptureVisitorForm2Continuation
import app.management.ui.CaptureVisitorForm4Continuation
import app.management.ui.ChurchAssetsApi
import app.management.ui.OpenAnswerRecordContinuation
import app.management.ui.PlanningLetter
import app.management.ui.RotaReminderSettings
import app.management.ui.RunOrganizationsGetContinuation
import app.management.ui.SharePdfLetter
import app.management2.LeadershipViewModel
import app.ministry.MinistryViewModel
import app.ministry.SetBudgetPollWindowHoursContinuation
import app.network.service.MembershipApi
import app.notifications.SessionViewModel
import app.ui.church.launchLoadMembership
import attendance.model.AttendanceMemberSearchResult
import com.melvaza.churchos.finance.model.ForeignExchangeRecord
import com.melvaza.churchos.finance.model.ForeignExchangeSuggestion
import com.melvaza.churchos.finance.model.RecurringPaymentTemplate
import com.melvaza.churchos.finance.model.StewardshipDonor
import com.melvaza.churchos.membership.model.BaptismClassCreatePayload
import com.melvaza.churchos.ministry.model.parseBudgetPollWindowHours
import com.melvaza.churchos.network.APIClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click handler shared by several screens: [caseIndex] selects the action,
 * the other fields hold the values that action captured.
 */
class ActionLambda2 : () -> Any? {
    /**
     * Chooses the branch in invoke. Only 0 through 27 have their own branches. Every other value,
     * including the 28 set by the debt constructor, reaches the else branch, so an index outside
     * that range is read with the debt-save layout.
     */
    @JvmField val caseIndex: Int
    /**
     * Typed Any? because its content depends on the case. It holds a CoroutineScope in most
     * branches, but an ActionItem in 7 and 8, a J6.j_2 in 13, a PlanningLetter in 22, a
     * one-argument function in 23, a MinistryViewModel in 26 and a nullable Long date in the else
     * branch. The other fields likewise hold whatever that case's constructor put there, whatever
     * their names suggest.
     */
    @JvmField val scope: Any?
    @JvmField val primaryState: Any?
    @JvmField val secondaryState: Any?
    @JvmField val tertiaryState: Any?
    @JvmField val quaternaryState: Any?
    @JvmField val client: Any?
    @JvmField val label: Any?
    @JvmField val callback: Any?

    constructor(
        caseIndex: Int,
        coroutineScope: CoroutineScope,
        client: Any?,
        label: Any?,
        callback: Any?,
        primaryState: MutableState<*>,
        secondaryState: MutableState<*>,
        tertiaryState: MutableState<*>,
        quaternaryState: MutableState<*>
    ) {
        // Constructor with the case chosen by the caller; each argument lands in the field of the
        // same name. The states are typed as MutableState here, but invoke may cast a slot to
        // MutableIntState, which succeeds only when the caller passed one. The caseIndex must
        // therefore match the layout its branch reads.
        this.caseIndex = caseIndex
        this.scope = coroutineScope
        this.primaryState = primaryState
        this.client = client
        this.label = label
        this.callback = callback
        this.secondaryState = secondaryState
        this.tertiaryState = tertiaryState
        this.quaternaryState = quaternaryState
    }

    /**
     * Fixed to case 1. The view model goes into client, and two MutableIntState holders go into
     * quaternaryState and label, matching the casts in that branch.
     */
    constructor(
        coroutineScope: CoroutineScope,
        viewModel: SessionViewModel,
        primaryState: MutableState<*>,
        secondaryState: MutableState<*>,
        tertiaryState: MutableState<*>,
        quaternaryState: androidx.compose.runtime.MutableIntState,
        label: androidx.compose.runtime.MutableIntState,
        callback: MutableState<*>
    ) {
        this.caseIndex = 1
        this.scope = coroutineScope
        this.client = viewModel
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        this.tertiaryState = tertiaryState
        this.quaternaryState = quaternaryState
        this.label = label
        this.callback = callback
    }

    /**
     * Fixed to case 22. Unlike most constructors, it keeps the CoroutineScope in callback, the
     * PlanningLetter in scope and the Context in quaternaryState, and case 22 reads the slots in
     * that swapped arrangement.
     */
    constructor(
        coroutineScope: CoroutineScope,
        context: Context,
        apiClient: APIClient,
        letter: PlanningLetter,
        label: String,
        primaryState: MutableState<*>,
        secondaryState: MutableState<*>,
        tertiaryState: MutableState<*>
    ) {
        this.caseIndex = 22
        this.scope = letter
        this.callback = coroutineScope
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        this.client = apiClient
        this.label = label
        this.quaternaryState = context
        this.tertiaryState = tertiaryState
    }

    /**
     * Fixed to case 2. The second String is stored in tertiaryState and the Context in callback,
     * which is where that branch reads them.
     */
    constructor(
        coroutineScope: CoroutineScope,
        apiClient: APIClient,
        label: String,
        tertiaryState: String,
        context: Context,
        primaryState: MutableState<*>,
        secondaryState: MutableState<*>,
        quaternaryState: androidx.compose.runtime.MutableIntState
    ) {
        this.caseIndex = 2
        this.scope = coroutineScope
        this.client = apiClient
        this.label = label
        this.tertiaryState = tertiaryState
        this.callback = context
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        this.quaternaryState = quaternaryState
    }

    /**
     * Fixed to case 18, with the ChurchAssetsApi stored in callback and the second String in
     * quaternaryState.
     */
    constructor(
        coroutineScope: CoroutineScope,
        assetsApi: ChurchAssetsApi,
        apiClient: APIClient,
        label: String,
        quaternaryState: String,
        primaryState: MutableState<*>,
        secondaryState: MutableState<*>,
        tertiaryState: MutableState<*>
    ) {
        this.caseIndex = 18
        this.scope = coroutineScope
        this.callback = assetsApi
        this.client = apiClient
        this.label = label
        this.quaternaryState = quaternaryState
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        this.tertiaryState = tertiaryState
    }

    /**
     * Case chosen by the caller, with String slots in label, tertiaryState and quaternaryState.
     * The layout fits what case 3 reads, where primaryState and secondaryState carry a view model
     * and a search result rather than states.
     */
    constructor(
        coroutineScope: CoroutineScope,
        primaryState: Any?,
        secondaryState: Any?,
        label: String,
        tertiaryState: String,
        client: Any?,
        callback: Any?,
        quaternaryState: String,
        caseIndex: Int
    ) {
        this.caseIndex = caseIndex
        this.scope = coroutineScope
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        this.label = label
        this.tertiaryState = tertiaryState
        this.client = client
        this.callback = callback
        this.quaternaryState = quaternaryState
    }

    /**
     * Fixed to case 19. onDone goes into callback and the ChurchAssetsApi into client.
     */
    constructor(
        coroutineScope: CoroutineScope,
        primaryState: MutableState<*>,
        onDone: () -> Any?,
        assetsApi: ChurchAssetsApi,
        label: String,
        secondaryState: MutableState<*>,
        tertiaryState: MutableState<*>,
        quaternaryState: MutableState<*>
    ) {
        this.caseIndex = 19
        this.scope = coroutineScope
        this.primaryState = primaryState
        this.callback = onDone
        this.client = assetsApi
        this.label = label
        this.secondaryState = secondaryState
        this.tertiaryState = tertiaryState
        this.quaternaryState = quaternaryState
    }

    /**
     * Fixed to case 12. The one-argument submit function is stored in client and the completion
     * callback in callback.
     */
    constructor(
        coroutineScope: CoroutineScope,
        primaryState: MutableState<*>,
        onSubmit: Function1<*, *>,
        label: String,
        onDone: () -> Any?,
        quaternaryState: String,
        secondaryState: MutableState<*>,
        tertiaryState: MutableState<*>
    ) {
        this.caseIndex = 12
        this.scope = coroutineScope
        this.primaryState = primaryState
        this.client = onSubmit
        this.label = label
        this.callback = onDone
        this.quaternaryState = quaternaryState
        this.secondaryState = secondaryState
        this.tertiaryState = tertiaryState
    }

    /**
     * Fixed to case 11. It stores the record in label and the suggestion in quaternaryState, which
     * that branch casts back to ForeignExchangeRecord and ForeignExchangeSuggestion.
     */
    constructor(
        coroutineScope: CoroutineScope,
        primaryState: MutableState<*>,
        financeApi: FinanceApi,
        record: ForeignExchangeRecord,
        suggestion: ForeignExchangeSuggestion,
        onDone: () -> Any?,
        secondaryState: MutableState<*>,
        tertiaryState: MutableState<*>
    ) {
        this.caseIndex = 11
        this.scope = coroutineScope
        this.primaryState = primaryState
        this.client = financeApi
        this.label = record
        this.quaternaryState = suggestion
        this.callback = onDone
        this.secondaryState = secondaryState
        this.tertiaryState = tertiaryState
    }

    /**
     * Fixed to case 17. The FinanceApi is stored in tertiaryState, a plain String in client and
     * the Context in quaternaryState.
     */
    constructor(
        coroutineScope: CoroutineScope,
        primaryState: MutableState<*>,
        secondaryState: MutableState<*>,
        financeApi: FinanceApi,
        label: String,
        client: String,
        onResult: Function1<*, *>,
        context: Context
    ) {
        this.caseIndex = 17
        this.scope = coroutineScope
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        this.tertiaryState = financeApi
        this.label = label
        this.client = client
        this.callback = onResult
        this.quaternaryState = context
    }

    /**
     * Case chosen by the caller. All four state slots are typed as MutableState and label as
     * String, while client and callback stay untyped for the branch to cast.
     */
    constructor(
        coroutineScope: CoroutineScope,
        primaryState: MutableState<*>,
        secondaryState: MutableState<*>,
        client: Any?,
        callback: Any?,
        label: String,
        tertiaryState: MutableState<*>,
        quaternaryState: MutableState<*>,
        caseIndex: Int
    ) {
        this.caseIndex = caseIndex
        this.scope = coroutineScope
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        this.client = client
        this.callback = callback
        this.label = label
        this.tertiaryState = tertiaryState
        this.quaternaryState = quaternaryState
    }

    /**
     * Debt-save constructor. It sets caseIndex to 28, which has no branch of its own, so invoke
     * runs the else branch. The amount goes into tertiaryState, the date into scope, the existing
     * record into client, its id into label and the repository into quaternaryState. A null amount
     * or date makes invoking do nothing.
     */
    constructor(
        amount: Double?,
        dateMillis: Long?,
        existing: DebtRecord?,
        existingId: Long?,
        repository: LedgerRepository,
        onSaved: () -> Any?,
        nameState: MutableState<*>,
        kindState: MutableState<*>
    ) {
        this.caseIndex = 28
        this.tertiaryState = amount
        this.scope = dateMillis
        this.client = existing
        this.label = existingId
        this.quaternaryState = repository
        this.callback = onSaved
        this.primaryState = nameState
        this.secondaryState = kindState
    }

    /**
     * Case chosen by the caller with scope left untyped. It serves branches whose scope slot holds
     * something other than a coroutine scope, such as the ActionItem of case 7 or the receivers of
     * cases 13 and 23.
     */
    constructor(
        scope: Any?,
        primaryState: MutableState<*>,
        secondaryState: MutableState<*>,
        tertiaryState: Any?,
        client: Any?,
        label: Any?,
        callback: Any?,
        quaternaryState: Any?,
        caseIndex: Int
    ) {
        this.caseIndex = caseIndex
        this.scope = scope
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        this.tertiaryState = tertiaryState
        this.client = client
        this.label = label
        this.callback = callback
        this.quaternaryState = quaternaryState
    }

    /**
     * Fixed to case 16. The error message shown for unusable input is kept in label, the result
     * state in callback and the MutableIntState in quaternaryState.
     */
    constructor(
        errorMessage: String,
        coroutineScope: CoroutineScope,
        primaryState: MutableState<*>,
        secondaryState: MutableState<*>,
        tertiaryState: MutableState<*>,
        financeApi: FinanceApi,
        quaternaryState: androidx.compose.runtime.MutableIntState,
        callback: MutableState<*>
    ) {
        this.caseIndex = 16
        this.label = errorMessage
        this.scope = coroutineScope
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        this.tertiaryState = tertiaryState
        this.client = financeApi
        this.quaternaryState = quaternaryState
        this.callback = callback
    }

    /**
     * Fixed to case 26 and takes no CoroutineScope. The MinistryViewModel sits in scope, the
     * proposal id in label and the fallback error text in client. Another String sits in callback,
     * and that branch passes it first to FinanceActionHandler.
     */
    constructor(
        viewModel: MinistryViewModel,
        proposalId: String,
        fallbackError: String,
        primaryState: MutableState<*>,
        secondaryState: MutableState<*>,
        callback: String,
        tertiaryState: MutableState<*>,
        quaternaryState: MutableState<*>
    ) {
        this.caseIndex = 26
        this.scope = viewModel
        this.label = proposalId
        this.client = fallbackError
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        this.callback = callback
        this.tertiaryState = tertiaryState
        this.quaternaryState = quaternaryState
    }

    /**
     * Fixed to case 10, with the RecurringPaymentTemplate stored in callback.
     */
    constructor(
        primaryState: MutableState<*>,
        financeApi: FinanceApi,
        template: RecurringPaymentTemplate,
        coroutineScope: CoroutineScope,
        secondaryState: MutableState<*>,
        tertiaryState: MutableState<*>,
        label: String,
        quaternaryState: MutableState<*>
    ) {
        this.caseIndex = 10
        this.primaryState = primaryState
        this.client = financeApi
        this.callback = template
        this.scope = coroutineScope
        this.secondaryState = secondaryState
        this.tertiaryState = tertiaryState
        this.label = label
        this.quaternaryState = quaternaryState
    }

    /**
     * Fixed to case 8. The ActionItem goes into scope, the CoroutineScope into client and the
     * FinanceApi into callback.
     */
    constructor(
        primaryState: MutableState<*>,
        item: ActionItem,
        name: String,
        coroutineScope: CoroutineScope,
        secondaryState: MutableState<*>,
        financeApi: FinanceApi,
        tertiaryState: MutableState<*>,
        quaternaryState: MutableState<*>
    ) {
        this.caseIndex = 8
        this.primaryState = primaryState
        this.scope = item
        this.label = name
        this.client = coroutineScope
        this.secondaryState = secondaryState
        this.callback = financeApi
        this.tertiaryState = tertiaryState
        this.quaternaryState = quaternaryState
    }

    /**
     * Fixed to case 27. Here client and label are states, read as a busy flag and an error text in
     * that branch, and the LedgerRepository sits in callback.
     */
    constructor(
        primaryState: MutableState<*>,
        coroutineScope: CoroutineScope,
        secondaryState: MutableState<*>,
        tertiaryState: MutableState<*>,
        client: MutableState<*>,
        label: MutableState<*>,
        repository: LedgerRepository,
        quaternaryState: MutableState<*>
    ) {
        this.caseIndex = 27
        this.primaryState = primaryState
        this.scope = coroutineScope
        this.secondaryState = secondaryState
        this.tertiaryState = tertiaryState
        this.client = client
        this.label = label
        this.callback = repository
        this.quaternaryState = quaternaryState
    }

    /**
     * Fixed to case 25. The second String is kept in quaternaryState and the completion callback
     * in callback.
     */
    constructor(
        primaryState: MutableState<*>,
        coroutineScope: CoroutineScope,
        apiClient: APIClient,
        label: String,
        quaternaryState: String,
        onDone: () -> Any?,
        secondaryState: MutableState<*>,
        tertiaryState: MutableState<*>
    ) {
        this.caseIndex = 25
        this.primaryState = primaryState
        this.scope = coroutineScope
        this.client = apiClient
        this.label = label
        this.quaternaryState = quaternaryState
        this.callback = onDone
        this.secondaryState = secondaryState
        this.tertiaryState = tertiaryState
    }

    /**
     * Case chosen by the caller, taking primaryState first. All four state slots must be
     * MutableState and label a String.
     */
    constructor(
        primaryState: MutableState<*>,
        coroutineScope: CoroutineScope,
        client: Any?,
        label: String,
        callback: Any?,
        secondaryState: MutableState<*>,
        tertiaryState: MutableState<*>,
        quaternaryState: MutableState<*>,
        caseIndex: Int
    ) {
        this.caseIndex = caseIndex
        this.primaryState = primaryState
        this.scope = coroutineScope
        this.client = client
        this.label = label
        this.callback = callback
        this.secondaryState = secondaryState
        this.tertiaryState = tertiaryState
        this.quaternaryState = quaternaryState
    }

    /**
     * Runs the action selected by caseIndex, and every branch, including the early exits, returns
     * Unit. The generic parts of the casts are unchecked, so a holder of the wrong element type is
     * accepted here and fails only where a value is later read. A wrong class fails at once with
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): Any? {
        // No branch catches exceptions, so a failed cast or anything thrown synchronously
        // propagates to whoever invoked the action.
        when (this.caseIndex) {
            // Lowers the Boolean in primaryState before launching, so the change is visible as
            // soon as the click returns rather than after the coroutine starts. The remaining
            // slots pass straight to the block.
            0 -> {
                (primaryState as MutableState<Boolean>).value = false
                val apiClient = client as APIClient
                val coroutineScope = scope as CoroutineScope
                // launch returns at once. The block runs on the scope's dispatcher and does not
                // run if the scope is already cancelled, so nothing in this branch waits for its
                // result.
                coroutineScope.launch(block = GetPettyCashListContinuation(
                    apiClient,
                    label as String,
                    callback as () -> Unit,
                    secondaryState as MutableState<Any?>,
                    tertiaryState as MutableState<Any?>,
                    quaternaryState as androidx.compose.runtime.MutableIntState,
                    null
                ))
                return Unit
            }
            // Touches no state itself. All six holders go to DashboardLoadCoroutine, which
            // receives label as a MutableIntState in this case.
            1 -> {
                val viewModel = client as SessionViewModel
                val coroutineScope = scope as CoroutineScope
                coroutineScope.launch(block = DashboardLoadCoroutine(
                    viewModel,
                    primaryState as MutableState<Any?>,
                    secondaryState as MutableState<Any?>,
                    tertiaryState as MutableState<Any?>,
                    quaternaryState as androidx.compose.runtime.MutableIntState,
                    label as androidx.compose.runtime.MutableIntState,
                    callback as MutableState<Any?>,
                    null
                ))
                return Unit
            }
            2 -> {
                val coroutineScope = scope as CoroutineScope
                val apiClient = client as APIClient
                val labelText = label as String
                val tertiaryText = tertiaryState as String
                // The Context comes from the callback slot, which is where the case-2 constructor
                // places it.
                val context = callback as Context
                val firstState = primaryState as MutableState<Any?>
                val secondState = secondaryState as MutableState<Any?>
                val countState = quaternaryState as androidx.compose.runtime.MutableIntState
                coroutineScope.launch(block = ReleaseImportTask(
                    apiClient,
                    labelText,
                    tertiaryText,
                    context,
                    firstState,
                    secondState,
                    countState,
                    null
                ))
                return Unit
            }
            // No state is reset here. The view model, search result, three strings and result
            // callback are cast and passed to the block in an order that differs from the slot
            // order.
            3 -> {
                val viewModel = primaryState as CheckInViewModel
                val onResult = callback as (Any?) -> Unit
                val quaternaryText = quaternaryState as String
                val searchResult = secondaryState as AttendanceMemberSearchResult
                val labelText = label as String
                val tertiaryText = tertiaryState as String
                val clientText = client as String
                (scope as CoroutineScope).launch(block = UpdateDraftQuestion2Continuation(
                    viewModel,
                    searchResult,
                    labelText,
                    tertiaryText,
                    clientText,
                    onResult,
                    quaternaryText,
                    null
                ))
                return Unit
            }
            4 -> {
                val coroutineScope = scope as CoroutineScope
                val viewModel = tertiaryState as CheckInViewModel
                val loadingState = primaryState as MutableState<Boolean>
                // Loading is raised and the error cleared before launch, so both changes are
                // visible as soon as the click returns, whatever the block later does.
                loadingState.value = true
                val errorState = secondaryState as MutableState<String?>
                errorState.value = null
                val onResult = client as (Any?) -> Unit
                val labelText = label as String
                val callbackText = callback as String
                val quaternaryText = quaternaryState as String
                // Besides the captured values, the block receives the fixed action string "open".
                coroutineScope.launch(block = DeleteQuestionWithWarning2Continuation(
                    viewModel,
                    "open",
                    onResult,
                    labelText,
                    callbackText,
                    quaternaryText,
                    loadingState,
                    errorState,
                    null
                ))
                return Unit
            }
            5 -> {
                (primaryState as MutableState<String?>).value = null
                // Only the error text in primaryState is cleared; this case sets no loading flag.
                val viewModel = secondaryState as CheckInViewModel
                val callbackText = callback as String
                val quaternaryText = quaternaryState as String
                val labelText = label as String
                val tertiaryText = tertiaryState as String
                val onResult = client as (Any?) -> Unit
                (scope as CoroutineScope).launch(block = RemoveImportMappingContinuation(
                    viewModel,
                    labelText,
                    tertiaryText,
                    onResult,
                    callbackText,
                    quaternaryText,
                    null
                ))
                return Unit
            }
            6 -> {
                // The value is read once at click time. When it is null the branch does nothing at
                // all, not even raising the loading flag, and later changes to primaryState do not
                // reach a block already launched.
                val existing = (primaryState as MutableState<String?>).value
                if (existing != null) {
                    val loadingState = secondaryState as MutableState<Boolean>
                    loadingState.value = true
                    val tertiary = tertiaryState as MutableState<Any?>
                    val quaternary = quaternaryState as MutableState<Any?>
                    val attendanceApi = client as AttendanceApi
                    val entries = callback as x6.b_2
                    val labelText = label as String
                    (scope as CoroutineScope).launch(block = CreateOrganizationLiveIssuesAction(
                        attendanceApi,
                        existing,
                        entries,
                        labelText,
                        tertiary,
                        quaternary,
                        loadingState,
                        null
                    ))
                }
                return Unit
            }
            7 -> {
                // Reads and trims the entered name. The error in secondaryState is then cleared,
                // so a valid name leaves no stale message there.
                val name = (primaryState as MutableState<String>).value.trim()
                (secondaryState as MutableState<String?>).value = null
                val customState = tertiaryState as MutableState<ChurchCategoriesState?>
                val item = scope as ActionItem
                // Custom names for this item come from the categories state, keyed by the item. A
                // null state or a missing key gives an empty list, so only the defaults are
                // checked.
                val custom = customState.value?.lists?.get(item) as List<String>? ?: emptyList()
                // The checks run in order and the first failure wins: empty, longer than 30
                // characters, the CacheKeys.periodPrefixRegex check, then a case-insensitive match
                // against the item's defaults plus its custom names. For example, a 31-character
                // name gets only the length message, and "rent" is refused when "Rent" is already
                // listed.
                val trimmed = name.trim()
                // Validates the new category name against built-in and custom categories
                val error: String? = if (trimmed.isEmpty()) {
                    "Enter a name for the category."
                } else if (trimmed.length > 30) {
                    "Use 30 characters or fewer."
                } else if (CacheKeys.periodPrefixRegex.a(trimmed)) {
                    "Budget codes come from the budget. Add the line to the budget instead."
                } else if ((item.defaultCategories + custom).any { it.equals(trimmed, ignoreCase = true) }) {
                    "That category already exists."
                } else {
                    null
                }
                // This error state comes from client and is a different holder from the
                // secondaryState one cleared above. A failed check writes its message here and
                // stops without any request.
                val errorState = client as MutableState<String?>
                if (error != null) {
                    errorState.value = error
                } else {
                    // On success, an editor for the item and name is built with 0 as its third
                    // argument. loadOnce receives the scope from label, the FinanceApi from
                    // quaternaryState, this error state and the categories state.
                    val edit = JsonListEditor(item, name, 0)
                    loadOnce(
                        label as CoroutineScope,
                        callback as MutableState<Any?>,
                        quaternaryState as FinanceApi,
                        errorState,
                        customState,
                        edit
                    )
                }
                return Unit
            }
            8 -> {
                (primaryState as MutableState<String?>).value = null
                // Builds the same editor as case 7, but with 1 as its third argument and with no
                // name validation; the label string is used as given. The scope comes from client
                // and the FinanceApi from callback.
                val edit = JsonListEditor(scope as ActionItem, label as String, 1)
                loadOnce(
                    client as CoroutineScope,
                    secondaryState as MutableState<Any?>,
                    callback as FinanceApi,
                    tertiaryState as MutableState<Any?>,
                    quaternaryState as MutableState<Any?>,
                    edit
                )
                return Unit
            }
            9 -> {
                (primaryState as MutableState<String?>).value = null
                // The error text is cleared first. The block then gets the FinanceApi, the label
                // and callback strings, and the other three states.
                val tertiary = tertiaryState as MutableState<Any?>
                val quaternary = quaternaryState as MutableState<Any?>
                val financeApi = client as FinanceApi
                val labelText = label as String
                val callbackText = callback as String
                val secondary = secondaryState as MutableState<Any?>
                (scope as CoroutineScope).launch(
                    block = ChurchAddTextInfoBlockContinuation(
                        financeApi,
                        labelText,
                        callbackText,
                        secondary,
                        tertiary,
                        quaternary,
                        null
                    )
                )
                return Unit
            }
            10 -> {
                (primaryState as MutableState<String?>).value = null
                val template = callback as RecurringPaymentTemplate
                val financeApi = client as FinanceApi
                // The end action wraps the API and template. launchLoad receives it together with
                // the scope, so this branch does not call launch itself.
                val endAction = RecurringPaymentEndAction(financeApi, template, null)
                DirectPaymentDetailScreen.launchLoad(
                    scope as CoroutineScope,
                    secondaryState as MutableState<Any?>,
                    tertiaryState as MutableState<Any?>,
                    label as String,
                    financeApi,
                    quaternaryState as MutableState<Any?>,
                    endAction
                )
                return Unit
            }
            11 -> {
                // The loading holder raised here is passed to the block as its last state
                // argument, alongside the record, the suggestion, onDone and the other two states.
                val loadingState = primaryState as MutableState<Boolean>
                loadingState.value = true
                val record = label as ForeignExchangeRecord
                val tertiary = tertiaryState as MutableState<Any?>
                val financeApi = client as FinanceApi
                val suggestion = quaternaryState as ForeignExchangeSuggestion
                val onDone = callback as () -> Unit
                val secondary = secondaryState as MutableState<Any?>
                (scope as CoroutineScope).launch(
                    block = ForeignExchangeMatchAction(
                        financeApi,
                        record,
                        suggestion,
                        onDone,
                        secondary,
                        tertiary,
                        loadingState,
                        null
                    )
                )
                return Unit
            }
            12 -> {
                // Follows case 11's pattern: loading is raised before launch. The submit function,
                // label, onDone and quaternary string are passed with the three states.
                val loadingState = primaryState as MutableState<Boolean>
                loadingState.value = true
                val secondary = secondaryState as MutableState<Any?>
                val tertiary = tertiaryState as MutableState<Any?>
                val onSubmit = client as (Any?) -> Unit
                val labelText = label as String
                val onDone = callback as () -> Unit
                val quaternaryText = quaternaryState as String
                (scope as CoroutineScope).launch(
                    block = RefreshAfterSave2Continuation(
                        onSubmit,
                        labelText,
                        onDone,
                        quaternaryText,
                        secondary,
                        tertiary,
                        loadingState,
                        null
                    )
                )
                return Unit
            }
            13 -> {
                // All seven values are read now and passed as plain values. The receiver therefore
                // sees a snapshot of the fields at click time, and later edits to these states do
                // not reach it.
                val flag = (primaryState as MutableState<Boolean>).value
                val secondaryText = (secondaryState as MutableState<String>).value
                val tertiaryText = (tertiaryState as MutableState<String>).value
                val clientText = (client as MutableState<String>).value
                val labelText = (label as MutableState<String>).value
                val callbackText = (callback as MutableState<String>).value
                val quaternaryText = (quaternaryState as MutableState<String>).value
                (scope as J6.j_2).a(
                    flag,
                    secondaryText,
                    tertiaryText,
                    clientText,
                    labelText,
                    callbackText,
                    quaternaryText
                )
                return Unit
            }
            14 -> {
                (primaryState as MutableState<String?>).value = null
                // Clears the error in primaryState, then launches with the FinanceApi, two strings
                // and three states.
                val coroutineScope = scope as CoroutineScope
                val secondary = secondaryState as MutableState<Any?>
                val tertiary = tertiaryState as MutableState<Any?>
                val financeApi = client as FinanceApi
                val labelText = label as String
                val callbackText = callback as String
                val quaternary = quaternaryState as MutableState<Any?>
                coroutineScope.launch(
                    block = PromoteToLiveContinuation(
                        financeApi,
                        labelText,
                        callbackText,
                        secondary,
                        tertiary,
                        quaternary,
                        null
                    )
                )
                return Unit
            }
            15 -> {
                (primaryState as MutableState<Boolean>).value = false
                // The flag is lowered first. The EncodedPayload is stored in label and the result
                // callback in callback.
                val payload = label as EncodedPayload
                val tertiary = tertiaryState as MutableState<Any?>
                val quaternary = quaternaryState as MutableState<Any?>
                val apiClient = client as APIClient
                val onResult = callback as (Any?) -> Unit
                val secondary = secondaryState as MutableState<Any?>
                (scope as CoroutineScope).launch(
                    block = UploadBackupMutableStateLaunch(apiClient, payload, onResult, secondary, tertiary, quaternary, null)
                )
                return Unit
            }
            16 -> {
                // The text in primaryState is turned into a statement query, and a null result
                // marks the input as unusable. The error is cleared before the outcome is known.
                val query = StewardshipDonor.statementQuery(
                    (primaryState as MutableState<String>).value
                )
                val errorState = secondaryState as MutableState<String?>
                errorState.value = null
                // On null, the message stored in label becomes the error and nothing is launched,
                // leaving loading as it was. Otherwise loading is raised, and the block gets the
                // query rather than the raw text.
                if (query == null) {
                    errorState.value = label as String
                } else {
                    val loadingState = tertiaryState as MutableState<Boolean>
                    loadingState.value = true
                    val countState = quaternaryState as androidx.compose.runtime.MutableIntState
                    val resultState = callback as MutableState<Any?>
                    val financeApi = client as FinanceApi
                    (scope as CoroutineScope).launch(
                        block = StewardshipStatementContinuation(financeApi, query, resultState, errorState, loadingState, countState, null)
                    )
                }
                return Unit
            }
            17 -> {
                // Loading is raised and the error cleared before launch. The FinanceApi comes from
                // tertiaryState and the Context from quaternaryState, as the case-17 constructor
                // places them.
                val loadingState = primaryState as MutableState<Boolean>
                loadingState.value = true
                val errorState = secondaryState as MutableState<String?>
                errorState.value = null
                val clientText = client as String
                val onResult = callback as (Any?) -> Unit
                val context = quaternaryState as Context
                val financeApi = tertiaryState as FinanceApi
                val labelText = label as String
                (scope as CoroutineScope).launch(
                    block = AddAttendanceQuestion2Continuation(
                        financeApi,
                        labelText,
                        clientText,
                        onResult,
                        context,
                        errorState,
                        loadingState,
                        null
                    )
                )
                return Unit
            }
            18 -> {
                // Resets nothing. The block gets both APIs, two strings and all three states, with
                // the assets API read from callback.
                val labelText = label as String
                val secondary = secondaryState as MutableState<Any?>
                val tertiary = tertiaryState as MutableState<Any?>
                val assetsApi = callback as ChurchAssetsApi
                val apiClient = client as APIClient
                val quaternaryText = quaternaryState as String
                val primary = primaryState as MutableState<Any?>
                (scope as CoroutineScope).launch(
                    block = CaptureVisitorForm2Continuation(
                        assetsApi,
                        apiClient,
                        labelText,
                        quaternaryText,
                        primary,
                        secondary,
                        tertiary,
                        null
                    )
                )
                return Unit
            }
            19 -> {
                (primaryState as MutableState<Boolean>).value = false
                // After the flag in primaryState is lowered, the block is launched with onDone
                // first in its argument list.
                val quaternary = quaternaryState as MutableState<Any?>
                val onDone = callback as () -> Unit
                val assetsApi = client as ChurchAssetsApi
                val labelText = label as String
                val secondary = secondaryState as MutableState<Any?>
                val tertiary = tertiaryState as MutableState<Any?>
                (scope as CoroutineScope).launch(
                    block = OpenAnswerRecordContinuation(
                        onDone,
                        assetsApi,
                        labelText,
                        secondary,
                        tertiary,
                        quaternary,
                        null
                    )
                )
                return Unit
            }
            20 -> {
                val loadingState = primaryState as MutableState<Boolean>
                // Loading is raised and the error cleared first. The RotaReminderSettings come
                // from callback.
                loadingState.value = true
                val errorState = secondaryState as MutableState<String?>
                errorState.value = null
                val settings = callback as RotaReminderSettings
                val tertiary = tertiaryState as MutableState<Any?>
                val quaternary = quaternaryState as MutableState<Any?>
                val apiClient = client as APIClient
                val labelText = label as String
                (scope as CoroutineScope).launch(
                    block = CaptureVisitorForm4Continuation(
                        apiClient,
                        settings,
                        labelText,
                        tertiary,
                        quaternary,
                        errorState,
                        loadingState,
                        null
                    )
                )
                return Unit
            }
            21 -> {
                (primaryState as MutableState<Boolean>).value = false
                // One flag is lowered, loading in secondaryState is raised and the error in
                // tertiaryState is cleared, all before launching with the LeadershipViewModel.
                val loadingState = secondaryState as MutableState<Boolean>
                loadingState.value = true
                val errorState = tertiaryState as MutableState<String?>
                errorState.value = null
                val viewModel = client as LeadershipViewModel
                val onDone = callback as () -> Unit
                val quaternaryText = quaternaryState as String
                val labelText = label as String
                (scope as CoroutineScope).launch(
                    block = RunOrganizationsGetContinuation(viewModel, labelText, onDone, quaternaryText, loadingState, errorState, null)
                )
                return Unit
            }
            22 -> {
                val letter = scope as PlanningLetter
                // The branch stops without launching when primaryState holds null.
                val value = (primaryState as MutableState<String?>).value
                    ?: return Unit
                val selected = (secondaryState as MutableState<PlanningLetter?>).value
                // Without a selected letter, the year falls back to 0.
                val planningYear = selected?.planningYear ?: 0
                val context = quaternaryState as Context
                val tertiary = tertiaryState as MutableState<Any?>
                val apiClient = client as APIClient
                val labelText = label as String
                // The share message comes from the letter captured in scope, not the one selected
                // in secondaryState. The coroutine runs on the scope stored in callback.
                val shareMessage = letter.shareMessage
                (callback as CoroutineScope).launch(
                    block = SharePdfLetter(apiClient, value, labelText, context, planningYear, shareMessage, tertiary, null)
                )
                return Unit
            }
            23 -> {
                // Every text is trimmed. The secondaryState, client and callback texts become null
                // when blank, while the primaryState, tertiaryState and label texts are kept even
                // when empty.
                val primaryText = (primaryState as MutableState<String>).value.trim()
                val secondaryTrimmed = (secondaryState as MutableState<String>).value.trim()
                val secondaryText = if (secondaryTrimmed.isBlank()) null else secondaryTrimmed
                val tertiaryText = (tertiaryState as MutableState<String>).value.trim()
                val clientTrimmed = (client as MutableState<String>).value.trim()
                val clientText = if (clientTrimmed.isBlank()) null else clientTrimmed
                val labelText = (label as MutableState<String>).value.trim()
                val callbackTrimmed = (callback as MutableState<String>).value.trim()
                val callbackText = if (callbackTrimmed.isBlank()) null else callbackTrimmed
                // The limit is parsed from the quaternary text as it stands. Anything that is not
                // a whole number, such as "" or "ten", gives 20, while "35" gives 35.
                val limit = (quaternaryState as MutableState<String>).value.toIntOrNull() ?: 20
                // The payload is built synchronously and handed to the function in scope; this
                // branch launches no coroutine.
                val payload = BaptismClassCreatePayload(
                    primaryText,
                    secondaryText,
                    tertiaryText,
                    clientText,
                    labelText,
                    callbackText,
                    limit
                )
                (scope as (Any?) -> Unit).invoke(payload)
                return Unit
            }
            24 -> {
                // Delegates to launchLoadMembership with the fixed action "approve"; no state is
                // reset before the call.
                launchLoadMembership(
                    scope as CoroutineScope,
                    primaryState as MutableState<Any?>,
                    client as MembershipApi,
                    label as String,
                    callback as () -> Unit,
                    secondaryState as MutableState<Any?>,
                    tertiaryState as MutableState<Any?>,
                    quaternaryState as MutableState<Any?>,
                    "approve"
                )
                return Unit
            }
            25 -> {
                (primaryState as MutableState<Boolean>).value = false
                // The flag is lowered first. The upload block then gets the label and quaternary
                // strings, onDone, two states and the constant true.
                val coroutineScope = scope as CoroutineScope
                val tertiary = tertiaryState as MutableState<Any?>
                val apiClient = client as APIClient
                val labelText = label as String
                val quaternaryText = quaternaryState as String
                val onDone = callback as () -> Unit
                val secondary = secondaryState as MutableState<Any?>
                coroutineScope.launch(
                    block = UploadDevotionalWorkspaceTask(
                        apiClient,
                        labelText,
                        quaternaryText,
                        onDone,
                        secondary,
                        tertiary,
                        true,
                        null
                    )
                )
                return Unit
            }
            26 -> {
                val windowState = primaryState as MutableState<String?>
                // The window value is read here, before the handler is built, and is passed to the
                // continuation as a snapshot.
                val value = windowState.value
                // The hours text in secondaryState is parsed, and the result is sent alongside the
                // window value.
                val hours = parseBudgetPollWindowHours(
                    (secondaryState as MutableState<String>).value
                )
                // The handler gets the String from callback, the window state, the two remaining
                // states and the fixed 15.
                val handler = FinanceActionHandler(
                    callback as String,
                    windowState,
                    tertiaryState as MutableState<Any?>,
                    quaternaryState as MutableState<Any?>,
                    15
                )
                val viewModel = scope as MinistryViewModel
                val proposalId = label as String
                val fallbackError = client as String
                // Runs the continuation through the view model with the proposal id, the fallback
                // error text and the handler. This branch launches nothing directly and uses no
                // CoroutineScope.
                viewModel.runWithErrorHandling(
                    proposalId,
                    fallbackError,
                    handler,
                    SetBudgetPollWindowHoursContinuation(
                        viewModel,
                        proposalId,
                        value,
                        hours,
                        null
                    )
                )
                return Unit
            }
            27 -> {
                (primaryState as MutableState<Boolean>).value = false
                // The flag in primaryState is lowered first, so it drops even when no backup bytes
                // are present.
                val bytesState = secondaryState as MutableState<ByteArray?>
                // With no bytes the branch ends here, without raising busy or clearing the error.
                val bytes = bytesState.value
                    ?: return Unit
                val textState = tertiaryState as MutableState<String?>
                val text = textState.value
                val busyState = client as MutableState<Boolean>
                // Busy is raised and the error cleared only once bytes exist. The block receives
                // the bytes and text read now, and also their states.
                busyState.value = true
                val errorState = label as MutableState<String?>
                errorState.value = null
                val repository = callback as LedgerRepository
                val quaternary = quaternaryState as MutableState<Any?>
                (scope as CoroutineScope).launch(
                    block = RestoreBackupJob(
                        bytes,
                        text,
                        busyState,
                        repository,
                        bytesState,
                        textState,
                        errorState,
                        quaternary,
                        null
                    )
                )
                return Unit
            }
            else -> {
                // Debt save. A null amount or a null date ends the branch before anything is
                // written or onSaved is called.
                val amountValue = tertiaryState as Double?
                if (amountValue == null) {
                    return Unit
                }
                val amount: Double = amountValue
                val dateValue = scope as Long?
                if (dateValue == null) {
                    return Unit
                }
                val dateMillis: Long = dateValue
                // Declared as var so that a first save can substitute a fresh record below.
                var existing = client as DebtRecord?
                val nameState = primaryState as MutableState<String>
                val kindState = secondaryState as MutableState<DebtKind>
                // First save: start from a new record
                if (existing == null) {
                    // A new record takes its id from label, or 0L when that is null too, and the
                    // current time as its creation time. An existing record keeps its own creation
                    // time.
                    existing = DebtRecord(
                        id = label as Long? ?: 0L,
                        createdAtMillis = System.currentTimeMillis(),
                        name = nameState.value,
                        kind = kindState.value.name
                    )
                }
                // Name and kind are overwritten in both paths, with the name trimmed and the kind
                // stored by its enum name. For example, "  Car loan " is saved as "Car loan".
                val updated = existing.copy(
                    name = nameState.value.trim(),
                    kind = kindState.value.name,
                    amount = amount,
                    dateMillis = dateMillis
                )
                // The repository comes from quaternaryState, where the debt constructor put it.
                // The record is wrapped in LinkUpdate with 0 as the second argument.
                val repository = quaternaryState as LedgerRepository
                // update is called directly, without a coroutine, and onSaved runs only after it
                // returns. An exception from update propagates and skips onSaved.
                repository.update(LinkUpdate(updated, 0))
                (callback as () -> Unit).invoke()
                return Unit
            }
        }
    }
}
