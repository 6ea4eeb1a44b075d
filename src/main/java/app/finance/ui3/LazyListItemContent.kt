/*
 * Renders one row of a lazy list by choosing, per kind, the item type found at index and the
 * meaning of extra: a selection state, a lookup map, a click callback, a view model or a grouping
 * map. Kinds 1 to 3 wrap their content in a full-width ArrowUpSurface, while the others use
 * dedicated cards or, for kind 5, a header. Clicks become DeferredAction or UiActionHandler
 * objects that carry the row's item, so the row keeps no state of its own.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.finance.api.DetectedColumnResponse
import ministry.ui.MinistryComposables2
import ministry.ui.MinistryScreens
import app.finance.ui2.DeferredAction
import app.finance.ui2.ProfileHeaderContent
import app.finance.ui4.FinanceRequestScreens
import app.roles.RoleTranslator
import app.ui.ArrowUpSurface
import app.ui.StringResourceIds2
import app.management.ui.GovernanceScreens
import app.management.ui.LeadershipMeetingContent
import app.management.ui.UiActionHandler
import app.management2.LeadershipViewModel
import com.melvaza.churchos.finance.model.MyRequestItem
import com.melvaza.churchos.management.model.LeadershipUpcomingMeeting
import com.melvaza.churchos.management.model.TreasurerDelegationRecord
import com.melvaza.churchos.ministry.model.MinistryChildUnit
import java.util.LinkedHashMap

/**
 * One row of a lazy list; [kind] selects which list the row belongs to.
 */
class LazyListItemContent(
    val items: List<*>,
    val extra: Any?,
    val kind: Int,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within items, or the lookup throws; an item or extra of a different type
        // than the kind expects throws ClassCastException.
        when (kind) {
            0 -> {
                val item = items[index] as MyRequestItem
                // A click on the card goes through a DeferredAction built with request code 13 and
                // the selection state taken from extra.
                FinanceRequestScreens.renderRequestCard(
                    item = item,
                    onClick = DeferredAction(
                        request = item,
                        requestCode = 13,
                        selectedRequest = extra as MutableState<MyRequestItem?>,
                    ),
                )
            }
            1 -> {
                val column = items[index] as DetectedColumnResponse
                ArrowUpSurface.iconSurface(
                    Modifier.fillMaxWidth(1f),
                    content = ScreenContent2(column, 10, extra as Map<*, *>),
                )
            }
            2 -> {
                val meeting = items[index] as LeadershipUpcomingMeeting
                ArrowUpSurface.iconSurface(
                    Modifier.fillMaxWidth(1f),
                    onClick = extra as () -> Unit,
                    content = LeadershipMeetingContent(meeting, 0),
                )
            }
            3 -> {
                val entry = items[index]
                // Only this kind leaves the item uncast, so any element type works as long as the
                // callback from extra and ProfileHeaderContent accept it.
                val onSelect = extra as Function1<*, *>
                val onClick = UiActionHandler(onSelect, 0, entry)
                ArrowUpSurface.iconSurface(
                    Modifier.fillMaxWidth(1f),
                    onClick = onClick,
                    content = ProfileHeaderContent(entry, 3),
                )
            }
            4 -> {
                val record = items[index] as TreasurerDelegationRecord
                val viewModel = extra as LeadershipViewModel
                // The click handler captures the view model together with this record, so each
                // card acts on its own record.
                GovernanceScreens.delegationRecordCard(record, UiActionHandler(viewModel, 2, record))
            }
            5 -> {
                // The count shown is the size of the list stored under this role; getValue throws
                // NoSuchElementException if the role is missing from extra. Example: a role mapped
                // to a list of three entries shows "3".
                val role = items[index] as String
                MinistryScreens.InfoHeader(
                    StringResourceIds2.formatIntegerString(RoleTranslator.translateRole(role, null)),
                    ((extra as LinkedHashMap<String, *>).getValue(role) as List<*>).size.toString(),
                )
            }
            else -> {
                val unit = items[index] as MinistryChildUnit
                val onUnitAction = extra as Function2<*, *, *>
                // The two-argument callback from extra is wrapped with this unit as
                // UiActionHandler kind 6.
                app.finance.ui.BudgetCard(
                    Modifier.fillMaxWidth(1f),
                    UiActionHandler(onUnitAction, 6, unit),
                    MinistryComposables2(17, unit),
                )
            }
        }
    }
}
