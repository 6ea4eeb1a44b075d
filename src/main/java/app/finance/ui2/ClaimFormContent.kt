/*
 * Renders one of six claim-form sections, picked by the section number. Each section draws its
 * rows from items and reads or writes the shared state. Sections 0 and 1 pick one string key with
 * filter chips. Section 2 toggles a set of selected ids, 3 shows or hides round history behind a
 * Boolean, and 4 cycles through budget codes and shows their amounts. Any other number shows the
 * unbanked summary, with its settings read from state. User actions only write to state, and
 * Compose then redraws the same branch from the new value.
 */
package app.finance.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.common.disabledIcon
import app.common.formatDate
import app.ui.translate
import app.ui.translateText
import app.finance.api.UnbankedEntry
import app.finance.api.UnbankedSettings
import app.finance.data.SelectableItem
import app.finance.ui.statusLabel
import app.ui.formatCurrency
import app.ui.glassStyle
import app.ui.glassSurface
import app.ui.localizedString
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.finance.model.ClaimRoundHistory
import com.melvaza.churchos.finance.model.DepartmentFundBudgetCodeRow

/**
 * Sections of the claim form: option chips, selectable items, round history,
 * fund allocation and the unbanked summary.
 */
class ClaimFormContent(
    private val items: List<*>,
    private val state: MutableState<*>,
    private val section: Int
) {
    /**
     * The casts in each branch are unchecked, so the caller must pair each section number with the
     * matching element type in items and value type in state. Generic types are erased at runtime,
     * so a mismatch is not caught at the cast itself.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
            // Only the value of section chooses the branch. Values 0 to 4 each have a case, and
            // every other value, negative ones included, falls to the unbanked summary.
            when (section) {
                0 -> {
                    // The state holds the key of the chosen option. The chip whose key equals it
                    // is shown as selected, and if no key matches, no chip is selected.
                    val selected = state as MutableState<String>
                    // All chips go in one unwrapped row, so a long list may not fit the width.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        (items as List<Pair<String, String>>).forEach { (k, l) ->
                            FilterChip(
                                selected = selected.value == k,
                                onClick = { selected.value = k },
                                label = { Text(l) },
                                colors = FilterChipDefaults.filterChipColors(
                                    selectedContainerColor = ColorTokens.chipSelectedContainer(),
                                    selectedLabelColor = ColorTokens.chipSelectedLabel()
                                )
                            )
                        }
                    }
                }
                1 -> {
                    // As in section 0, a single key is chosen, but the chips are split over two
                    // rows.
                    val selected = state as MutableState<String>
                    val options = items as List<Pair<String, String>>
                    Column(
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // First three options on the first line, the rest on the second
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            // take(3) gives the first three options, or fewer if the list is
                            // shorter. With five options, three chips go here and two go in the
                            // second row.
                            options.take(3).forEach { (k, l) ->
                                FilterChip(
                                    selected = selected.value == k,
                                    onClick = { selected.value = k },
                                    label = { Text(l) },
                                    colors = FilterChipDefaults.filterChipColors(
                                        selectedContainerColor = ColorTokens.chipSelectedContainer(),
                                        selectedLabelColor = ColorTokens.chipSelectedLabel()
                                    )
                                )
                            }
                        }
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            // drop(3) is empty when there are three options or fewer. The second
                            // row is then still composed but has no chips.
                            options.drop(3).forEach { (k, l) ->
                                FilterChip(
                                    selected = selected.value == k,
                                    onClick = { selected.value = k },
                                    label = { Text(l) },
                                    colors = FilterChipDefaults.filterChipColors(
                                        selectedContainerColor = ColorTokens.chipSelectedContainer(),
                                        selectedLabelColor = ColorTokens.chipSelectedLabel()
                                    )
                                )
                            }
                        }
                    }
                }
                2 -> {
                    // The state holds a set of selected ids, so several items can be chosen at
                    // once. Checked state is worked out from id membership, so items that share an
                    // id always show the same check state.
                    val selected = state as MutableState<Set<String>>
                    Column(
                        Modifier.glassSurface(glassStyle()),
                        verticalArrangement = Arrangement.spacedBy(6.dp)
                    ) {
                        (items as List<SelectableItem>).forEach { item ->
                            Row(
                                Modifier
                                    .fillMaxWidth()
                                    .clickable(enabled = !item.disabled) {
                                        // Clicking the row flips membership of this id: 'a' in {a,
                                        // b} gives {b}, and 'c' gives {a, b, c}. Assigning a new
                                        // set, rather than changing the old one, is what makes the
                                        // state change and trigger a redraw.
                                        selected.value = if (item.id in selected.value) {
                                            selected.value - item.id
                                        } else {
                                            selected.value + item.id
                                        }
                                    }
                                    .padding(vertical = 6.dp),
                                horizontalArrangement = Arrangement.spacedBy(10.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The checkbox writes the same set as a row click does. Both paths
                                // are turned off by the disabled flag, so a disabled item cannot
                                // change the selection by either path.
                                Checkbox(
                                    checked = selected.value.contains(item.id),
                                    onCheckedChange = { checked ->
                                        selected.value = if (checked) {
                                            selected.value + item.id
                                        } else {
                                            selected.value - item.id
                                        }
                                    },
                                    enabled = !item.disabled
                                )
                                // The weight lets the text column take the leftover width, which
                                // keeps the checkbox and the disabled icon at their natural size.
                                Column(Modifier.weight(1f)) {
                                    Text(
                                        item.title,
                                        color = ColorTokens.textPrimary(),
                                        style = TextStyles.body.copy(fontWeight = FontWeight.Medium)
                                    )
                                    Text(
                                        item.subtitle,
                                        color = ColorTokens.textSecondary(),
                                        style = TextStyles.caption
                                    )
                                }
                                // The icon only marks disabled items. It has no content
                                // description, so screen readers skip it.
                                if (item.disabled) {
                                    Icon(
                                        disabledIcon(),
                                        contentDescription = null,
                                        modifier = Modifier.size(16.dp),
                                        tint = ColorTokens.iconMuted()
                                    )
                                }
                            }
                        }
                    }
                }
                3 -> {
                    // The Boolean only controls whether the list below is shown. It starts from
                    // whatever value the caller stored.
                    val showRoundHistory = state as MutableState<Boolean>
                    Column(
                        Modifier.padding(14.dp),
                        verticalArrangement = Arrangement.spacedBy(6.dp)
                    ) {
                        // Each press flips the flag, so presses switch between showing and hiding
                        // the history.
                        TextButton(
                            onClick = { showRoundHistory.value = !showRoundHistory.value },
                            contentPadding = PaddingValues(0.dp)
                        ) {
                            Text("Round history", fontWeight = FontWeight.Bold)
                        }
                        if (showRoundHistory.value) {
                            // When shown, the output is one title per round followed by its steps,
                            // in list order. Nothing is sorted here.
                            for (history in items as List<ClaimRoundHistory>) {
                                // translate is given the pattern before formatting, so the
                                // translated text must keep its %d for the round number.
                                Text(
                                    String.format(translate("Round %d"), history.round),
                                    color = ColorTokens.heading(),
                                    style = TextStyles.title
                                )
                                for (step in history.steps) {
                                    // The label falls back from positionName to stepName. If both
                                    // are null, it is empty, and the line reads like '2.  — '
                                    // followed by the status label.
                                    val positionName = step.positionName ?: step.stepName ?: ""
                                    Text(
                                        "${step.stepOrder}. $positionName \u2014 ${statusLabel(step.status)}",
                                        style = TextStyles.body
                                    )
                                    // Null and blank notes, such as whitespace only, are both
                                    // skipped, so empty quote marks are never drawn.
                                    val note = step.note?.takeUnless { it.isBlank() }
                                    if (note != null) {
                                        Text(
                                            "\u201c$note\u201d",
                                            color = ColorTokens.textSecondary(),
                                            style = TextStyles.caption
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                4 -> {
                    // The state holds the chosen budget code, and the button below steps through
                    // rows to change it.
                    val budgetCode = state as MutableState<String>
                    val rows = items as List<DepartmentFundBudgetCodeRow>
                    Column(
                        Modifier.padding(14.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        Text(
                            translate("Fund allocation (optional)"),
                            color = ColorTokens.heading(),
                            style = TextStyles.title
                        )
                        // The button text is the current code. When the list is empty, presses do
                        // nothing and the stored code stays as it is.
                        OutlinedButton(
                            onClick = {
                                // Move on to the next budget code, wrapping around
                                if (rows.isNotEmpty()) {
                                    // indexOfFirst gives -1 when the current code is in no row, so
                                    // the next step lands on row 0. With three rows, index 0 goes
                                    // to 1, and index 2 wraps to (2 + 1) % 3 = 0.
                                    val index = rows.indexOfFirst { it.budgetCode == budgetCode.value }
                                    // If two rows share a code, indexOfFirst always finds the
                                    // first one. Cycling then jumps from that first row, and the
                                    // later duplicate is never reached by its own position.
                                    budgetCode.value = rows[(index + 1) % rows.size].budgetCode
                                }
                            },
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text(budgetCode.value)
                        }
                        // The amounts line is shown only when a row has the chosen code. If the
                        // code matches no row, only the heading and button appear.
                        val row = rows.firstOrNull { it.budgetCode == budgetCode.value }
                        if (row != null) {
                            // Each of the four amounts is formatted with the same fixed currency
                            // code, whatever the row holds.
                            val released = formatCurrency(row.releasedAmount, "MYR")
                            val consumed = formatCurrency(row.consumedAmount, "MYR")
                            val reserved = formatCurrency(row.reservedAmount, "MYR")
                            val available = formatCurrency(row.availableAmount, "MYR")
                            // The four amounts are put into the sentence before translateText is
                            // called, so the translation gets the text with the figures already in
                            // it.
                            Text(
                                translateText(
                                    "Released $released \u00b7 Consumed $consumed \u00b7 Reserved $reserved \u00b7 Available $available"
                                ),
                                color = ColorTokens.textSecondary(),
                                style = TextStyles.label.copy(
                                    fontSize = TextStyles.caption.fontSize,
                                    fontWeight = TextStyles.caption.fontWeight,
                                    lineHeight = TextStyles.caption.lineHeight
                                )
                            )
                        }
                    }
                }
                else -> {
                    // Each entry becomes one line, and the count of entries is used for the
                    // heading.
                    val entries = items as List<UnbankedEntry>
                    Column(
                        Modifier.padding(12.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // The first localized string gets the entry count as its only format
                        // argument.
                        Text(
                            localizedString(2131691792, arrayOf(entries.size)),
                            color = ColorTokens.accent(),
                            style = TextStyles.body.copy(fontWeight = FontWeight.SemiBold)
                        )
                        // The state value may be null, and the cast allows that. When it is null,
                        // 35 is passed in place of thresholdDays in the next text.
                        val settings = state.value as UnbankedSettings?
                        Text(
                            localizedString(2131691791, arrayOf(settings?.thresholdDays ?: 35)),
                            color = ColorTokens.textSecondary(),
                            style = TextStyles.caption
                        )
                        // Each line joins the name, the formatted date and a localized string that
                        // gets entry.days, in the order of the list.
                        entries.forEach { entry ->
                            Text(
                                "${entry.name} \u00b7 ${formatDate(entry.date)} \u00b7 ${localizedString(2131691783, arrayOf(entry.days))}",
                                color = ColorTokens.textPrimary(),
                                style = TextStyles.label.copy(
                                    fontSize = TextStyles.caption.fontSize,
                                    fontWeight = TextStyles.caption.fontWeight,
                                    lineHeight = TextStyles.caption.lineHeight
                                )
                            )
                        }
                    }
                }
            }
    }
}
