/*
 * Builds the content of a lazy list screen from many Compose state holders. The list is made of
 * fixed header and intro items, an optional loading placeholder, filter and paging sections, and
 * then either an alternate layout section or a summary section. After those come one item per
 * finance row, footer, scale and attachment sections, optional refusal, error and status notices,
 * and an action section. Each state value is read while the list is being built, so which items
 * appear depends on the values present at that call. The same mutable state objects are passed
 * both to the display sections and to the action section, so those sections share them.
 */
package app.finance.ui3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.core.CoroutineScopeHolder
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.EventGateRefusal

class HomeListContent(
    val useAltLayout: Boolean,
    val isLoadingState: MutableState<Boolean>,
    val itemsState: MutableState<List<APGridRow>>,
    val isCompact: Boolean,
    val titleState: MutableIntState,
    val subtitleState: MutableState<String?>,
    val filterState: MutableState<String>,
    val sortState: MutableState<String>,
    val pageState: MutableState<Int>,
    val countState: MutableState<Int>,
    val selectionState: MutableState<Int?>,
    val detailState: MutableState<String?>,
    val actionState: MutableState<String?>,
    val dateState: MutableState<String?>,
    val periodState: MutableState<String?>,
    val showBanner: Boolean,
    val summaryState: MutableState<PettyCashMonthlySummary?>,
    val noteState: MutableState<String>,
    val statusState: MutableState<String?>,
    val typeState: MutableIntState,
    val modeState: MutableIntState,
    val rowsState: MutableState<List<FinanceListItem>>,
    val resources: AttachmentMapper,
    val selectedState: MutableState<List<APGridRow>>,
    val scale: Double,
    val refusalState: MutableState<EventGateRefusal?>,
    val errorState: MutableState<String?>,
    val messageState: MutableState<String?>,
    val formatter: CoroutineScopeHolder,
    val repository: FinanceApi,
    val nextContent: Function1<FinanceListItem, Unit>,
    val signatureState: MutableState<SerializableItem?>,
    val attachmentState: MutableState<String?>,
    val metaState: MutableState<String?>,
) : Function1<LazyListScope, Unit> {
    // Items are added in call order, so reordering these calls reorders the rendered list.
    override fun invoke(p1: LazyListScope) {
        val scope = p1
        scope.item(content = DefaultColors.headerContent)
        scope.item(content = DefaultColors.introContent)
        // Placeholder while the first page is still loading
        if (isLoadingState.value && itemsState.value.isEmpty()) {
            scope.item(content = DefaultColors.loadingContent)
        }
        scope.item {
            FilterSection(isCompact, itemsState, titleState, subtitleState, filterState, sortState)
        }
        scope.item {
            PagingSection(pageState, countState, selectionState, detailState)
        }
        // Only one of the two sections is ever added. With useAltLayout true, the action, date and
        // period states are shown; otherwise the summary section is shown with the banner flag.
        if (useAltLayout) {
            scope.item {
                AltLayoutSection(actionState, dateState, periodState)
            }
        } else {
            scope.item {
                SummarySection(showBanner, summaryState, noteState, statusState, typeState, modeState)
            }
        }
        // The row list is read once here, and each row is keyed by its id. Ids must be unique
        // within the list, because a lazy list rejects duplicate keys.
        val rows = rowsState.value
        scope.items(rows, key = { it.id }) { row ->
            ListRow(row, resources, rowsState, selectedState)
        }
        scope.item {
            RowsFooter(rowsState)
        }
        scope.item {
            ScaleSection(scale)
        }
        scope.item {
            AttachmentSection(resources)
        }
        // The refusal, error and message items are added only when their state is non-null. Each
        // value is first copied into a local, so its item renders the value seen while building.
        val refusal = refusalState.value
        if (refusal != null) {
            scope.item {
                RefusalNotice(refusal)
            }
        }
        val error = errorState.value
        if (error != null) {
            scope.item {
                ErrorMessage(error)
            }
        }
        val message = messageState.value
        if (message != null) {
            scope.item {
                StatusMessage(message)
            }
        }
        // The action section is always the last item. It receives the mutable states themselves
        // rather than their values.
        scope.item {
            ActionSection(
                showBanner,
                resources,
                formatter,
                repository,
                scale,
                useAltLayout,
                nextContent,
                itemsState,
                typeState,
                filterState,
                rowsState,
                pageState,
                countState,
                selectionState,
                signatureState,
                messageState,
                errorState,
                titleState,
                sortState,
                selectedState,
                summaryState,
                detailState,
                periodState,
                attachmentState,
                refusalState,
                metaState,
            )
        }
    }
}
