/*
 * Renders the claim-budget selection widgets in Compose: a budget-line picker that opens a
 * searchable dialog, a four-option claim type dropdown, and the row and label helpers they share.
 * BudgetLinePicker keeps its open flag in remembered state. Its dialog filters the supplied lines
 * by a lowercase query over code, name and department name, lists the matches through LabelledRow,
 * and sends the chosen id to onSelect before closing. budgetLineLabel formats both the button text
 * and each dialog row.
 */
package app.finance.ui4

import com.melvaza.churchos.R

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.finance.model.ClaimBudgetLineOption

/**
 * Claim-budget widgets. BudgetLinePicker picks one of the given budget lines;
 * ClaimTypeSelector picks the claim's category.
 */
object ClaimBudgetComponents {

    /** Icon cache slot. */
    @JvmField
    var cachedIcon: ImageVector? = null

    /**
     * The button is disabled when enabled is false or lines is empty. Below it, at most one
     * caption appears, checked in this order: the disabled notice, then the error with a retry
     * button, then the empty-list notice.
     */
    @Composable
    fun BudgetLinePicker(
        lines: List<ClaimBudgetLineOption>,
        enabled: Boolean,
        loading: Boolean,
        selectedId: String?,
        error: Boolean,
        placeholder: String,
        onSelect: (String?) -> Unit,
        onRetry: () -> Unit
    ) {
        var expanded by remember { mutableStateOf(false) }
        // A null selectedId, or one that matches no line, finds nothing, so the button falls back
        // to placeholder.
        val selected = lines.firstOrNull { it.budgetLineId == selectedId }
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Button(
                onClick = { expanded = true },
                modifier = Modifier.fillMaxWidth(),
                enabled = enabled && lines.isNotEmpty(),
                colors = pickerButtonColors()
            ) {
                Text(text = selected?.let { budgetLineLabel(it) } ?: placeholder)
            }
            when {
                // when takes the first true branch, so a disabled picker shows only the disabled
                // caption even if error is set or lines is empty. If no branch holds, no caption
                // is shown.
                !enabled -> Text(
                    text = stringResource(R.string.picker_budget_disabled),
                    style = TextStyles.captionStyle,
                    color = ColorTokens.inkSoft
                )

                // The error caption is hidden while loading is true, even if error is still set.
                error && !loading -> Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = stringResource(R.string.picker_budget_error), modifier = Modifier.weight(1f), style = TextStyles.captionStyle, color = ColorTokens.danger)
                    TextButton(onClick = onRetry) { Text(text = stringResource(R.string.action_retry)) }
                }
                lines.isEmpty() -> Text(text = stringResource(R.string.picker_budget_empty), style = TextStyles.captionStyle, color = ColorTokens.inkSoft)
            }
        }
        if (expanded) {
            // query and listState are remembered inside the if block, so closing the dialog
            // discards them and a reopened dialog starts with an empty search.
            var query by remember { mutableStateOf("") }
            val listState = rememberLazyListState()
            // For example, the query "  Ops " normalizes to "ops" and matches a code "OPS-1" or a
            // department "Operations". A blank or whitespace-only query lists every line.
            val normalizedQuery = query.trim().lowercase()
            val filteredLines = if (normalizedQuery.isEmpty()) lines else lines.filter { line ->
                listOf(line.code.orEmpty(), line.name, line.departmentName.orEmpty())
                    .any { it.lowercase().contains(normalizedQuery) }
            }
            // The effect is keyed on the normalized query, so each change in the filter scrolls
            // the list back to the first item. An edit that leaves the normalized text unchanged
            // does not scroll.
            LaunchedEffect(normalizedQuery) { listState.scrollToItem(0) }
            stringResource(R.string.picker_budget_search)
            // One section without a header holding every matching line.
            val groups = listOf(null to filteredLines)
            // Dismissing the dialog or pressing cancel only closes it, without calling onSelect,
            // so the current selection stays as it was.
            AlertDialog(
                onDismissRequest = { expanded = false },
                confirmButton = {
                    TextButton(onClick = { expanded = false }) { Text(stringResource(android.R.string.cancel)) }
                },
                title = { Text(stringResource(R.string.picker_budget_search)) },
                text = {
                    Column {
                        OutlinedTextField(
                            value = query,
                            onValueChange = { query = it; expanded = true },
                            label = { Text(stringResource(R.string.picker_budget_search)) },
                            placeholder = { Text(stringResource(R.string.picker_budget_search_hint)) },
                            singleLine = true,
                            leadingIcon = { Icon(SearchIcon.get(), null) },
                            modifier = Modifier.fillMaxWidth()
                        )
                        // The no-match message appears only once something has been typed and the
                        // filter finds nothing.
                        AnimatedVisibility(visible = query.isNotEmpty() && filteredLines.isEmpty()) {
                            Text(stringResource(R.string.picker_budget_no_match, query.trim()), style = TextStyles.captionStyle, color = ColorTokens.inkSoft)
                        }
                        LazyColumn(state = listState) {
                            // A row shows the check icon when its id equals selectedId. Tapping a
                            // row reports that id and closes the dialog.
                            groups.forEach { (_, groupLines) ->
                                items(groupLines) { line ->
                                    LabelledRow(
                                        label = budgetLineLabel(line),
                                        value = line.departmentName,
                                        enabled = line.budgetLineId == selectedId,
                                        onClick = {
                                            onSelect(line.budgetLineId)
                                            expanded = false
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            )
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ClaimTypeSelector(type: String, onChange: (String) -> Unit) {
      var open by remember { mutableStateOf(false) }
        val options = listOf(
            "misc" to stringResource(R.string.claim_type_misc),
            "meal" to stringResource(R.string.claim_type_meal),
            "travel" to stringResource(R.string.claim_type_travel),
            "mileage" to stringResource(R.string.claim_type_mileage)
        )
        ExposedDropdownMenuBox(expanded = open, onExpandedChange = { open = it }) {
            // A type that matches none of the four keys displays the first option, "misc".
            // onChange always receives the key, never the localized label.
            val selected = options.firstOrNull { it.first == type } ?: options[0]
          OutlinedButton(onClick = { open = true }, modifier = Modifier.fillMaxWidth()) {
                Text(text = selected.second, modifier = Modifier.weight(1f))
               Icon(ExpandIcon.get(), contentDescription = null)
            }
            ExposedDropdownMenu(expanded = open, onDismissRequest = { open = false }) {
                options.forEach { (key, label) ->
                    DropdownMenuItem(
                        text = { Text(label) },
                        onClick = {
                            onChange(key)
                            open = false
                        }
                    )
                }
            }
        }
    }

    /**
     * The whole row is clickable. The secondary text is left out when value is null, and the check
     * icon appears only when enabled is true.
     */
    @Composable
    fun LabelledRow(label: String, value: String?, enabled: Boolean, onClick: () -> Unit) {
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(text = label, style = TextStyles.labelStyle, color = ColorTokens.ink)
                value?.let { Text(text = it, style = TextStyles.captionStyle, color = ColorTokens.inkSoft) }
            }
            if (enabled) Icon(CheckIcon.get(), contentDescription = null, tint = ColorTokens.accent)
        }
    }

    /**
     * For example, code "B12" with name "Rent" gives "B12 · Rent", while a null or blank code
     * gives just "Rent".
     */
    fun budgetLineLabel(line: ClaimBudgetLineOption): String =
        if (line.code.isNullOrBlank()) line.name else "${line.code} · ${line.name}"
}
