/*
 * Packs five different finance-screen callbacks into a single Function1 class. Each secondary
 * constructor fixes a mode number in state and spreads its arguments over the same eleven untyped
 * fields, and invoke switches on state and casts those fields back. Modes 0, 1 and 2 and the else
 * branch reset some UI state and then launch a coroutine on a captured CoroutineScope; mode 3
 * instead declares items in a LazyListScope. A field's name does not tell what it holds: that
 * depends on which constructor set it, so each cast in invoke has to match the slot its
 * constructor chose.
 */
package app.finance.ui3

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.compose.lambdas.ComposableLambda
import app.finance.api.FinanceApi
import app.finance.api.ServerParsedStatement
import app.finance.importer.AiService
import app.screens.JpegImportCoroutine
import app.finance.ui2.ClaimListContent
import app.navigation.FinanceScreenLambda
import app.ui.lists.ItemHeaderLambda
import com.melvaza.churchos.finance.model.EventGateExtra
import com.melvaza.churchos.finance.model.MyRequestsResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Shared body for several finance-screen callbacks; [state] selects which one runs, the other fields hold its captured values. */
@Suppress("UNCHECKED_CAST")
internal class FinanceRequestLambda private constructor(val state: Int, val flag: Any?, val repository: Any?, val text: Any?, val submittingState: Any?, val ui: Any?, val context: Any?, val actions: Any?, val first: Any?, val second: Any?, val third: Any?, val extra: Any?) : Function1<Any?, Any?> {

    /**
     * Mode 1: the scope is stored in first, onSelected in second and the loader in third, and
     * invoke reads them back from those slots.
     */
    constructor(scope: CoroutineScope, onSelected: Function1<*, *>, flag: MutableState<*>, repository: FinanceApi, loader: Function1<*, *>, text: String, submittingState: MutableState<*>, ui: MutableState<*>, context: MutableState<*>, actions: MutableState<*>, extra: MutableState<*>) : this(1, flag, repository, text, submittingState, ui, context, actions, scope, onSelected, loader, extra)

    /**
     * Mode 4, which the else branch handles: the scope is kept in ui, the AiService in actions,
     * the Context in context, and repositoryText, a String, in repository.
     */
    constructor(scope: CoroutineScope, flag: MutableState<*>, text: String, first: String, context: Context, submittingState: MutableState<*>, service: AiService, second: String, third: String, repositoryText: String, extra: String) : this(4, flag, repositoryText, text, submittingState, scope, context, service, first, second, third, extra)

    /**
     * Mode 2: the scope goes to third, and extra is a MutableState that is cast to the
     * transactions map.
     */
    constructor(text: String, scope: CoroutineScope, flag: MutableState<*>, submittingState: MutableState<*>, repository: FinanceApi, ui: MutableState<*>, context: MutableState<*>, actions: MutableState<*>, first: MutableState<*>, second: MutableState<*>, extra: MutableState<*>) : this(2, flag, repository, text, submittingState, ui, context, actions, first, second, scope, extra)

    /**
     * Mode 0: the scope goes to third, and extra holds the Function0 callback that is passed into
     * the approval coroutine.
     */
    constructor(text: String, first: String, flag: MutableState<*>, scope: CoroutineScope, submittingState: MutableState<*>, ui: MutableState<*>, repository: FinanceApi, second: String, extra: Function0<*>, context: MutableState<*>, actions: MutableState<*>) : this(0, flag, repository, text, submittingState, ui, context, actions, first, second, scope, extra)

    /**
     * Mode 3: flag must hold a State of MyRequestsResponse, and repository holds a function rather
     * than a FinanceApi.
     */
    constructor(text: List<*>, first: List<*>, flag: MutableState<*>, second: List<*>, third: List<*>, submittingState: MutableState<*>, ui: MutableState<*>, extra: Function0<*>, context: MutableState<*>, repository: Function1<*, *>, actions: MutableState<*>) : this(3, flag, repository, text, submittingState, ui, context, actions, first, second, third, extra)

    /**
     * Always returns Unit. The argument's type depends on the mode (EventGateExtra, String?,
     * ServerParsedStatement, LazyListScope or Uri?), so a non-null argument of the wrong type
     * fails its cast with ClassCastException.
     */
    override fun invoke(o: Any?): Any? {
        when (this.state) {
            0 -> {
                val gate = o as EventGateExtra
                val approveErrorState = this.flag as MutableState<String?>
                // The approval error is cleared first, so an earlier failure is not shown while
                // the new request runs.
                approveErrorState.value = null
                val overrideReason = gate.overrideReason
                val uiState = this.ui as MutableState<String?>
                val contextState = this.context as MutableState<String?>
                val actionsState = this.actions as MutableState<String?>
                val text = this.text as String
                val submittingState = this.submittingState as MutableState<Boolean>
                // Submitting is set before the launch, and the same state object is passed into
                // the coroutine along with every other state it receives.
                setSubmitting(submittingState, true)
                uiState.value = null
                val repository = this.repository as FinanceApi
                val secondText = this.second as String
                val firstText = this.first as String
                val callback = this.extra as () -> Unit
                val scope = this.third as CoroutineScope
                // The scope is passed both as the launcher and as a constructor argument of the
                // coroutine.
                scope.launch(block = WithdrawalApprovalCoroutine(repository, secondText, text, firstText, overrideReason, callback, contextState, actionsState, uiState, approveErrorState, submittingState, scope))
                return Unit
            }
            1 -> {
                val selected = o as String?
                val visibleState = this.flag as MutableState<Boolean>
                // flag is treated here as a Boolean and set to false before the reload starts.
                visibleState.value = false
                val uiState = this.ui as MutableState<String?>
                val actionsState = this.actions as MutableState<String?>
                val extraState = this.extra as MutableState<Boolean?>
                val repository = this.repository as FinanceApi
                val loader = this.third as Function1<String, EventSummary>
                val text = this.text as String
                val submittingState = this.submittingState as MutableState<String?>
                val contextState = this.context as MutableState<String?>
                // The reload is launched whether or not selected is null; only the onSelected call
                // depends on a non-null selection.
                val loadJob = DataLoadSuspendLambda(
                    repository, loader, text, submittingState, uiState, contextState, actionsState, extraState
                )
                (this.first as CoroutineScope).launch(block = loadJob)
                if (selected != null) {
                    (this.second as (String) -> Unit).invoke(selected)
                }
                return Unit
            }
            2 -> {
                val statement = o as ServerParsedStatement
                val importState = this.flag as MutableState<ImportState?>
                // The import state is cleared and text stored as the label before the save
                // coroutine starts, so both change before any network work.
                importState.value = null
                val labelState = this.submittingState as MutableState<String?>
                labelState.value = this.text as String
                val prefillState = this.second as MutableState<ClaimPrefillDetection?>
                val transactionsState = this.extra as MutableState<Map<String?, StatementTransaction?>?>
                val repository = this.repository as FinanceApi
                val uiState = this.ui as MutableState<String?>
                val contextState = this.context as MutableState<String?>
                val actionsState = this.actions as MutableState<String?>
                val firstState = this.first as MutableState<Boolean?>
                // The saver gets the parsed statement plus every state it may write, including the
                // prefill and transactions states from second and extra.
                val saver = BankAccountSaver(
                    statement, repository, uiState, contextState, actionsState, firstState, prefillState, transactionsState
                )
                (this.third as CoroutineScope).launch(block = saver)
                return Unit
            }
            3 -> {
                // In this mode invoke only declares list items; each item's composable runs later,
                // when the list composes it.
                val scope = o as LazyListScope
                val responseState = this.flag as State<MyRequestsResponse?>
                val response = responseState.value
                val claimNote = response?.claimNote
                val latestResponse = responseState.value
                // Null notes are dropped here and blank ones below; a non-blank claim note with a
                // blank petty cash note gives one note item.
                val notes = listOfNotNull(claimNote, latestResponse?.pettyCashNote)
                val visibleNotes = ArrayList<String>()
                for (note in notes) {
                    if (!note.isBlank()) {
                        visibleNotes.add(note)
                    }
                }
                for (note in visibleNotes) {
                    val noteContent = ClaimListContent(note, 22)
                    // Note items are declared first, before any summary, error, loading or request
                    // items.
                    scope.item(content = ComposableLambda(noteContent, true, -482889349))
                }
                // The summary is added whenever a response exists, ahead of the request lists.
                if (responseState.value != null) {
                    val summaryItems = this.second as List<*>
                    val summaryDetails = this.third as List<*>
                    val submittingState = this.submittingState as MutableState<String?>
                    val summaryContent = FinanceScreenLambda(
                        summaryItems,
                        summaryDetails,
                        submittingState,
                        14
                    )
                    scope.item(content = ComposableLambda(summaryContent, true, 845253608))
                }
                val errorState = this.ui as MutableState<String?>
                // The error item appears only while no response exists; once a response is loaded,
                // a leftover error message is not shown.
                if (errorState.value != null && responseState.value == null) {
                    val onRetry = this.extra as () -> Unit
                    val errorContent = ReconcileScreenContent(
                        errorState,
                        onRetry
                    )
                    scope.item(content = ComposableLambda(errorContent, true, 412737669))
                } else if (responseState.value == null) {
                    scope.item(content = MyRequestsListItems.loading)
                } else {
                    val primaryItems = this.text as List<*>
                    val isEmpty = primaryItems.isEmpty()
                    val secondaryItems = this.first as List<*>
                    // The empty item needs both lists empty; if only the primary list is empty,
                    // items with a count of 0 adds nothing and the secondary section still shows.
                    if (isEmpty && secondaryItems.isEmpty()) {
                        scope.item(content = MyRequestsListItems.empty)
                    } else {
                        val primaryKeySelector = ItemKeySelector(1)
                        val primaryCount = primaryItems.size
                        val primaryKey = ItemBody(10, primaryKeySelector, primaryItems)
                        val primaryContentType = ItemHeaderLambda(2, primaryItems)
                        val contextState = this.context as MutableState<String?>
                        val primaryContent = LazyListItemContent(primaryItems, contextState, 0)
                        // LazyColumn requires keys to be unique across the whole list, so the keys
                        // built by ItemBody must not collide with those of the secondary section.
                        scope.items(primaryCount, primaryKey, primaryContentType, ComposableLambda(primaryContent, true, -632812321))
                        // The secondary header and its rows are emitted only when there are
                        // secondary items.
                        if (!secondaryItems.isEmpty()) {
                            scope.item(content = MyRequestsListItems.secondaryHeader)
                            val secondaryKeySelector = ItemKeySelector(2)
                            val secondaryCount = secondaryItems.size
                            val secondaryKey = ItemBody(11, secondaryKeySelector, secondaryItems)
                            val secondaryContentType = IndexAccessLambda(10, secondaryItems)
                            val actionsState = this.actions as MutableState<String?>
                            // In this mode repository holds an action function, which is handed to
                            // the secondary row content.
                            val approvalAction = this.repository as Function1<DelegationApprovalActionRequest, DelegationApprovalActionResponse>
                            val secondaryContent = FinanceListLambda(
                                secondaryItems,
                                approvalAction,
                                actionsState,
                                2
                            )
                            scope.items(secondaryCount, secondaryKey, secondaryContentType, ComposableLambda(secondaryContent, true, -632812321))
                        }
                    }
                }
                return Unit
            }
            else -> {
                val uri = o as Uri?
                if (uri != null) {
                    val isImporting = this.flag as MutableState<Boolean?>
                    // The importing flag is raised before the launch, and the same state is passed
                    // into the import coroutine.
                    isImporting.value = true
                    val text = this.text as String
                    val firstText = this.first as String
                    val service = this.actions as AiService
                    val secondText = this.second as String
                    val thirdText = this.third as String
                    val repositoryText = this.repository as String
                    val extraText = this.extra as String
                    val context = this.context as Context
                    val resultState = this.submittingState as MutableState<String?>
                    val importJob = JpegImportCoroutine(
                        context, uri, text, firstText, secondText, thirdText, repositoryText, extraText, isImporting, resultState, service
                    )
                    (this.ui as CoroutineScope).launch(block = importJob)
                }
                return Unit
            }
        }
    }
}
