package ministry.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.melvaza.churchos.ministry.model.MinistryOverviewResponse
import components.ServingSlotsScreen
import app.management.ui.FieldSelector
import app.management.ui.MultiActionLambda
import lists.ItemIndexFunction
import app.finance.ui3.FinanceListItemRenderer
import app.finance.ui3.LazyMenuItems
import shared.TextBody
import app.ministry.MinistryViewModel
import widgets.EmptyListContent

/**
 * Content of the overview list: a header item, an extra item when [showHeader] is set and
 * [onHeaderClick] is given, then either the error item, a placeholder while no overview is loaded,
 * or a scoped-to-member notice (when it applies), an empty-list item (when there are no volunteers)
 * and one item per volunteer.
 */
class MinistryOverviewContent(
    val showHeader: Boolean,
    val onHeaderClick: (() -> Unit)?,
    val volunteers: java.util.ArrayList<Any>,
    val unitId: String,
    val viewModel: MinistryViewModel,
    val loadingState: MutableState<String?>,
    val reloadState: MutableState<String?>,
    val errorState: MutableState<String?>,
    val overviewState: MutableState<MinistryOverviewResponse?>,
    val onItemClick: J6.e_2<*, *, *>,
) : (LazyListScope) -> Unit {
    /**
     * Items are added in display order, and the header item is always first.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item(content = D0.e_2(
            ServingSlotsScreen(showHeader, unitId, viewModel, loadingState, reloadState), true, -637466267))
        if (showHeader) {
            // The extra header item is added only when showHeader is set and a click callback
            // exists.
            onHeaderClick?.let { callback ->
                lazyListScope.item(content = D0.e_2(LazyMenuItems(8, callback), true, -454617472))
            }
        }
        // An error replaces everything after the header items. The early return keeps loaded
        // volunteers from being listed alongside it.
        if (errorState.value != null) {
            lazyListScope.item(content = D0.e_2(MinistryEventsScreen(
                viewModel, 0, errorState), true, 1665716061))
            return
        }
        // Until an overview is loaded, only the shared placeholder is shown, even if volunteers is
        // non-empty.
        if (overviewState.value == null) {
            lazyListScope.item(content = ResetStateAction.missingOverviewItem)
        } else {
            overviewState.value?.let { overview ->
                if (overview.scopedToMember) {
                    lazyListScope.item(content = D0.e_2(TextBody(unitId, 22), true, -2038069503))
                }
            }
            // The empty-list item is added in addition to the items call below, which then adds
            // nothing because the count is 0.
            if (volunteers.isEmpty()) {
                lazyListScope.item(content = D0.e_2(
                    EmptyListContent(loadingState, overviewState, unitId, 26), true, -932003464))
            }
            // The item count comes from volunteers.size, and the key, content-type and row
            // renderer all read the same list by index.
            lazyListScope.items(volunteers.size, MultiActionLambda(FieldSelector(26), 21, volunteers),
                ItemIndexFunction(volunteers, 12),
                D0.e_2(FinanceListItemRenderer(volunteers, showHeader, onItemClick, 2), true, -632812321))
        }
    }
}
