/*
 * Packs seven different screen callbacks into one function object. Each constructor stores its
 * arguments in the same seven untyped slots and sets kind, and invoke casts those slots back and
 * runs the branch for that kind. The input type also depends on kind: a Bitmap, a Boolean, a
 * reload key string, a LazyListScope, a JsonObject, a proposal id, a FinanceSnapshot or a
 * DisposableEffectScope. Most branches launch coroutines or write Compose states and return Unit,
 * while kind 6 returns an updated snapshot and kind 7 returns the dispose handle. A cast in invoke
 * must match what the constructor for that kind stored in the slot.
 */
package app.finance.ui

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.LifecycleOwner
import app.datastore.EntryStatus
import app.datastore.FinanceSnapshot
import app.datastore.SnapshotBatch
import app.finance.api.FinanceApi
import app.finance.ui2.SelectableRowContent
import app.finance.ui3.BulkMatchItem
import app.finance.ui3.IndexAccessLambda
import app.finance.ui3.IndexedKeyLambda
import app.finance.ui3.ItemKeySelector
import app.finance.ui3.ReconcileHeaders
import app.finance.ui3.RefreshStateCoroutine
import app.finance.ui3.ReloadKey
import app.finance.ui3.SlipUploadCoroutine
import app.finance.ui3.TextBody
import app.finance.update.LedgerRepository
import app.lock.BiometricLifecycleObserver
import app.lock.LockViewModel
import app.management.ui.ChurchAssetDetail
import app.management.ui.ChurchAssetRenewal
import app.management.ui.ChurchAssetsApi
import app.management.ui.FinanceScreens
import app.management.ui.ToggleStateAction
import app.management.ui.UpdateRenewalCall
import com.melvaza.churchos.finance.model.StewardshipReconcileResponse
import com.melvaza.churchos.finance.model.StewardshipSuggestion
import com.melvaza.churchos.ministry.model.ReportLinkableProposal
import com.melvaza.churchos.network.APIClient
import d.h_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import androidx.compose.runtime.MutableIntState

// Callback shared by several screens; [kind] selects which behaviour runs on invoke.
class ReconcileActions : (Any?) -> Any? {
    /**
     * Set once by the constructor used (0 to 7) and never changed afterwards; invoke dispatches on
     * it, and any value outside 0 to 6 falls into the lifecycle observer branch.
     */
    val kind: Int
    /**
     * These slots hold different things per kind: owner is a CoroutineScope for kinds 0 to 4, a
     * proposal list for kind 5, a repository for kind 6 and a LifecycleOwner for kind 7. Read the
     * constructor that sets a kind before changing a cast in invoke.
     */
    val owner: Any?
    val source: Any?
    val label: Any?
    val state: Any?
    val extra: Any?
    val handler: Any?
    val sink: Any?

    constructor(
        scope: CoroutineScope,
        reloadKey: ReloadKey,
        api: FinanceApi,
        responseState: MutableState<StewardshipReconcileResponse?>,
        loadingState: MutableState<Boolean>,
        errorState: MutableState<String?>,
        reloadKeyState: MutableState<ReloadKey>
    ) {
        // Kind 2: reloadKey is the key already in use, and reloadKeyState is where a new key gets
        // written.
        kind = 2
        owner = scope
        source = reloadKey
        label = api
        state = responseState
        extra = loadingState
        handler = errorState
        sink = reloadKeyState
    }

    constructor(
        scope: CoroutineScope,
        client: APIClient,
        entityId: String,
        onDone: () -> Unit,
        uploading: MutableState<Boolean>,
        uploadError: MutableState<String?>,
        progress: MutableIntState
    ) {
        // Kind 0: onDone, the two upload states and the progress counter are handed to the
        // coroutine that is launched for each bitmap.
        kind = 0
        owner = scope
        source = client
        label = entityId
        handler = onDone
        state = uploading
        extra = uploadError
        sink = progress
    }

    constructor(
        lifecycleOwner: LifecycleOwner,
        viewModel: LockViewModel,
        context: Context,
        promptTitle: String,
        promptSubtitle: String,
        activity: h_2,
        unlocked: MutableState<Boolean>
    ) {
        // Kind 7: the title, subtitle, activity and unlocked state are all passed on to the
        // biometric lifecycle observer.
        kind = 7
        owner = lifecycleOwner
        source = viewModel
        handler = context
        label = promptTitle
        extra = promptSubtitle
        sink = activity
        state = unlocked
    }

    constructor(
        assetsApi: ChurchAssetsApi,
        detail: ChurchAssetDetail,
        renewal: ChurchAssetRenewal,
        saving: MutableState<Boolean>,
        scope: CoroutineScope,
        onSuccess: (Any?) -> Unit,
        onError: (Any?) -> Unit
    ) {
        // Kind 4: onSuccess and onError go to FinanceScreens.runRequest together with the renewal
        // call built from detail, renewal and the request body.
        kind = 4
        source = assetsApi
        label = detail
        handler = renewal
        state = saving
        owner = scope
        extra = onSuccess
        sink = onError
    }

    constructor(
        proposals: List<ReportLinkableProposal>,
        presetUnitId: String?,
        selectedProposalId: MutableState<String>,
        title: MutableState<String>,
        organizationUnitId: MutableState<String>,
        proposalType: MutableState<String>,
        startDate: MutableState<String>
    ) {
        // Kind 5: presetUnitId is only tested for null; when it is non-null, selecting a proposal
        // leaves the organization unit state alone.
        kind = 5
        owner = proposals
        label = presetUnitId
        state = selectedProposalId
        extra = title
        source = organizationUnitId
        handler = proposalType
        sink = startDate
    }

    constructor(
        repository: LedgerRepository,
        batch: SnapshotBatch,
        status: EntryStatus,
        actorId: String,
        actorName: String,
        ids: Set<String>,
        changed: Ref.IntRef
    ) {
        // Kind 6: changed is a mutable counter incremented in place, so the total is visible
        // through the same Ref after invoke returns.
        kind = 6
        owner = repository
        source = batch
        handler = status
        label = actorId
        state = actorName
        extra = ids
        sink = changed
    }

    constructor(
        slipUri: MutableState<Uri?>,
        scope: CoroutineScope,
        context: Context,
        onStart: () -> Unit,
        onSuccess: (String) -> Unit,
        onError: (String) -> Unit,
        entityId: String
    ) {
        // Kind 1: onStart, onSuccess and onError go to the slip upload coroutine together with
        // entityId.
        kind = 1
        state = slipUri
        owner = scope
        source = context
        handler = onStart
        extra = onSuccess
        sink = onError
        label = entityId
    }

    constructor(
        reconcileResponse: MutableState<StewardshipReconcileResponse?>,
        selectedGiving: MutableState<Set<String>>,
        selectedBankTxs: MutableState<Set<String>>,
        scope: CoroutineScope,
        api: FinanceApi,
        statusMessage: MutableState<String?>,
        errorMessage: MutableState<String?>
    ) {
        // Kind 3: the two selection sets hold the ids chosen in the giving and bank lists, and
        // statusMessage and errorMessage become list rows when non-null.
        kind = 3
        state = reconcileResponse
        extra = selectedGiving
        source = selectedBankTxs
        owner = scope
        label = api
        handler = statusMessage
        sink = errorMessage
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                // A null bitmap launches nothing; each non-null bitmap starts its own upload
                // coroutine, so two calls run two uploads.
                val bitmap = input as Bitmap?
                if (bitmap != null) {
                    (owner as CoroutineScope).launch(
                        block = PhotoUploadCoroutine(
                            source as APIClient,
                            label as String,
                            handler as () -> Unit,
                            state as MutableState<Boolean>,
                            extra as MutableState<String?>,
                            bitmap,
                            sink as MutableIntState
                        )
                    )
                }
                Unit
            }
            1 -> {
                // Input false, or no slip Uri in state at call time, means no upload; the Uri is
                // read from state on each call, not at construction.
                if (input as Boolean) {
                    val uri = (state as MutableState<Uri?>).value
                    val scope = owner as CoroutineScope
                    if (uri != null) {
                        scope.launch(
                            block = SlipUploadCoroutine(
                                source as Context,
                                uri,
                                "slip.jpg",
                                handler as () -> Unit,
                                extra as (String) -> Unit,
                                sink as (String) -> Unit,
                                label as String
                            )
                        )
                    }
                }
                Unit
            }
            2 -> {
                // A refresh coroutine is launched on every call, including one with a null key or
                // a key equal to the current one.
                val key = input as String?
                val refresh = RefreshStateCoroutine(
                    label as FinanceApi,
                    state as MutableState<StewardshipReconcileResponse?>,
                    extra as MutableState<Boolean>,
                    handler as MutableState<String?>
                )
                (owner as CoroutineScope).launch(block = refresh)
                // The key state is written only for a new non-null key: if the stored key holds
                // "a", input "b" sets ReloadKey("b"), while "a" or null leaves it alone. The
                // comparison uses the reloadKey captured at construction, not the current value of
                // the state.
                if (key != null && key != (source as ReloadKey).value) {
                    (sink as MutableState<ReloadKey>).value = ReloadKey(key)
                }
                Unit
            }
            3 -> {
                // Items are added in a fixed order: title, selection summary, bulk match, status,
                // error, suggestions, then the giving and bank sections. Moving a call moves that
                // block in the list.
                val listScope = input as LazyListScope
                listScope.item(content = ReconcileHeaders.title)
                val response = state as MutableState<StewardshipReconcileResponse?>
                // A null response gives empty lists here, so the giving and bank headers below
                // still appear, with no rows.
                val unreconciledGiving = response.value?.unreconciledGiving ?: emptyList()
                val unmatchedBankTransactions = response.value?.unmatchedBankTransactions ?: emptyList()
                val selectedGiving = extra as MutableState<Set<String>>
                val selectedBankTxs = source as MutableState<Set<String>>
                // The summary row appears when at least one list has entries; for example, three
                // giving items and no bank transactions still show it.
                if (unreconciledGiving.isNotEmpty() || unmatchedBankTransactions.isNotEmpty()) {
                    val summary = SelectionSummaryContent(
                        5, unreconciledGiving, unmatchedBankTransactions, selectedGiving, selectedBankTxs, false
                    )
                    listScope.item(
                        content = composableLambdaInstance(-355651508, true, summary)
                            as @Composable LazyItemScope.() -> Unit
                    )
                }
                val coroutineScope = owner as CoroutineScope
                val api = label as FinanceApi
                val statusMessage = handler as MutableState<String?>
                val errorMessage = sink as MutableState<String?>
                // Bulk matching needs at least one id selected on each side; selecting only giving
                // items hides the row.
                if (selectedGiving.value.isNotEmpty() && selectedBankTxs.value.isNotEmpty()) {
                    val bulkMatch = BulkMatchItem(
                        coroutineScope, api, selectedGiving, selectedBankTxs, statusMessage, response, errorMessage, 2
                    )
                    listScope.item(
                        content = composableLambdaInstance(510440067, true, bulkMatch)
                            as @Composable LazyItemScope.() -> Unit
                    )
                }
                // The status and error rows are each added only when their message is non-null, so
                // both can show at once.
                val status = statusMessage.value
                if (status != null) {
                    listScope.item(
                        content = composableLambdaInstance(-1392268527, true, TextBody(status, 5))
                            as @Composable LazyItemScope.() -> Unit
                    )
                }
                val error = errorMessage.value
                if (error != null) {
                    listScope.item(
                        content = composableLambdaInstance(753897480, true, TextBody(error, 6))
                            as @Composable LazyItemScope.() -> Unit
                    )
                }
                // The header and rows are added only when the suggestions list is non-empty.
                if ((response.value?.suggestions ?: emptyList()).isNotEmpty()) {
                    listScope.item(content = ReconcileHeaders.suggestionsHeader)
                    val suggestions: List<StewardshipSuggestion> = response.value?.suggestions ?: emptyList()
                    // The key lambda and the row content get the same suggestions list, so row i
                    // and key i refer to the same suggestion.
                    val suggestionKeys = ItemKeySelector(22)
                    listScope.items(
                        suggestions.size,
                        IndexedKeyLambda(28, suggestionKeys, suggestions),
                        IndexAccessLambda(28, suggestions),
                        composableLambdaInstance(
                            -632812321,
                            true,
                            SuggestionRowContent(suggestions, coroutineScope, api, statusMessage, response, errorMessage, 2)
                        ) as @Composable LazyItemScope.(Int) -> Unit
                    )
                }
                // Unlike suggestions, the giving and bank headers are always added, even when
                // their lists are empty.
                listScope.item(content = ReconcileHeaders.givingHeader)
                val givingKeys = ItemKeySelector(23)
                // Giving rows receive selectedGiving and bank rows receive selectedBankTxs, the
                // same states that the summary and bulk match items read.
                listScope.items(
                    unreconciledGiving.size,
                    IndexedKeyLambda(29, givingKeys, unreconciledGiving),
                    IndexAccessLambda(29, unreconciledGiving),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        SelectableRowContent(unreconciledGiving, selectedGiving, 15)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                listScope.item(content = ReconcileHeaders.bankHeader)
                val bankKeys = ItemKeySelector(24)
                listScope.items(
                    unmatchedBankTransactions.size,
                    IndexedKeyLambda(27, bankKeys, unmatchedBankTransactions),
                    IndexAccessLambda(27, unmatchedBankTransactions),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        SelectableRowContent(unmatchedBankTransactions, selectedBankTxs, 14)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                Unit
            }
            4 -> {
                // The request body comes from the caller as input, but detail and renewal are
                // fixed at construction, so one instance always targets the same renewal.
                val body = input as JsonObject
                val call = UpdateRenewalCall(
                    source as ChurchAssetsApi,
                    label as ChurchAssetDetail,
                    handler as ChurchAssetRenewal,
                    body
                )
                // The toggle wraps the saving state and is passed to runRequest along with the
                // call and both result callbacks.
                val toggle = ToggleStateAction(11, state as MutableState<Boolean>)
                FinanceScreens.runRequest(
                    owner as CoroutineScope,
                    extra as (Any?) -> Unit,
                    sink as (Any?) -> Unit,
                    call,
                    toggle
                )
                Unit
            }
            5 -> {
                val id = input as String
                // An id that is not in the proposal list clears the selection to an empty string
                // and leaves every other field unchanged.
                val proposal = (owner as List<ReportLinkableProposal>).firstOrNull { it.id == id }
                val selectedProposalId = state as MutableState<String>
                if (proposal != null) {
                    selectedProposalId.value = proposal.id
                    val title = extra as MutableState<String>
                    // Title and start date are filled only when blank, so a value already typed is
                    // kept; for example, an empty title and a proposal titled Harvest give
                    // "Report: Harvest".
                    if (title.value.isBlank()) {
                        title.value = "Report: " + proposal.title
                    }
                    // Without a preset unit, the unit is overwritten with the proposal's, or with
                    // an empty string when it has none; the type is always overwritten and
                    // defaults to "event".
                    if (label == null) {
                        (source as MutableState<String>).value = proposal.organizationUnitId ?: ""
                    }
                    (handler as MutableState<String>).value = proposal.proposalType ?: "event"
                    val startDate = proposal.startDate
                    if (startDate != null) {
                        val date = sink as MutableState<String>
                        if (date.value.isBlank()) {
                            date.value = startDate
                        }
                    }
                } else {
                    selectedProposalId.value = ""
                }
                Unit
            }
            6 -> {
                val snap = input as FinanceSnapshot
                val status = handler as EntryStatus
                val actorId = label as String
                val actorName = state as String
                val ids = extra as Set<*>
                val changed = sink as Ref.IntRef
                // Reassign the chosen entries and count every entry that actually changes.
                val entries = snap.entries.map { item ->
                    var entry = item
                    // Entries whose id is not in ids pass through untouched.
                    if (ids.contains(entry.id)) {
                        // An entry already owned by this actor is rewritten and counted only if
                        // its status differs. An entry owned by another actor is always rewritten
                        // and counted, even when the status is the same; for example, two such
                        // entries add 2.
                        if (entry.actorId == actorId && entry.actorName == actorName) {
                            if (entry.status != status.name) {
                                changed.element++
                                entry = entry.copy(
                                    status = status.name,
                                    actorId = actorId,
                                    actorName = actorName,
                                    updatedAt = System.currentTimeMillis()
                                )
                            }
                        } else {
                            // Each rewrite reads System.currentTimeMillis separately, so entries
                            // rewritten in one call can carry different timestamps.
                            changed.element++
                            entry = entry.copy(
                                status = status.name,
                                actorId = actorId,
                                actorName = actorName,
                                updatedAt = System.currentTimeMillis()
                            )
                        }
                    }
                    entry
                }
                // The status log is extended through the repository on every call, even when no
                // entry changed and the counter stays at zero.
                val batchId = (source as SnapshotBatch).id
                // Returns the snapshot copy with the new entries and log; this is the only branch
                // whose result is neither Unit nor a dispose handle.
                snap.copy(
                    entries = entries,
                    statusLog = (owner as LedgerRepository).recordStatusChange(
                        snap.statusLog, batchId, status, actorId, actorName
                    )
                )
            }
            else -> {
                // Runs as a DisposableEffect body: the observer is registered with the lifecycle
                // owner on entry and removed in onDispose, so leaving the composition detaches it.
                val effectScope = input as DisposableEffectScope
                val observer = BiometricLifecycleObserver(
                    source as LockViewModel,
                    handler as Context,
                    label as String,
                    extra as String,
                    sink as h_2,
                    state as MutableState<Boolean>
                )
                val lifecycleOwner = owner as LifecycleOwner
                lifecycleOwner.lifecycle.addObserver(observer)
                // The onDispose result becomes the return value of invoke, which DisposableEffect
                // needs as its result.
                effectScope.onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
            }
        }
    }
}
