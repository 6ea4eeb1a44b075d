/*
 * Runs one of about thirty UI click actions, chosen by the case number given at construction,
 * using up to four captured values. Each secondary constructor puts its arguments into the four
 * slots in its own order, and invoke() casts each slot back to the type its case expects. So a
 * slot's meaning depends on both the case number and the constructor used. Most cases either write
 * Compose MutableState values directly or launch a coroutine task in a captured scope or a view
 * model's viewModelScope. State written before a launch changes the UI at once, before the
 * launched work runs.
 */
package app.finance.ui

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.actions.ActionCallbacks
import app.dashboard.DashboardStateCallback
import app.dashboard2.DashboardViewModel
import app.dashboard2.ResetPreferencesAction
import app.ui.church.ClearFlagAfterDelay
import app.finance.ui2.KeyboardActionHandler
import app.finance.ui2.MarkAllNotificationsReadAction
import app.finance.ui2.MarkNotificationReadAction
import app.finance.ui2.ScreenStateUpdater
import app.finance.ui2.TodayAnnouncement
import app.finance.ui2.TodayCache
import app.finance.ui3.ActionItem
import app.finance.ui3.FinanceMenuItem
import app.finance.ui3.FlagCallback
import app.finance.ui3.ItemKeySelector
import app.finance.ui3.JoinRequestSubmitHandler
import app.finance.ui4.createUploadUri
import app.finance.viewmodel.ChurchAccountsViewModel
import app.finance.viewmodel.BankTransactionService
import app.finance.viewmodel.MatchStatementContinuation
import app.finance.viewmodel.PettyCashViewModel
import app.finance.viewmodel.TransactionAttachmentTask
import app.management.ui.ChurchAssetsApi
import app.management.ui.LetterPdfDownloader
import app.management.ui.LoadIncomeLinesCoroutine
import app.management.ui.PlanningLetter
import app.management.ui.WorkflowDefaults
import app.management2.ActivateDelegation
import app.management2.DeleteApprovalFlowTask
import app.management2.LeadershipViewModel
import app.membership.DeleteNewcomer
import app.membership.MembershipViewModel
import app.membership.RemoveHouseholdMember
import app.ministry.MinistryViewModel
import app.navigation.LambdaDispatcher
import app.notifications.SessionViewModel
import app.calmevik.DevotionViewModel
import app.calmevik.FetchSermonsContinuation
import app.ui.church.FormStateUpdater
import com.melvaza.churchos.finance.model.BankStatementAccountSummary
import com.melvaza.churchos.finance.model.PettyCashAttachment
import com.melvaza.churchos.finance.model.PettyCashDetailResponse
import com.melvaza.churchos.finance.model.PettyCashSpendingTransaction
import com.melvaza.churchos.finance.model.WeeklyReportRow
import com.melvaza.churchos.finance.model.WithdrawalPayee
import com.melvaza.churchos.finance.model.WithdrawalPayeeForm
import com.melvaza.churchos.finance.model.WithdrawalPayeeOption
import com.melvaza.churchos.management.model.PositionItem
import com.melvaza.churchos.management.model.WorkflowFlowDescriptor
import com.melvaza.churchos.management.model.WorkflowStepItem
import com.melvaza.churchos.membership.model.HouseholdMemberRecord
import com.melvaza.churchos.membership.model.MemberDirectoryCard
import com.melvaza.churchos.ministry.model.VolunteerCrossRelease
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.DepartmentMoneyTarget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.Instant

/**
 * Zero-argument callback whose behaviour is chosen by [caseIndex]; the four
 * slots hold the values captured for that case.
 */
class ActionDispatcher private constructor(
    private val caseIndex: Int,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val fourthArg: Any?,
) : () -> Unit {

    /**
     * Puts the session view model into thirdArg. The two states are passed fourth first, then
     * second, so argument order differs from slot order.
     */
    constructor(
        viewModel: SessionViewModel,
        firstArg: Any?,
        fourthArg: MutableState<*>,
        secondArg: MutableState<*>,
        caseIndex: Int,
    ) : this(caseIndex, firstArg, secondArg, viewModel, fourthArg)

    /**
     * Maps view model to firstArg, id to secondArg, onDone to thirdArg and state to fourthArg.
     * Cases that read thirdArg as a callback and fourthArg as a state match this layout.
     */
    constructor(
        viewModel: ViewModel,
        id: String,
        state: MutableState<*>,
        onDone: () -> Unit,
        caseIndex: Int,
    ) : this(caseIndex, viewModel, id, onDone, state)

    /**
     * Always builds case 3, the clipboard copy. The scope goes to firstArg, the clipboard to
     * secondArg, the text to thirdArg and the copied flag to fourthArg.
     */
    constructor(
        clipboard: ClipboardManager,
        text: String,
        scope: CoroutineScope,
        copied: MutableState<*>,
    ) : this(3, scope, clipboard, text, copied)

    /**
     * The fourth positional parameter lands in thirdArg, not fourthArg. When several constructors
     * fit a call, Kotlin picks the one with the most specific parameter types. So whether a
     * MutableState passed fourth ends up in thirdArg or fourthArg depends on its static type at
     * the call site.
     */
    constructor(
        firstArg: Any?,
        fourthArg: Any?,
        secondArg: Any?,
        thirdArg: Any?,
        caseIndex: Int,
    ) : this(caseIndex, firstArg, secondArg, thirdArg, fourthArg)

    /**
     * Positional order matches slot order. Kotlin prefers this constructor over the one above when
     * the fourth argument is statically a MutableState.
     */
    constructor(
        firstArg: Any?,
        secondArg: Any?,
        thirdArg: Any?,
        fourthArg: MutableState<*>,
        caseIndex: Int,
    ) : this(caseIndex, firstArg, secondArg, thirdArg, fourthArg)

    /**
     * The third parameter goes to fourthArg and the fourth to secondArg. Kotlin chooses this
     * constructor when both the third and fourth arguments are statically MutableState.
     */
    constructor(
        firstArg: Any?,
        thirdArg: Any?,
        fourthArg: MutableState<*>,
        secondArg: MutableState<*>,
        caseIndex: Int,
    ) : this(caseIndex, firstArg, secondArg, thirdArg, fourthArg)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (caseIndex) {
            // Clears the error and raises the busy flag before launching SessionActionTask, so the
            // UI reflects the new attempt before the task starts.
            0 -> {
                val err = fourthArg as MutableState<Any?>
                err.value = null
                val busy = secondArg as MutableState<Any?>
                busy.value = true
                val vm = thirdArg as SessionViewModel
                val task = SessionActionTask(vm, err, busy)
                (firstArg as CoroutineScope).launch(block = task)
            }
            1 -> {
                val submitError = fourthArg as MutableState<Any?>
                submitError.value = null
                val depTarget = firstArg as DepartmentMoneyTarget
                // Department targets pass their own unitId to the secondArg callback. Every other
                // target passes the literal "ministry" to the thirdArg callback instead.
                if (depTarget is DepartmentMoneyTarget.Department) {
                    val otherUnitId = depTarget.unitId
                    val otherFn = secondArg as (String?) -> Unit
                    otherFn.invoke(otherUnitId)
                } else {
                    val departmentMoneyTarget = "ministry"
                    val departmentNameFn = thirdArg as (String) -> Unit
                    departmentNameFn.invoke(departmentMoneyTarget)
                }
            }
            2 -> {
                val localOption = fourthArg as MutableState<String>
                val viewModel = thirdArg as SessionViewModel
                // Only "live", "emulator" and "custom" change the API URL. Any other option value
                // leaves it untouched, but onGoToSignIn still runs afterwards.
                when (localOption.value) {
                    "live" -> {
                        val liveUrl = "https://app.example"
                        viewModel.setCustomApiUrl(liveUrl)
                    }
                    "emulator" -> {
                        val emulatorUrl = "http://10.0.2.2:3000"
                        viewModel.setCustomApiUrl(emulatorUrl)
                    }
                    "custom" -> {
                        val customUrlState = secondArg as MutableState<String>
                        // The custom URL is trimmed, so "  x  " is stored as "x". An empty or
                        // blank entry still becomes "" and is passed through.
                        val customUrl = customUrlState.value.trim()
                        viewModel.setCustomApiUrl(customUrl)
                    }
                }
                val onGoToSignIn = firstArg as () -> Unit
                onGoToSignIn.invoke()
            }
            3 -> {
                val text = AnnotatedString(thirdArg as String)
                val clipboard = secondArg as ClipboardManager
                clipboard.setText(text)
                // The copied flag is set to true right after the clipboard write. The same state
                // object is then handed to ClearFlagAfterDelay in the captured scope.
                val onUploadSuccess = fourthArg as MutableState<Boolean>
                onUploadSuccess.value = true
                (firstArg as CoroutineScope).launch(block = ClearFlagAfterDelay(onUploadSuccess))
            }
            4 -> {
                val uiState = fourthArg as MutableState<Any?>
                val updateUnreadCount = secondArg as androidx.compose.runtime.MutableIntState
                val sessionViewModel = thirdArg as SessionViewModel
                // Gives the task both the UI state and the unread-count state so it can update
                // them once the notifications are marked read.
                val scope = MarkAllNotificationsReadAction(sessionViewModel, uiState, updateUnreadCount)
                (firstArg as CoroutineScope).launch(block = scope)
            }
            5 -> {
                val onUserClick = thirdArg as SessionViewModel
                val storage = onUserClick.storage
                val json = TodayCache.JSON
                val userId = firstArg as String
                // The flag key includes the user id, so profile setup is recorded separately for
                // each user who signs in on the device.
                storage.setFlag("profile_setup_done_$userId")
                val showProfileSetup = fourthArg as MutableState<Boolean>
                // The setup screen is hidden before restoreSession runs.
                showProfileSetup.value = false
                onUserClick.restoreSession()
                val unreadCount = secondArg as androidx.compose.runtime.MutableIntState
                n0.a_2.r(unreadCount, 1)
            }
            6 -> {
                val markReadCallback = secondArg as TodayAnnouncement
                val loadSettingsCallback = thirdArg as () -> Unit
                val client = fourthArg as APIClient
                val scope = firstArg as CoroutineScope
                // Launched in the captured scope rather than a view-model scope, so the request
                // stops if that composition scope is cancelled.
                scope.launch(block = MarkNotificationReadAction(client, markReadCallback, loadSettingsCallback))
            }
            7 -> {
                val onTextChange = fourthArg as MutableState<Boolean>
                // Both flags are lowered before ResetPreferencesAction is launched. The
                // DashboardStateCallback also holds the same text state, so it can update that
                // state again later.
                val publishNowEnabled = false
                onTextChange.value = publishNowEnabled
                val text = secondArg as MutableState<Boolean>
                text.value = publishNowEnabled
                val callback = thirdArg as MutableState<Any?>
                val uiState = firstArg as DashboardViewModel
                val updateUnreadCount = DashboardStateCallback(uiState, callback, text, 1)
                uiState.viewModelScope.launch(block = ResetPreferencesAction(uiState, updateUnreadCount))
            }
            8 -> {
                val viewModel = firstArg as BankStatementAccountSummary
                val statement = fourthArg as MutableState<BankStatementAccountSummary?>
                // The selected summary is stored and the error cleared before matching starts.
                // FlagCallback gets the same error state, so the match task can report into it.
                statement.value = viewModel
                val errorMessage2 = secondArg as MutableState<Any?>
                errorMessage2.value = null
                val saveBalance = FlagCallback(13, errorMessage2)
                val budgetViewModel = thirdArg as ChurchAccountsViewModel
                val text = MatchStatementContinuation(budgetViewModel, viewModel, saveBalance)
                budgetViewModel.viewModelScope.launch(block = text)
            }
            9 -> {
                val callbacks = firstArg as ActionCallbacks
                // onAction is cast to a three-argument function. The action item comes from
                // fourthArg and the two strings from secondArg and thirdArg, in that order.
                val onCloseFn = callbacks.onAction as (ActionItem, String, String) -> Unit
                val action = fourthArg as ActionItem
                val onReactionChange = secondArg as String
                val refreshList = thirdArg as String
                onCloseFn.invoke(action, onReactionChange, refreshList)
            }
            10 -> {
                // An override is used only when both the firstArg string and the fourthArg
                // callback are non-null. For example, ("a", cb) calls cb("a") and returns, while
                // (null, cb) or ("a", null) falls back to secondArg(menu item id).
                val mapOfAutoFillTarget = firstArg as String?
                if (mapOfAutoFillTarget != null) {
                    val assetId = fourthArg as ((String) -> Unit)?
                    if (assetId != null) {
                        assetId.invoke(mapOfAutoFillTarget)
                        return
                    }
                }
                val channel = (thirdArg as FinanceMenuItem).id
                val scope = secondArg as (String) -> Unit
                scope.invoke(channel)
            }
            11 -> {
                // All three ids are read up front. requestId is passed both inside the task and as
                // launchRequest's last argument.
                val requestId = (fourthArg as PettyCashDetailResponse).request.id
                val transactionId = (secondArg as PettyCashSpendingTransaction).id
                val attachmentId = (thirdArg as PettyCashAttachment).id
                val onDone = ItemKeySelector(7)
                val viewModel = firstArg as PettyCashViewModel
                viewModel.launchRequest(
                    onDone,
                    TransactionAttachmentTask(viewModel, requestId, transactionId, attachmentId),
                    requestId,
                )
            }
            12 -> {
                val savedRef = fourthArg as MutableState<Any?>
                val department = secondArg as Context
                val repository = thirdArg as PettyCashAttachment
                // The context, attachment and saved-reference state are bundled into a
                // LambdaDispatcher callback. That callback is handed to the firstArg function
                // instead of being run here.
                val imagePicker = LambdaDispatcher(department, repository, savedRef, 9)
                val viewModel = firstArg as (Any?) -> Unit
                viewModel.invoke(imagePicker)
            }
            13 -> {
                val context = firstArg as Context
                // Checks the camera permission on every click. If it is granted, createUploadUri
                // receives the take-picture launcher and the URI state. If not, only the
                // permission request is started, and no capture follows from this click.
                if (ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                    val data = fourthArg as MutableState<Uri?>
                    createUploadUri(context, thirdArg as ManagedActivityResultLauncher<Uri, Boolean>, data)
                } else {
                    val permissionLauncher = secondArg as ManagedActivityResultLauncher<String, Boolean>
                    permissionLauncher.launch("android.permission.CAMERA")
                }
            }
            14 -> {
                val runOnUiThread = fourthArg as MutableState<String?>
                val callback = runOnUiThread.value
                val governmentDocUrl = firstArg as String?
                if (governmentDocUrl != callback) {
                    val url = ""
                    val viewModel = secondArg as MutableState<String>
                    viewModel.value = url
                }
                runOnUiThread.value = governmentDocUrl
                val scope = thirdArg as MutableState<Boolean>
                // The thirdArg flag is closed after every selection, whether the URL changed or
                // not.
                scope.value = false
            }
            15 -> {
                val isBusy = fourthArg as MutableState<Any?>
                // The current value must be a Set of strings. It is read once, so
                // updateTransactions sees a snapshot taken at click time.
                val loading = isBusy.value as Set<String>
                val handleError = secondArg as MutableState<Any?>
                val performAction = thirdArg as MutableState<Any?>
                // The handler receives the error, busy and action states, letting the service
                // report results back through them.
                val function1 = JoinRequestSubmitHandler(handleError, isBusy, performAction, 0)
                val error = firstArg as BankTransactionService
                error.updateTransactions(loading, function1)
            }
            16 -> {
                // Closes the innermost open layer first; only then leaves the screen.
                val firstOverlay = fourthArg as MutableState<Boolean>
                // If both overlays are open, one click closes only the fourthArg layer. A second
                // click closes the secondArg layer, a third clears the selected row, and only the
                // fourth click calls onBack.
                if (firstOverlay.value) {
                    firstOverlay.value = false
                } else {
                    val secondOverlay = secondArg as MutableState<Boolean>
                    if (secondOverlay.value) {
                        secondOverlay.value = false
                    } else {
                        val selectedRow = thirdArg as MutableState<WeeklyReportRow?>
                        if (selectedRow.value != null) {
                            selectedRow.value = null
                        } else {
                            val onBack = firstArg as () -> Unit
                            onBack.invoke()
                        }
                    }
                }
            }
            17 -> {
                val param = firstArg as WithdrawalPayee
                val memberName = param.name
                val originalName = fourthArg as MutableState<String>
                // A payee with a null name fills the field with an empty string. The secondArg
                // field is always cleared and the thirdArg flag is raised.
                val title = memberName ?: ""
                originalName.value = title
                val originalTitle = secondArg as MutableState<String>
                originalTitle.value = ""
                val describeContents = thirdArg as MutableState<Boolean>
                describeContents.value = true
            }
            18 -> {
                val showPicker = fourthArg as MutableState<Boolean>
                // The picker closes whichever option is picked.
                showPicker.value = false
                val option = firstArg as WithdrawalPayeeOption
                val memberId = option.memberId
                val form = secondArg as WithdrawalPayeeForm
                // onFormChange runs only when the picked member differs from the current payeeId.
                // Re-picking the same payee closes the picker without emitting a new form.
                if (memberId != form.payeeId) {
                    val updatedForm = form.choosePayee(option.memberId)
                    val onFormChange = thirdArg as (WithdrawalPayeeForm) -> Unit
                    onFormChange.invoke(updatedForm)
                }
            }
            19 -> {
                val writeToParcel = fourthArg as MutableState<Boolean>
                // The flag is lowered before loading starts. The thirdArg callback is wrapped in
                // KeyboardActionHandler and passed to FetchSermonsContinuation as its completion.
                writeToParcel.value = false
                val createCt = thirdArg as () -> Unit
                val onDone = KeyboardActionHandler(5, createCt)
                val onUserClick = firstArg as DevotionViewModel
                val localAbaId = secondArg as String
                val onboarding = FetchSermonsContinuation(false, onUserClick, localAbaId, onDone)
                onUserClick.viewModelScope.launch(block = onboarding)
            }
            20 -> {
                val field = secondArg as WorkflowFlowDescriptor
                val type = field.flowType
                val screen = thirdArg as WorkflowStepItem
                val scope = screen.id
                val userViewModel = firstArg as LeadershipViewModel
                // The flow type comes from the descriptor and the step id from the item, so a
                // delete targets one step within one flow type.
                val vm = DeleteApprovalFlowTask(userViewModel, scope, type)
                userViewModel.viewModelScope.launch(block = vm)
                val items = WorkflowDefaults.ITEMS
                val apiFetch = fourthArg as MutableState<Any?>
                // Cleared right after launching, without waiting for the delete to finish or
                // succeed.
                apiFetch.value = null
            }
            21 -> {
                val errorMessage2 = fourthArg as MutableState<Any?>
                val isBusy2 = secondArg as MutableState<Any?>
                val loading2Status = thirdArg as ChurchAssetsApi
                // The error and busy states are handed to LoadIncomeLinesCoroutine, which runs in
                // the captured scope.
                val text = LoadIncomeLinesCoroutine(loading2Status, errorMessage2, isBusy2)
                (firstArg as CoroutineScope).launch(block = text)
            }
            22 -> {
                val savedRef = fourthArg as MutableState<String?>
                val nodeId = savedRef.value
                // With no selected node id, the click does nothing.
                if (nodeId != null) {
                    val now = Instant.now()
                    // The delegation window is fixed at seven days: 7 × 24 × 60 × 60 = 604,800
                    // seconds after the current instant.
                    val plusSeconds = now.plusSeconds(7L * 24 * 60 * 60)
                    // Instant.toString gives ISO-8601 UTC text ending in Z, so both bounds are
                    // sent in the same format.
                    val startsAt = now.toString()
                    val endsAt = plusSeconds.toString()
                    val reason = (secondArg as MutableState<String>).value
                    val onDone = thirdArg as () -> Unit
                    val updatePreferences = KeyboardActionHandler(6, onDone)
                    val provider = firstArg as LeadershipViewModel
                    val filter = ActivateDelegation(provider, nodeId, startsAt, endsAt, reason, updatePreferences)
                    provider.viewModelScope.launch(block = filter)
                }
            }
            23 -> {
                val notification = firstArg as PlanningLetter
                val alertTitle = notification.text
                val showBadge = fourthArg as MutableState<Any?>
                // The letter text goes into the fourthArg state, the secondArg flag is raised, and
                // the thirdArg state is cleared, all in one click.
                showBadge.value = alertTitle
                val text2 = secondArg as MutableState<Boolean>
                text2.value = true
                val msgArgs = thirdArg as MutableState<Any?>
                msgArgs.value = null
            }
            24 -> {
                val letterId = secondArg as String
                val context = thirdArg as Context
                val client = fourthArg as APIClient
                val downloader = LetterPdfDownloader(client, letterId, context)
                (firstArg as CoroutineScope).launch(block = downloader)
            }
            25 -> {
                val errorBody = firstArg as MemberDirectoryCard
                // The directory card's id is written to the fourthArg state. The secondArg text is
                // cleared and the thirdArg flag hidden.
                val fallbackMessage = errorBody.id
                val onEditClick = fourthArg as MutableState<String>
                onEditClick.value = fallbackMessage
                val text3 = secondArg as MutableState<String>
                text3.value = ""
                val onShowChange = thirdArg as MutableState<Boolean>
                onShowChange.value = false
            }
            26 -> {
                val clearError = fourthArg as MutableState<Boolean>
                clearError.value = false
                val selectedOption = firstArg as PositionItem
                val notificationPrefs = selectedOption.name
                // Permission definition id -> scope type of every grant.
                val mfr = selectedOption.grants.associateBy({ it.permissionDefinitionId }, { it.scopeType })
                // If two grants share a permission definition id, the later grant's scope type
                // wins, because associateBy keeps the last value for each key.
                val progressBar = Pair(notificationPrefs, mfr)
                val pdfResult = secondArg as MutableState<Any?>
                pdfResult.value = progressBar
                val pdfResult2 = thirdArg as MutableState<Any?>
                // The chosen position's name and grant map are stored as a pair. The thirdArg
                // state is cleared in the same step.
                pdfResult2.value = null
            }
            27 -> {
                val parentId = thirdArg as HouseholdMemberRecord
                val memberId = parentId.memberId
                val removeError = fourthArg as MutableState<Any?>
                // Gives FormStateUpdater the remove-error state, so a failed removal can be shown
                // there.
                val function = FormStateUpdater(24, removeError)
                val viewModel = firstArg as MembershipViewModel
                val householdId = secondArg as String
                // The removal is launched only while hasMoreFlow holds false. Clicks made while it
                // is true are ignored, not queued.
                if (!viewModel.hasMoreFlow.value) {
                    viewModel.viewModelScope.launch(
                        block = RemoveHouseholdMember(viewModel, householdId, memberId, function),
                    )
                }
            }
            28 -> {
                // Lowered before DeleteNewcomer is launched, not after it completes.
                val createPlanLoading = fourthArg as MutableState<Boolean>
                createPlanLoading.value = false
                val onSave = thirdArg as () -> Unit
                val action = KeyboardActionHandler(7, onSave)
                val viewModel = firstArg as MembershipViewModel
                val id = secondArg as String
                viewModel.viewModelScope.launch(block = DeleteNewcomer(viewModel, id, action))
            }
            else -> {
                val onBackClick = fourthArg as MutableState<String>
                val note = onBackClick.value.trim()
                // The note is trimmed and blank notes become null. For example, "  ok " sends "ok"
                // and "   " sends null.
                val currentAction = if (note.isBlank()) null else note
                val builder = thirdArg as VolunteerCrossRelease
                val builderId = builder.id
                val viewModel2 = secondArg as MutableState<Any?>
                // The ScreenStateUpdater gets the secondArg state and the note state, so the
                // release result can update both.
                val onChangeNestedId = ScreenStateUpdater(29, viewModel2, onBackClick)
                val ministryViewModel = firstArg as MinistryViewModel
                val ministry = "reject"
                // The decision is always the literal "reject", sent with the release's id and the
                // optional note.
                ministryViewModel.publishRelease(builderId, ministry, currentAction, onChangeNestedId)
            }
        }
    }
}
