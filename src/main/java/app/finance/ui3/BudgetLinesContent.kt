/*
 * Builds the scrolling body of the budget lines tab from state holders that the caller owns and
 * passes in. It reads lines, isLoading, errorText, canEdit, actionInFlight, busy and lastAction to
 * decide what to draw. It writes only showAddDialog itself and hands selectedItem and editingItem
 * on to each BudgetLineRow. The copy and seed buttons call the view model, which is expected to
 * update these holders so the screen recomposes. The body shows exactly one of four states,
 * checked in a fixed order: loading, error, empty, then the grouped sections.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.finance.viewmodel.ChurchAccountsViewModel
import app.ui.common.sectionLabel
import app.ui.components.AppCard
import app.ui.TitledHeader
import app.ui.components.appButtonColors
import app.ui.components.appOutlinedButtonColors
import app.ui.components.localized
import app.ui.theme.ColorTokens
import app.ui.theme.Spacing
import app.ui.theme.TextStyles
import com.melvaza.churchos.R
import com.melvaza.churchos.finance.model.BudgetLineItem
import java.util.Locale

/**
 * Budget lines tab body: header, total summary, then either a loading indicator,
 * the load error, the empty state with copy/seed actions, or the grouped lines.
 */
@Composable
fun BudgetLinesContent(
    innerPadding: PaddingValues,
    year: Int,
    viewModel: ChurchAccountsViewModel,
    budgetSections: List<Pair<String, List<BudgetLineItem>>>,
    total: Double,
    lines: MutableState<List<BudgetLineItem>>,
    canEdit: MutableState<Boolean>,
    showAddDialog: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    errorText: MutableState<String?>,
    actionInFlight: MutableState<Boolean>,
    busy: MutableState<Boolean>,
    lastAction: MutableState<String?>,
    selectedItem: MutableState<BudgetLineItem?>,
    editingItem: MutableState<BudgetLineItem?>,
) {
    // The inner padding sits outside the scroll and the screen padding inside it, so the screen
    // padding scrolls with the content.
    Column(
        modifier = Modifier.fillMaxSize().padding(innerPadding).verticalScroll(rememberScrollState()).padding(Spacing.screenPadding),
        verticalArrangement = Arrangement.spacedBy(Spacing.sectionGap),
    ) {
        // The subtitle is the tab count string formatted with the selected year.
        TitledHeader(localized("Budget Management"), "BUDGET LINES", stringResource(R.string.budget_tab_count, year))
        // The total card is drawn before the state branches, so it stays visible while loading, on
        // error and in the empty state.
        AppCard(Modifier.fillMaxWidth()) { BudgetTotalSummary(total, lines) }
        // This button only raises showAddDialog; saving the new line is left to whatever reads
        // that flag.
        if (canEdit.value) {
            Button(
                onClick = { showAddDialog.value = true },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(10.dp),
                colors = appButtonColors(ColorTokens.primary(), ColorTokens.onPrimary()),
            ) { AddBudgetLineLabel() }
        }
        // The spinner replaces the body only when no lines are loaded yet, so a reload over an
        // existing list keeps the list on screen.
        if (isLoading.value && lines.value.isEmpty()) {
            Box(Modifier.fillMaxWidth().padding(vertical = 40.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = ColorTokens.primary())
            }
        } else if (errorText.value != null && lines.value.isEmpty()) {
            // An error likewise shows only with an empty list, so a failed refresh leaves the
            // lines already loaded visible.
            AppCard(Modifier.fillMaxWidth()) { BudgetLoadError(errorText) }
        } else if (lines.value.isEmpty()) {
            AppCard(Modifier.fillMaxWidth()) { EmptyBudgetLinesMessage() }
            // The copy and seed actions are hidden entirely while actionInFlight is set, and are
            // shown but disabled while busy is set.
            if (canEdit.value && !actionInFlight.value) {
                // The view model is asked to copy into year; the hint below is formatted with year
                // - 1, so for 2025 it receives "2024".
                OutlinedButton(
                    onClick = { viewModel.copyFromPreviousYear(year) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !busy.value,
                    shape = RoundedCornerShape(10.dp),
                    colors = appOutlinedButtonColors(),
                ) { CopyFromYearLabel(year) }
                OutlinedButton(
                    onClick = { viewModel.seedDefaults(year) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !busy.value,
                    shape = RoundedCornerShape(10.dp),
                    colors = appOutlinedButtonColors(),
                ) { SeedDefaultsLabel() }
                // Hint for the last empty-state action that ran.
                when (lastAction.value) {
                    "copy" -> Text(
                        stringResource(2131691869, (year - 1).toString()),
                        color = ColorTokens.accent(),
                        style = TextStyles.captionStyle,
                    )
                    "seed" -> Text(
                        stringResource(2131691894),
                        color = ColorTokens.accent(),
                        style = TextStyles.captionStyle,
                    )
                    else -> {}
                }
            }
        } else {
            // Sections keep the caller's order, and headers are uppercased with Locale.ROOT so
            // that the device's locale casing rules do not change them.
            budgetSections.forEach { (key, items) ->
                Text(
                    sectionLabel(key).uppercase(Locale.ROOT),
                    Modifier.padding(top = 8.dp, bottom = 4.dp),
                    color = ColorTokens.primary(),
                    style = TextStyles.sectionHeaderStyle,
                )
                // Each line gets its own card, and every row shares the same canEdit, selectedItem
                // and editingItem holders.
                items.forEach { item ->
                    AppCard(Modifier.fillMaxWidth()) { BudgetLineRow(item, canEdit, selectedItem, editingItem) }
                }
            }
        }
    }
}
