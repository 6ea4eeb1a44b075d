/*
 * Routes one (Any?) -> Unit callback to six screen bodies. Branches 0 and 1 add rows to a lazy
 * list, one for an entry list and one for a reconciliation session. Branches 2 to 4 start
 * coroutines that advance a cycle, return a department budget, or reload an asset after a save.
 * The last branch imports a document from a Uri. Each secondary constructor writes its arguments
 * into the nine captured slots and five state slots in its own order, and invoke reads them back
 * by slot position, so a constructor's argument order and its branch's casts must change together.
 */
package app.finance.ui2

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.crypto.KeyedVaultFunction
import app.finance.entries.EntryActions
import app.finance.model.FinanceSnapshot
import app.finance.model.SnapshotCodec
import app.finance.panels.ReconcilePanel
import app.finance.reconcile.CandidateRow
import app.finance.reconcile.CandidatesDivider
import app.finance.reconcile.ImportControls
import app.finance.reconcile.ImportRow
import app.finance.reconcile.ImportSectionHeader
import app.finance.reconcile.LoadingItem
import app.finance.reconcile.MatchRow
import app.finance.reconcile.NoCandidatesItem
import app.finance.reconcile.ReconcileHeader
import app.finance.reconcile.ReconcileItemKeys
import app.finance.reconcile.ReconciledNotice
import app.finance.update.LedgerRepository
import app.finance.viewmodel.ReconciliationViewModel
import app.management.ui.AdvanceCycleCoroutine
import app.management.ui.ChurchAssetDetail
import app.management.ui.ChurchAssetsApi
import app.management.ui.LeadershipLoadCoroutine
import app.management.ui.LeadershipStateSetter
import app.management.ui.ReturnDepartmentBudget
import app.management.ui.SubmitWithLoadingState
import app.screens.DocumentImportTask
import app.screens.DocumentVault
import app.screens.VaultError
import app.screens.VaultException
import app.screens.setInProgress
import app.ui.lists.ListKeys
import app.ui.lists.SessionCard
import com.melvaza.churchos.finance.model.AutoMatchCandidate
import com.melvaza.churchos.finance.model.ReconciliationSession
import com.melvaza.churchos.management.model.BjCycle
import com.melvaza.churchos.management.model.BjDeptDetail
import com.melvaza.churchos.network.APIClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Callback shared by several finance and management screens. Each constructor fills the
 * captured slots for one screen and [branch] selects which body [invoke] runs.
 */
@Suppress("UNCHECKED_CAST")
class ReconciliationLambda private constructor(
    val branch: Int,
    val captured0: Any?,
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val captured4: Any?,
    val captured5: Any?,
    val captured6: Any?,
    val captured7: Any?,
    val captured8: Any?,
    val state0: MutableState<*>,
    val state1: MutableState<*>,
    val state2: MutableState<*>,
    val state3: MutableState<*>,
    val state4: MutableState<*>,
) : (Any?) -> Unit {

    /**
     * Branch 3 slots: client, budget, scope, text1, text4, text2, text3, onBack and cycle go to
     * captured0 through captured8, and stateA to stateE go to state0 to state4.
     */
    constructor(
        onBack: () -> Unit,
        scope: CoroutineScope,
        cycle: BjCycle,
        budget: BjDeptDetail.Budget,
        client: APIClient,
        text1: String,
        text2: String,
        text3: String,
        text4: String,
        stateA: MutableState<*>,
        stateB: MutableState<*>,
        stateC: MutableState<*>,
        stateD: MutableState<*>,
        stateE: MutableState<*>,
    ) : this(
        3, client, budget, scope, text1, text4, text2, text3, onBack, cycle,
        stateA, stateB, stateC, stateD, stateE,
    )

    /**
     * Branch 1 slots: onBack, viewModel, label, bankRows, ledgerRows, ledgerState,
     * candidatesState, autoMatchedState and matchesState go to captured0 through captured8. The
     * session, loading, message, selected and bank states go to state0 to state4.
     */
    constructor(
        onBack: () -> Unit,
        sessionState: MutableState<*>,
        loadingState: MutableState<*>,
        messageState: MutableState<*>,
        viewModel: ReconciliationViewModel,
        label: String,
        bankRows: ArrayList<*>,
        ledgerRows: ArrayList<*>,
        selectedState: MutableState<*>,
        bankState: MutableState<*>,
        ledgerState: MutableState<*>,
        candidatesState: MutableState<*>,
        autoMatchedState: MutableState<*>,
        matchesState: MutableState<*>,
    ) : this(
        1, onBack, viewModel, label, bankRows, ledgerRows, ledgerState, candidatesState, autoMatchedState,
        matchesState, sessionState, loadingState, messageState, selectedState, bankState,
    )

    /**
     * Branch 4 slots: scope, api, text, stateH, stateI and stateD to stateG go to captured0
     * through captured8. editingState and savedState become state0 and state1, and stateA to
     * stateC become state2 to state4.
     */
    constructor(
        scope: CoroutineScope,
        editingState: MutableState<*>,
        savedState: MutableState<*>,
        api: ChurchAssetsApi,
        stateA: MutableState<*>,
        text: String,
        stateB: MutableState<*>,
        stateC: MutableState<*>,
        stateD: MutableState<*>,
        stateE: MutableState<*>,
        stateF: MutableState<*>,
        stateG: MutableState<*>,
        stateH: MutableState<*>,
        stateI: MutableState<*>,
    ) : this(
        4, scope, api, text, stateH, stateI, stateD, stateE, stateF, stateG,
        editingState, savedState, stateA, stateB, stateC,
    )

    /**
     * Branch 2 slots: client, cycle, scope, text1, text4, stateF, text2, text3 and onBack go to
     * captured0 through captured8, and stateA to stateE go to state0 to state4.
     */
    constructor(
        scope: CoroutineScope,
        client: APIClient,
        cycle: BjCycle,
        text1: String,
        text2: String,
        text3: String,
        onBack: () -> Unit,
        stateA: MutableState<*>,
        stateB: MutableState<*>,
        stateC: MutableState<*>,
        text4: String,
        stateD: MutableState<*>,
        stateE: MutableState<*>,
        stateF: MutableState<*>,
    ) : this(
        2, client, cycle, scope, text1, text4, stateF, text2, text3, onBack,
        stateA, stateB, stateC, stateD, stateE,
    )

    /**
     * Branch 0 slots: entries, onSelect, scope, actions, the MutableIntState and stateF to stateI
     * go to captured0 through captured8, and stateA to stateE go to state0 to state4.
     */
    constructor(
        entries: List<*>,
        onSelect: Function1<*, *>,
        scope: CoroutineScope,
        actions: EntryActions,
        stateA: MutableState<*>,
        stateB: MutableState<*>,
        stateC: MutableState<*>,
        stateD: MutableState<*>,
        stateE: MutableState<*>,
        stateF: MutableState<*>,
        stateG: MutableState<*>,
        extraState: androidx.compose.runtime.MutableIntState,
        stateH: MutableState<*>,
        stateI: MutableState<*>,
    ) : this(
        0, entries, onSelect, scope, actions, extraState, stateF, stateG, stateH, stateI,
        stateA, stateB, stateC, stateD, stateE,
    )

    /**
     * Branch 5 slots: vault, repository, scope, text1, context, stateB, stateC, stateD and text2
     * go to captured0 through captured8. includeSnapshotState, currentState, busyState, errorState
     * and stateA become state0 to state4.
     */
    constructor(
        vault: DocumentVault,
        repository: LedgerRepository,
        scope: CoroutineScope,
        includeSnapshotState: MutableState<*>,
        currentState: MutableState<*>,
        busyState: MutableState<*>,
        errorState: MutableState<*>,
        text1: String,
        text2: String,
        context: Context,
        stateA: MutableState<*>,
        stateB: MutableState<*>,
        stateC: MutableState<*>,
        stateD: MutableState<*>,
    ) : this(
        5, vault, repository, scope, text1, context, stateB, stateC, stateD, text2,
        includeSnapshotState, currentState, busyState, errorState, stateA,
    )

    /**
     * The input's type depends on the branch, and a mismatched input throws ClassCastException at
     * the first cast. Because the primary constructor is private and the secondary constructors
     * only set branches 0 to 5, the else arm runs only for branch 5.
     */
    override fun invoke(input: Any?) {
        when (branch) {
            // The entries list is fixed when this instance is built, so a changed list needs a new
            // instance. Item keys come from ListKeys(7) applied to each entry, and Compose
            // requires those keys to be unique within the list.
            0 -> {
                val scope = input as LazyListScope
                val entryKey = ListKeys(7)
                val entries = captured0 as List<*>
                val coroutineScope = captured2 as CoroutineScope
                val stateF = captured5 as MutableState<*>
                val stateG = captured6 as MutableState<*>
                val stateH = captured7 as MutableState<*>
                val stateI = captured8 as MutableState<*>
                val onSelect = captured1 as Function1<*, *>
                val actions = captured3 as EntryActions
                val extraState = captured4 as androidx.compose.runtime.MutableIntState
                // Every row gets the whole list and its own index, so the row itself reads
                // entries[index].
                scope.items(entries.size, key = { index -> entryKey(entries[index]) }) { index ->
                    ListEntryRow(
                        entries, onSelect, coroutineScope, actions, state0, state1, state2, state3, state4,
                        stateF, stateG, extraState, stateH, stateI, index,
                    )
                }
            }
            // Items are added in a fixed order: header, loading, message, then everything that
            // needs a session. When the session is null, only the first three can appear.
            1 -> {
                val scope = input as LazyListScope
                val onBack = captured0 as () -> Unit
                scope.item { ReconcileHeader(onBack, state0, 0) }
                // The spinner appears only while the loading flag is true and no session exists
                // yet. For example, if loading is true but a session is already held, the current
                // session stays on screen with no spinner.
                if ((state1.value as Boolean) && (state0.value as ReconciliationSession?) == null) {
                    scope.item { LoadingItem() }
                }
                val message = state2.value as String?
                val viewModel = captured1 as ReconciliationViewModel
                // The message panel appears whenever state2 holds any non-null string, even when a
                // session is also shown.
                if (message != null) {
                    val label = captured2 as String
                    scope.item { ReconcilePanel(viewModel, label, message, 5) }
                }
                val session = state0.value as ReconciliationSession?
                if (session != null) {
                    scope.item { SessionCard(7, session) }
                    // Status is compared with the exact string, so any other value, including a
                    // different letter case, counts as not reconciled and keeps the import
                    // controls.
                    val reconciled = session.status == "reconciled"
                    val bankRows = captured3 as ArrayList<*>
                    val selectedState = state3
                    val bankState = state4
                    val ledgerState = captured5 as MutableState<*>
                    if (!reconciled) {
                        scope.item { ImportControls(bankRows, viewModel, selectedState, bankState, ledgerState, 0) }
                    }
                    val candidatesState = captured6 as MutableState<*>
                    // An empty candidate list shows the empty item only when captured7 holds true.
                    // An empty list with false adds nothing.
                    if ((candidatesState.value as List<*>).isEmpty() && ((captured7 as MutableState<*>).value as Boolean)) {
                        scope.item { NoCandidatesItem() }
                    }
                    if ((candidatesState.value as List<*>).isNotEmpty()) {
                        scope.item { SectionTitle(17, candidatesState) }
                        scope.item { CandidatesDivider() }
                        val candidates = candidatesState.value as List<*>
                        // The extra panel is added only when at least one candidate has suggested
                        // set. Every element is cast to AutoMatchCandidate here.
                        if (candidates.any { (it as AutoMatchCandidate).suggested }) {
                            scope.item { ReconcilePanel(viewModel, candidatesState, selectedState, 7) }
                        }
                        // The keys and rows both index the same list read, so for that pass they
                        // agree on size and element order.
                        val shownCandidates = candidatesState.value as List<*>
                        val candidateKey = ReconcileItemKeys(3)
                        scope.items(shownCandidates.size, key = { index -> candidateKey(shownCandidates[index]) }) { index ->
                            CandidateRow(shownCandidates, viewModel, selectedState, 0, index)
                        }
                    }
                    // Bank and ledger sections, headers included, are added for every session,
                    // reconciled or not. An empty row list adds only its header.
                    scope.item { ImportSectionHeader(bankRows, 2) }
                    val bankKey = ReconcileItemKeys(4)
                    scope.items(bankRows.size, key = { index -> bankKey(bankRows[index]) }) { index ->
                        ImportRow(bankRows, session, bankState, 1, index)
                    }
                    val ledgerRows = captured4 as ArrayList<*>
                    scope.item { ImportSectionHeader(ledgerRows, 1) }
                    val ledgerKey = ReconcileItemKeys(6)
                    scope.items(ledgerRows.size, key = { index -> ledgerKey(ledgerRows[index]) }) { index ->
                        ImportRow(ledgerRows, session, ledgerState, 0, index)
                    }
                    val matchesState = captured8 as MutableState<*>
                    // The matches title appears only for a non-empty list, but the items call
                    // below runs either way and adds zero rows when the list is empty.
                    if ((matchesState.value as List<*>).isNotEmpty()) {
                        scope.item { SectionTitle(16, matchesState) }
                    }
                    val matches = matchesState.value as List<*>
                    val matchKey = ReconcileItemKeys(7)
                    scope.items(matches.size, key = { index -> matchKey(matches[index]) }) { index ->
                        MatchRow(matches, session, viewModel, selectedState, 2, index)
                    }
                    // This checks the same condition as reconciled. An unreconciled session ends
                    // with the action panel, and a reconciled one ends with the notice.
                    if (session.status != "reconciled") {
                        scope.item { ReconcilePanel(session, viewModel, selectedState, 6) }
                    } else {
                        scope.item { ReconciledNotice() }
                    }
                }
            }
            // The input is the reason string. invoke only launches AdvanceCycleCoroutine and
            // returns at once, and any outcome reaches the screen through the states handed to it.
            2 -> {
                val reason = input as String
                val coroutineScope = captured2 as CoroutineScope
                val cycle = captured1 as BjCycle
                val text4 = captured4 as String
                val stateF = captured5 as MutableState<*>
                val client = captured0 as APIClient
                val text1 = captured3 as String
                val text2 = captured6 as String
                val text3 = captured7 as String
                val onBack = captured8 as () -> Unit
                coroutineScope.launch(
                    block = AdvanceCycleCoroutine(
                        client, cycle, text1, text2, text3, onBack, state0, state1, state2, text4, reason,
                        state3, state4, stateF,
                    ),
                )
            }
            // ReturnDepartmentBudget is built from the reason but not run here.
            // SubmitWithLoadingState receives it together with the LeadershipStateSetter bound to
            // state0, and nothing runs until the launch on the captured scope.
            3 -> {
                val reason = input as String
                val budget = captured1 as BjDeptDetail.Budget
                val client = captured0 as APIClient
                val request = ReturnDepartmentBudget(client, budget, reason)
                val onReturned = LeadershipStateSetter(20, state0)
                val cycle = captured8 as BjCycle
                val text1 = captured3 as String
                val text2 = captured5 as String
                val text3 = captured6 as String
                val onBack = captured7 as () -> Unit
                val text4 = captured4 as String
                val submit = SubmitWithLoadingState(
                    request, text1, text2, text3, onReturned, onBack, state1, state2, state3, client, cycle,
                    text4, state4,
                )
                (captured2 as CoroutineScope).launch(block = submit)
            }
            // state0 becomes false and state1 becomes the saved id synchronously, before the
            // reload coroutine starts. That reload then receives text and the remaining nine
            // states.
            4 -> {
                val saved = input as ChurchAssetDetail
                (state0 as MutableState<Any?>).value = false
                (state1 as MutableState<Any?>).value = saved.id
                val stateD = captured5 as MutableState<*>
                val stateE = captured6 as MutableState<*>
                val stateF = captured7 as MutableState<*>
                val stateG = captured8 as MutableState<*>
                val stateH = captured3 as MutableState<*>
                val stateI = captured4 as MutableState<*>
                val api = captured1 as ChurchAssetsApi
                val text = captured2 as String
                val load = LeadershipLoadCoroutine(
                    api, text, state2, state3, state4, stateD, stateE, stateF, stateG, stateH, stateI,
                )
                (captured0 as CoroutineScope).launch(block = load)
            }
            else -> {
                // A null Uri returns without touching any state.
                val uri = input as Uri?
                if (uri != null) {
                    val vault = captured0 as DocumentVault
                    // The vault state is read once here, before the coroutine, and is passed to
                    // the task as it stood at the time of the call.
                    val vaultState = vault.currentState()
                    val bytes: ByteArray?
                    if (state0.value as Boolean) {
                        val snapshot = (captured1 as LedgerRepository).currentSnapshot()
                        bytes = SnapshotCodec.json
                            .encodeToString(FinanceSnapshot.serializer(), snapshot)
                            .toByteArray(Charsets.UTF_8)
                    } else {
                        bytes = null
                    }
                    // Without an unlocked key there is nothing to import into.
                    val keyedFunction = runCatching {
                        // runCatching turns a missing key, or any other exception from building
                        // KeyedVaultFunction, into null. In that case nothing is marked busy and
                        // no error is written.
                        val key = vault.secretKey ?: throw VaultException(VaultError.LOCKED)
                        KeyedVaultFunction(vault, 7, key)
                    }.getOrNull()
                    if (keyedFunction != null) {
                        // The current value is read before any state is written and is passed to
                        // the task as it was at this point.
                        val current = state1.value as String?
                        setInProgress(state2, true)
                        (state3 as MutableState<Any?>).value = null
                        val text1 = captured3 as String
                        val text2 = captured8 as String
                        val stateB = captured6 as MutableState<*>
                        val stateC = captured7 as MutableState<*>
                        val context = captured4 as Context
                        val stateA = captured5 as MutableState<*>
                        // DocumentImportTask receives state4 (the constructor's stateA) before
                        // captured5 to captured7 (its stateB, stateC and stateD), and receives
                        // state3 last.
                        val task = DocumentImportTask(
                            text1, text2, context, uri, vaultState, bytes, keyedFunction, current, state2, state1,
                            state4, stateA, stateB, stateC, state3,
                        )
                        (captured2 as CoroutineScope).launch(block = task)
                    }
                }
            }
        }
    }
}
