/*
 * Builds composable lambdas for a scaffold body, lazy list items and dropdown entries, so callers
 * can pass them as slot content. Each builder captures its arguments when called, and the returned
 * lambda reads them each time it is composed. myAccessScreenContent lays out a scrolling column of
 * sections, showing a placeholder card whenever a list is empty. The other builders produce a
 * label with an action button, a header row with a filter dropdown, and menu items that report the
 * chosen index.
 */
package app.finance.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.common.FilterDropdown
import app.ui.components.PermissionGroup
import app.ui.components.SectionLabel
import app.ui.components.SurfaceCard
import app.ui.TitledHeader
import app.ui.components.translate
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import app.viewmodels.SelectionViewModel
import com.melvaza.churchos.network.RoleAssignment

// Scaffold content of the "My Access" screen: header, summary card, role assignments and permission groups.
internal fun myAccessScreenContent(
    roleCount: Int,
    assignments: List<RoleAssignment>,
    sections: List<Pair<String, List<String>>>
): @Composable (PaddingValues) -> Unit = { padding ->
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = ThemeSpacing.screenHorizontal)
            .padding(top = 8.dp, bottom = 48.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        TitledHeader("My Access", "MY PROFILE", "Your personal roles and access in one simple view.")
        SurfaceCard(Modifier.fillMaxWidth()) {
            // The summary receives the full lists, not only the count, so it can derive its own
            // figures from them.
            MyAccessSummary(roleCount, assignments, sections)
        }
        // Label text comes from a string resource, unlike the literal header strings above.
        SectionLabel(stringResource(2131690031))
        // An empty list shows a single placeholder card instead of an empty gap.
        if (assignments.isEmpty()) {
            SurfaceCard(Modifier.fillMaxWidth()) {
                NoRoleAssignments()
            }
        } else {
            // Each assignment gets its own full-width card, in list order.
            for (assignment in assignments) {
                SurfaceCard(Modifier.fillMaxWidth()) {
                    RoleAssignmentDetails(assignment)
                }
            }
        }
        SectionLabel(stringResource(2131690030))
        if (sections.isEmpty()) {
            SurfaceCard(Modifier.fillMaxWidth()) {
                NoPermissionSections()
            }
        } else {
            for (section in sections) {
                // The first value of each pair is the group title and the second is its list of
                // entries.
                PermissionGroup(section.first, section.second)
            }
        }
    }
}

// List item showing a label with an action button for the item at the given index.
internal fun labeledActionItem(
    label: String,
    viewModel: SelectionViewModel,
    index: Int
): @Composable LazyItemScope.() -> Unit = {
    Column {
        Text(text = label, color = ColorTokens.mutedText(), style = TextStyles.label)
        // The button passes the captured index to the view model, so each item selects itself.
        TextButton(onClick = { viewModel.select(index) }) {
            ItemActionLabel()
        }
    }
}

// Header row of the bank ledger list with its filter selector.
internal fun transactionsHeaderItem(
    selectedIndex: Int,
    onSelected: (Int) -> Unit,
    options: List<String>
): @Composable LazyItemScope.() -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the header all the width left after the dropdown, which keeps the
        // dropdown at the row's end.
        TitledHeader(
            translate("Transactions"),
            "BANK LEDGER",
            translate("Full bank statement transaction ledger, income, and expenses."),
            Modifier.weight(1f)
        )
        FilterDropdown(selectedIndex, onSelected, options, null)
    }
}

// Dropdown menu entries; picking one reports its index and closes the menu.
internal fun dropdownOptions(
    count: Int,
    onSelected: (Int) -> Unit,
    expanded: MutableState<Boolean>
): @Composable ColumnScope.() -> Unit = {
    for (index in 0 until count) {
        // One entry is made for each index from 0 to count - 1; a count of 0 produces an empty
        // menu.
        DropdownMenuItem(
            text = { OptionLabel(index) },
            onClick = remember(onSelected, index) {
                {
                    onSelected(index)
                    // The selection is reported first, and then the menu is closed through the
                    // shared expanded state.
                    expanded.value = false
                }
            }
        )
    }
}
