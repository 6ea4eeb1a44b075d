/*
 * Lets the user choose which dashboard widgets are enabled and in what order.
 * DashboardSettingsScreen starts a load through the view model once, then copies the first
 * non-empty widget list into local state. Every enable, disable or reorder changes only that local
 * copy, until Save hands the whole list to savePreferences. The two row composables hold no state:
 * each draws one widget and reports taps through callbacks that the screen turns into edits of its
 * local list. Reset first asks for confirmation in a dialog, then calls resetPreferences; on
 * success it reloads the local copy from allWidgets.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.finance.ui.ButtonStyle
import app.dashboard2.DashboardViewModel
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import app.ui.theme.ColorTokens
import app.ui.theme.ThemeSpacing as Spacing
import dashboard.model.DashboardWidget

// ---------------------------------------------------------------------------
// Rows for a single active / available widget.
// ---------------------------------------------------------------------------

@Composable
fun activeWidgetRow(
    widget: DashboardWidget,
    canMoveUp: Boolean,
    canMoveDown: Boolean,
    onMoveUp: () -> Unit,
    onMoveDown: () -> Unit,
    onDisable: () -> Unit
) {
    // Arrows are left out, not disabled, when a move is impossible. With the flags the screen
    // passes, the first active row has no up arrow, the last has no down arrow, and a lone active
    // widget shows only Remove.
    AppCard(modifier = Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The weight takes the leftover width, so title and description wrap while the buttons
            // stay against the right edge.
            Column(Modifier.weight(1f)) {
                Text(widget.title)
                Text(widget.description)
            }
            if (canMoveUp) {
                IconButton(onClick = onMoveUp) {
                    Icon(Icons.Filled.KeyboardArrowUp, contentDescription = "Move up")
                }
            }
            if (canMoveDown) {
                IconButton(onClick = onMoveDown) {
                    Icon(Icons.Filled.KeyboardArrowDown, contentDescription = "Move down")
                }
            }
            // Remove only calls onDisable; the screen keeps the widget in its list with enabled
            // set to false, so it moves to the available section instead of disappearing.
            ActionButton(
                text    = "Remove",
                style   = ButtonStyle.Destructive,
                onClick = onDisable)
        }
    }
}

/**
 * Row for a disabled widget. Add calls onEnable, and the screen flips the flag in place, so the
 * widget returns to the active section at its old position in the full list.
 */
@Composable
fun availableWidgetRow(
    widget: DashboardWidget,
    onEnable: () -> Unit
) {
    AppCard(modifier = Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(widget.title)
                Text(widget.description)
            }
            ActionButton("Add", style = ButtonStyle.Primary, onClick = onEnable)
        }
    }
}

// ---------------------------------------------------------------------------
// Dashboard Settings Composable
// ---------------------------------------------------------------------------

/**
 * Personal widget management screen.
 *
 * Full widget lifecycle:
 *   - ACTIVE widgets: remove (disable), reorder via up/down arrows
 *   - AVAILABLE widgets: add (enable)
 *   - Save Changes
 *   - Reset to Church Defaults (after confirmation)
 */
@Composable
fun DashboardSettingsScreen(viewModel: DashboardViewModel, onBack: () -> Unit) {
    // These values come from the view model and are only read here; edits go to widgetList, never
    // back into allWidgets, until a save or reset.
    val widgets       by viewModel.allWidgets.collectAsState()
    val isLoading     by viewModel.isLoading.collectAsState()
    val isSaving      by viewModel.isSaving.collectAsState()
    val error         by viewModel.error.collectAsState()
    // widgetList is the editable copy that the screen renders and saves. initialized records that
    // it has been seeded, so later emissions do not overwrite it.
    var widgetList    by remember { mutableStateOf(emptyList<DashboardWidget>()) }
    var initialized   by remember { mutableStateOf(false) }
    var showResetDialog by remember { mutableStateOf(false) }
    var showSavedHint by remember { mutableStateOf(false) }

    // With Unit as the key, the load starts once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) { viewModel.loadDashboard() }

    // Seed the locally editable copy once the ViewModel has delivered widgets.
    LaunchedEffect(widgets) {
        // An empty emission does not count as seeding, so a later non-empty list can still fill
        // the screen. After the first non-empty one, changes to allWidgets are ignored here; only
        // a confirmed reset replaces the local list again.
        if (!initialized && widgets.isNotEmpty()) {
            widgetList = widgets
            initialized = true
        }
    }

    Column(
        modifier = Modifier.fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState())
            .padding(Spacing.screen),
        verticalArrangement = Arrangement.spacedBy(Spacing.section)
    ) {

        // ── Title row ────────────────────────────────────────────────────────
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Back calls onBack directly; nothing here saves widgetList first.
            IconButton(onClick = onBack, modifier = Modifier.size(36.dp)) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
            TitledHeader(title = "Dashboard Widgets",
                subtitle = "PREFERENCES",
                caption = "Customize what appears on your personal Home screen.")
        }

        // ── Saved confirmation hint ──────────────────────────────────────────
        if (showSavedHint) {
            // The banner shows the last save or reset result: a success sets it, and a later
            // failed save or reset hides it again.
            Row(
                modifier = Modifier.fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .background(AppColors.success.copy(alpha = 0.1f))
                    .padding(Spacing.small),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(imageVector = Icons.Filled.CheckCircle,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = AppColors.success)
                Text(localized("Dashboard preferences saved successfully."),
                    color = AppColors.success,
                    style = AppTypography.bodySmall)
            }
        }

        // ── Loading state ────────────────────────────────────────────────────
        if (isLoading && widgetList.isEmpty()) {
            // The spinner appears only while nothing local exists yet. Once the list is seeded,
            // further loading keeps the widgets on screen.
            Box(
                modifier = Modifier.fillMaxWidth().height(160.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = AppColors.primary)
            }
        } else if (error == null || widgetList.isNotEmpty()) {
            // Widgets paired with their position in the full list
            val activeWidgets    = widgetList.withIndex().filter { it.value.enabled }
            // withIndex keeps each widget's position in the full widgetList, because swaps and
            // flag changes address the full list, not the filtered one. Example: [A on, B off, C
            // on] gives active [(0,A), (2,C)] and available [(1,B)].
            val availableWidgets = widgetList.withIndex().filter { !it.value.enabled }

            // Out-of-range indexes return without change. A new list is built and assigned, rather
            // than mutated, so the state change triggers recomposition. Example: moving C up in
            // [A, B, C] with B disabled swaps positions 2 and 0, giving [C, B, A]; B stays at
            // index 1.
            fun swapWidgets(index: Int, target: Int) {
                if (index < 0 || target < 0 || index >= widgetList.size || target >= widgetList.size) return
                val list = widgetList.toMutableList()
                val tmp = list[index]
                list[index] = list[target]
                list[target] = tmp
                widgetList = list
            }

            // ── ACTIVE WIDGETS card ──────────────────────────────────────────
            Text(localized("ACTIVE WIDGETS"),
                color = ColorTokens.textSecondary,
                style = AppTypography.overline)
            // Shown when every widget is disabled, or when the seeded list is empty; the available
            // section below still offers the disabled ones.
            if (activeWidgets.isEmpty()) {
                AppCard(modifier = Modifier.fillMaxWidth()) {
                    Text("No widgets enabled.")
                }
            } else {
                // index counts only active widgets, while widgetIndex is the position in the full
                // list. The lookups at index - 1 and index + 1 stay in range, because the matching
                // arrow exists only when canMoveUp or canMoveDown is true.
                activeWidgets.forEachIndexed { index, (widgetIndex, widget) ->
                    val canMoveUp   = index > 0
                    val canMoveDown = index < activeWidgets.size - 1
                    activeWidgetRow(
                        widget      = widget,
                        canMoveUp   = canMoveUp,
                        canMoveDown = canMoveDown,
                        onMoveUp    = { swapWidgets(widgetIndex, activeWidgets[index - 1].index) },
                        onMoveDown  = { swapWidgets(widgetIndex, activeWidgets[index + 1].index) },
                        onDisable   = {
                            widgetList = widgetList.mapIndexed { i, w ->
                                if (i == widgetIndex) w.copy(enabled = false) else w
                            }
                        }
                    )
                }
            }

            // ── AVAILABLE WIDGETS card ───────────────────────────────────────
            if (availableWidgets.isNotEmpty()) {
                // The whole available section, heading included, is left out when every widget is
                // enabled.
                Spacer(Modifier.height(4.dp))
                Text(localized("AVAILABLE WIDGETS"),
                    color = ColorTokens.textSecondary,
                    style = AppTypography.overline)
                // Enabling changes only the flag and not the order. A widget that was disabled and
                // enabled again keeps the place it held in the full list.
                availableWidgets.forEach { (widgetIndex, widget) ->
                    availableWidgetRow(
                        widget   = widget,
                        onEnable = {
                            widgetList = widgetList.mapIndexed { i, w ->
                                if (i == widgetIndex) w.copy(enabled = true) else w
                            }
                        }
                    )
                }
            }

            // ── Error message while the widget list is shown ─────────────────
            if (error != null) {
                // Reached when the view model reports an error while a local list exists. The
                // message sits under the list, and the unsaved edits stay on screen.
                Text(error.orEmpty(),
                    color = AppColors.error,
                    style = AppTypography.bodySmall)
            }

            // ── Save / Reset actions ─────────────────────────────────────────
            Column(
                Modifier.padding(top = Spacing.small),
                verticalArrangement = Arrangement.spacedBy(Spacing.medium)
            ) {
                // Both buttons are disabled while isSaving is true, so another save or a reset
                // cannot start during a save.
                val saveLabel = if (isSaving) "Saving\u2026" else "Save Changes"
                // The whole local list is passed, disabled widgets included, so both enabled flags
                // and order are saved. The hint follows the result of viewModel.savePreferences.
                ActionButton(
                    text     = saveLabel,
                    style    = ButtonStyle.Primary,
                    onClick  = { viewModel.savePreferences(widgetList) { showSavedHint = it } },
                    modifier = Modifier.fillMaxWidth(),
                    enabled  = !isSaving
                )
                // This button only opens the confirmation dialog. Nothing changes until the user
                // confirms.
                ActionButton(text = localized("Reset to Church Defaults"),
                    style = ButtonStyle.Destructive,
                    onClick = { showResetDialog = true },
                    modifier = Modifier.fillMaxWidth(),
                    enabled  = !isSaving)
            }
        } else {
            // Load failure with nothing to show
            showErrorCard(
                message = error ?: "Unable to load dashboard settings.",
                onRetry = { viewModel.reload() }
            )
        }
    }

    // ── Reset confirmation ───────────────────────────────────────────────────
    if (showResetDialog) {
        // The dialog closes before the reset is requested. When the reset succeeds, the local list
        // is replaced wholesale by the reloaded defaults and local edits are dropped.
        AlertDialog(
            onDismissRequest = { showResetDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    showResetDialog = false
                    viewModel.resetPreferences { reset ->
                        if (reset) widgetList = viewModel.allWidgets.value
                        // A failed reset leaves widgetList as it was. In both cases the banner
                        // follows the result, so the same success message also confirms a reset.
                        showSavedHint = reset
                    }
                }) {
                    Text("Reset")
                }
            },
            dismissButton = {
                TextButton(onClick = { showResetDialog = false }) {
                    // Cancel, like tapping outside the dialog, only closes it; the view model is
                    // not called.
                    Text("Cancel")
                }
            },
            title = { Text("Reset Dashboard") },
            text = { Text("Your personal widget settings will be replaced with the church defaults.") }
        )
    }
}
