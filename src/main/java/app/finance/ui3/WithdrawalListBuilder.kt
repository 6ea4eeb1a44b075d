/*
 * Builds Compose list content and an event-submit handler from shared MutableState values. The two
 * list-content classes emit LazyList items in a fixed order. Which items appear depends on the
 * state values read when invoke runs. The handler changes state synchronously, then hands the
 * actual submission to a coroutine in the given scope.
 */
package app.finance.ui3

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.EventGateExtra
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WithdrawalListBuilder(
    private val action: ActionCallback,
    private val repo: FinanceApi,
    private val scopeHolder: CoroutineScope,
    private val override: String,
    private val pending: MutableState<Any?>,
    private val ev: MutableState<Boolean>,
    private val ld: MutableState<Boolean>,
    private val it: MutableState<Boolean>,
    private val ex: MutableState<Boolean>,
    private val sel: MutableState<Boolean>,
    private val ps: MutableState<String?>,
    private val ctx: MutableState<Boolean>,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The cast throws if the value is not an EventGateExtra, including null.
        val extra = value as EventGateExtra
        pending.value = null
        val reason = extra.overrideReason
        // ev is set before launch, so it is already true when invoke returns and before
        // EventSubmitBody starts.
        ev.value = true
        // invoke returns at once. The submission runs asynchronously, and its lifetime follows
        // scopeHolder.
        scopeHolder.launch {
            EventSubmitBody(repo, override, reason, action, ld, it, ex, sel, ps, pending, ctx, ev, scopeHolder).run()
        }
    }
}

/** List content that shows an edit form while [editing] is set and the rows otherwise. */
class EditableListContent(
    private val repo: FinanceApi,
    private val scope: CoroutineScope,
    private val errorMessage: MutableState<String?>,
    private val editing: MutableState<Boolean>,
    private val firstInput: MutableState<Any?>,
    private val secondInput: MutableState<Any?>,
    private val thirdInput: MutableState<Any?>,
    private val fourthInput: MutableState<Any?>,
    private val fifthInput: MutableState<Any?>,
    private val sixthInput: MutableState<Any?>,
    private val rows: MutableState<List<Any?>>,
    private val indexState: Any,
) : (LazyListScope) -> Unit {
    /**
     * Order is header, then an optional error banner, then either the edit form alone or the
     * launcher followed by the rows or an empty placeholder.
     */
    override fun invoke(list: LazyListScope) {
        list.item { ListHeader() }
        val message = errorMessage.value
        if (message != null) {
            list.item { MessageBanner(message) }
        }
        if (editing.value) {
            list.item {
                EditForm(scope, repo, firstInput, secondInput, indexState, thirdInput, fourthInput, fifthInput, sixthInput, editing, rows, errorMessage)
            }
        } else {
            list.item { EditLauncher(secondInput, firstInput, thirdInput, fourthInput, sixthInput, editing) }
            // The empty placeholder only appears outside edit mode. While editing, the form
            // replaces the rows entirely.
            if (rows.value.isEmpty()) {
                list.item { EmptyList() }
            } else {
                // Reading rows.value once means the items and their keys come from the same list.
                val entries = rows.value
                // entryKey must give a distinct key for each entry, because Compose rejects
                // duplicate keys in one lazy list.
                list.items(entries, key = { entry -> entryKey(entry) }) { entry ->
                    EditableRow(entry, firstInput, thirdInput, fourthInput, fifthInput, sixthInput, editing)
                }
            }
        }
    }
}

/** List content with a header, optional messages and either a loading, empty or row state. */
class MessageListContent(
    private val onAction: ActionCallback,
    private val filter: MutableState<Any?>,
    private val errorMessage: MutableState<String?>,
    private val notice: MutableState<String?>,
    private val loading: MutableState<Boolean>,
    private val rows: MutableState<List<Any?>>,
    private val selection: MutableState<Any?>,
    private val onRowAction: (Any?) -> Unit,
    private val scope: CoroutineScope,
    private val context: Context,
    private val rowHelper: Any,
    private val expanded: MutableState<Any?>,
) : (LazyListScope) -> Unit {
    /**
     * The header and filter bar always come first, whatever the loading or row state.
     */
    override fun invoke(list: LazyListScope) {
        list.item { ActionHeader(onAction) }
        list.item { FilterBar(filter) }
        val message = errorMessage.value
        if (message != null) {
            list.item { MessageBanner(message) }
        }
        // The error and the notice each get their own banner, so both can show at once.
        val noticeText = notice.value
        if (noticeText != null) {
            list.item { MessageBanner(noticeText) }
        }
        // The spinner only replaces the list when nothing is loaded yet. If loading is true and
        // there are three rows, the rows stay visible.
        if (loading.value && rows.value.isEmpty()) {
            list.item { LoadingIndicator() }
        } else if (rows.value.isEmpty()) {
            // Here loading is false, so an empty list means the current filter matched nothing.
            list.item { EmptyFilterResult(filter) }
        } else {
            val entries = rows.value
            list.items(entries, key = { entry -> rowKey(entry) }) { entry ->
                MessageRow(entry, selection, onRowAction, scope, context, rowHelper, notice, errorMessage, loading, filter, rows, expanded)
            }
        }
    }
}
