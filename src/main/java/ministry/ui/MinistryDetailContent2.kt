/*
 * Fills a lazy list with a ministry's detail page in a fixed order: header card, primary leader,
 * team grouped by position, info card, child-unit heading and rows, then a trailing placeholder.
 * The leader, team groups and child heading appear only when the response has data for them. The
 * admin flag reaches the header as its recruiting value.
 */
package ministry.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.ministry.model.MinistryDetailResponse

private fun LazyListScope.ministryDetailContent(
    response: MinistryDetailResponse,
    headerActions: @Composable () -> Unit,
    onSelect: () -> Unit,
    isAdmin: Boolean,
    onLeaderSelect: (String, String) -> Unit,
    onChildClick: (String, String) -> Unit,
) {
    item {
        app.finance.ui3.MinistryDetailContent(
            response = response,
            headerActions = headerActions,
            onSelect = onSelect,
            recruiting = isAdmin,
        )
    }

    response.primaryLeader?.let { leader ->
        item {
            SpacerHeight(height = 8.dp)
        }
        item {
            MinistryTeamMemberCard(
                member = leader,
                onClick = onLeaderSelect,
            )
        }
    }

    // Members without a position name are left out, and the !! below holds because of that filter.
    // Groups keep the order in which each position first appears in visibleTeam, and that order
    // drives the rows below.
    val assignedTeam =
        response.visibleTeam
            .filter { !it.positionName.isNullOrBlank() }
            .groupBy { it.positionName!! }

    if (assignedTeam.isNotEmpty()) {
        item {
            SpacerHeight(height = 8.dp)
        }

        val positionNames = assignedTeam.keys.toList()
        items(positionNames) { positionName ->
            ministry.ui.TeamAssignmentGroup(
                positionName = positionName,
                members = assignedTeam.getValue(positionName),
            )
        }
    }

    item {
        ministry.ui.MinistryDetailItem(
            kind = 0,
            response = response,
        )
    }

    if (response.children.isNotEmpty()) {
        item {
            ministry.ui.MinistryDetailItem(
                kind = 1,
                response = response,
            )
        }
    }

    // Keying rows by tenantId lets the list keep each child's item state when children move, so
    // keys must be unique among the children.
    items(
        response.children,
        key = { it.tenantId },
    ) { child ->
        ministry.ui.MinistryChildUnitRow(
            unit = child,
            onClick = onChildClick,
        )
    }

    item {
        LazyItemPlaceholder()
    }
}
