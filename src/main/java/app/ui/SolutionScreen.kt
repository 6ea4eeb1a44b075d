/*
 * Draws a solution's screen: a top bar with the title and category, a bottom tab bar, and a body
 * with the selected tab's heading followed by caller-supplied content. SolutionContent works out
 * one active tab id, from the caller's selectedId when given and otherwise from saved per-solution
 * state. It hands that same id to both the tab bar and the heading so they stay in step. A screen
 * width of 600dp or more switches every part to wider padding and makes the tab bar always show
 * labels. The object also caches a lazily built attach-money vector icon.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.domain.model.SolutionDefinition

object SolutionScreen {
    /**
     * Selection works in two modes. With no onSelectionChange, taps update the internal saved
     * state. With onSelectionChange set, taps are only forwarded, and the shown tab follows the
     * selectedId the caller passes in.
     */
    @Composable
    fun SolutionContent(
        solution: SolutionDefinition,
        subtitle: String,
        onReturnToChurchOS: () -> Unit,
        selectedId: String? = null,
        onSelectionChange: ((String) -> Unit)? = null,
        extraContent: @Composable ColumnScope.() -> Unit,
    ) {
        // Keyed by solution.id, so opening another solution drops the old choice and starts at
        // that solution's first tab. Rotation or process recreation keeps the choice. With no tabs
        // the value is "", which matches no tab, so the heading falls back to shortName.
        val selectedTab = rememberSaveable(solution.id) {
            // The first tab is the solution's default one.
            mutableStateOf(solution.tabs.firstOrNull()?.id ?: "")
        }
        // A non-null selectedId always wins. For example, selectedId = "budget" with saved state
        // "accounts" shows budget.
        val activeSelection = selectedId ?: selectedTab.value
        val onSelected: (String) -> Unit = { id ->
            if (onSelectionChange == null) selectedTab.value = id
            onSelectionChange?.invoke(id)
        }
        // Reads the configuration during composition, so a rotation that crosses the threshold
        // recomposes with the other layout. For example, 411dp gives false and 840dp gives true.
        val isWide = LocalConfiguration.current.screenWidthDp >= 600

        // The padding handed to the content lambda is the space taken by the top and bottom bars.
        // Applying it keeps the body from drawing beneath them.
        Scaffold(
            modifier = Modifier,
            topBar = {
                SolutionTopBar(isWide = isWide, definition = solution)
            },
            bottomBar = {
                SolutionNavigation(
                    isWide = isWide,
                    definition = solution,
                    selectedId = activeSelection,
                    onSelected = onSelected,
                )
            },
        ) { padding ->
            Column(
                modifier = Modifier.fillMaxSize().padding(padding),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // The heading comes before extraContent. Because extraContent runs in this
                // ColumnScope, the 16dp spacing also applies between any items it adds.
                ChurchScreenContent(isWide, solution, activeSelection)
                extraContent()
            }
        }
    }

    /** The solution's title bar. */
    @Composable
    private fun SolutionTopBar(isWide: Boolean, definition: SolutionDefinition) {
        // The background is set before statusBarsPadding, so the surface colour also fills the
        // status-bar area. The 10dp and 16/24dp gaps are then added below the status bar inset.
        Column(
            Modifier.fillMaxWidth().background(ColorTokens.surface).statusBarsPadding()
                .padding(horizontal = if (isWide) 24.dp else 16.dp, vertical = 10.dp)
        ) {
            Text(definition.title, color = ColorTokens.ink, style = TextStyles.title)
            // The category line is tinted with the solution's own colour, while the title uses the
            // theme ink.
            Text(translate(definition.category), color = Color(definition.colorHex), style = TextStyles.caption)
        }
    }

    /** The solution's tab bar; a wide screen shows the labels beside the icons. */
    @Composable
    private fun SolutionNavigation(
        isWide: Boolean,
        definition: SolutionDefinition,
        selectedId: String,
        onSelected: (String) -> Unit,
    ) {
        // Creates one item per tab, in definition order. An item is selected only when its id
        // equals selectedId exactly, so an unknown id leaves none highlighted.
        NavigationBar(containerColor = ColorTokens.surface) {
            for (tab in definition.tabs) {
                // With alwaysShowLabel false on narrow screens, Material 3 shows a label only
                // under the selected item. maxLines = 1 keeps a long label from growing the bar,
                // and only the selected icon takes the tab's own colour.
                NavigationBarItem(
                    selected = tab.id == selectedId,
                    onClick = { onSelected(tab.id) },
                    icon = { Icon(tab.icon, contentDescription = null) },
                    label = { Text(translate(tab.label), maxLines = 1) },
                    alwaysShowLabel = isWide,
                    colors = NavigationBarItemDefaults.colors(selectedIconColor = Color(tab.colorHex)),
                )
            }
        }
    }

    /** The heading of the selected tab, with the solution's motto. */
    @Composable
    private fun ChurchScreenContent(isWide: Boolean, solution: SolutionDefinition, selectedId: String) {
        // Null when selectedId names no tab, such as "" for a solution without tabs or an id
        // belonging to another solution. The heading then shows the solution's shortName.
        val tab = solution.tabs.firstOrNull { it.id == selectedId }
        Column(Modifier.padding(horizontal = if (isWide) 24.dp else 16.dp).padding(top = 12.dp)) {
            Text(translate(tab?.label ?: solution.shortName), color = ColorTokens.ink, style = TextStyles.headline)
            Text(translate(solution.pillarMotto), color = ColorTokens.inkSoft, style = TextStyles.caption)
        }
    }

    /**
     * Follows the same lazy pattern as the attach-file icon: null until attachMoneyIcon is first
     * read, then reused for every later read.
     */
    private var cachedAttachMoneyIcon: ImageVector? = null

    internal val attachMoneyIcon: ImageVector
        get() {
            cachedAttachMoneyIcon?.let { return it }
            // Uses a 24dp default size over a 24-unit viewport with one black-filled path. The
            // built vector goes into the cache by also before it is returned.
            return ImageVector.Builder(
                name = "Filled.AttachMoney",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
                autoMirror = false,
            ).apply {
                path(fill = SolidColor(Color.Black)) {
                    moveTo(11.8f, 10.9f)
                    curveToRelative(-2.27f, -0.59f, -3.0f, -1.2f, -3.0f, -2.15f)
                    curveToRelative(0.0f, -1.09f, 1.01f, -1.85f, 2.7f, -1.85f)
                    curveToRelative(1.78f, 0.0f, 2.44f, 0.85f, 2.5f, 2.1f)
                    horizontalLineToRelative(2.21f)
                    curveToRelative(-0.07f, -1.72f, -1.12f, -3.3f, -3.21f, -3.81f)
                    verticalLineTo(3.0f)
                    horizontalLineToRelative(-3.0f)
                    verticalLineToRelative(2.16f)
                    curveToRelative(-1.94f, 0.42f, -3.5f, 1.68f, -3.5f, 3.61f)
                    curveToRelative(0.0f, 2.31f, 1.91f, 3.46f, 4.7f, 4.13f)
                    curveToRelative(2.5f, 0.6f, 3.0f, 1.48f, 3.0f, 2.41f)
                    curveToRelative(0.0f, 0.69f, -0.49f, 1.79f, -2.7f, 1.79f)
                    curveToRelative(-2.06f, 0.0f, -2.87f, -0.92f, -2.98f, -2.1f)
                    horizontalLineToRelative(-2.2f)
                    curveToRelative(0.12f, 2.19f, 1.76f, 3.42f, 3.68f, 3.83f)
                    verticalLineTo(21.0f)
                    horizontalLineToRelative(3.0f)
                    verticalLineToRelative(-2.15f)
                    curveToRelative(1.95f, -0.37f, 3.5f, -1.5f, 3.5f, -3.55f)
                    curveToRelative(0.0f, -2.84f, -2.43f, -3.81f, -4.7f, -4.4f)
                    close()
                }
            }.build().also { cachedAttachMoneyIcon = it }
        }

}
