/*
 * Small building blocks for the Personal Finance screens: column layouts that take `ColumnScope`
 * content lambdas, a lookup from short names to icons, a clamped progress bar and a subcategory
 * dropdown. The two scaffolds differ in scrolling. `ScreenScaffold` scrolls and pads itself, while
 * `HomeScaffold` only stacks its children and leaves scrolling to its container. The only state
 * held here is each `SubcategoryField`'s own remembered open flag.
 */
package app.finance.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import app.ui.TitledHeader
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Group
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Search
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.ui.localized
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorTokens

/** The personal home's column: its header and widgets, 12 dp apart. */
@Composable
fun HomeScaffold(content: @Composable ColumnScope.() -> Unit) {
    // The Column is width-filling and has no scroll or padding of its own, so the screen that
    // hosts it must supply both.
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp), content = content)
}

/** The icon the screens name by its short name ("search", "pencil", "x", ...). */
@Composable
fun AppIcon(name: String) {
    // Matching is exact, so any other name falls to the Close icon. That includes an empty string
    // or "Search" with a capital letter, which therefore shows an X instead of failing.
    val icon = when (name) {
        "search" -> Icons.Filled.Search
        "check" -> Icons.Filled.Check
        "pencil" -> Icons.Filled.Edit
        "arrow-up" -> Icons.Filled.ArrowUpward
        "arrow-down" -> Icons.Filled.ArrowDownward
        "arrow-left" -> Icons.AutoMirrored.Filled.ArrowBack
        "chevron-down" -> Icons.Filled.KeyboardArrowDown
        "trash" -> Icons.Filled.Delete
        "users" -> Icons.Filled.Group
        else -> Icons.Filled.Close
    }
    // The short name itself, such as "arrow-up", is the content description, even when the
    // fallback icon is shown.
    Icon(icon, contentDescription = name)
}

/** A goal's progress; a goal passed (above 1) shows full. */
@Composable
fun GoalProgressBar(fraction: Double) {
    // Values are clamped before drawing: 1.4 draws a full bar, and -0.2 draws an empty one.
    LinearProgressIndicator(
        progress = { fraction.toFloat().coerceIn(0f, 1f) },
        modifier = Modifier.fillMaxWidth(),
        color = ColorTokens.accent,
        trackColor = ColorTokens.line,
    )
}

/** Picks one of [subcategories] (or none); shown only when the category has subcategories. */
@Composable
fun SubcategoryField(subcategories: List<String>, selected: String?, onChange: (String?) -> Unit) {
    // The return comes before remember, so an empty list holds no open state. When subcategories
    // later appear, the menu starts closed.
    if (subcategories.isEmpty()) return
    val open = remember { mutableStateOf(false) }
    Box {
        // The button shows `selected` as given, even when it is not one of `subcategories`.
        OutlinedButton(onClick = { open.value = true }, modifier = Modifier.fillMaxWidth()) {
            Text(selected ?: localized("No subcategory"))
        }
        // A null choice is put first, so the top item clears the subcategory. Picking the current
        // value still calls `onChange`.
        DropdownMenu(expanded = open.value, onDismissRequest = { open.value = false }) {
            (listOf<String?>(null) + subcategories).forEach { choice ->
                DropdownMenuItem(
                    text = { Text(choice ?: localized("No subcategory")) },
                    onClick = {
                        onChange(choice)
                        open.value = false
                    },
                )
            }
        }
    }
}

/** A Personal Finance page: one scrolling column, with its [title] as the header when given. */
@Composable
fun ScreenScaffold(title: String?, content: @Composable ColumnScope.() -> Unit) {
    // The padding sits inside `verticalScroll`, so it scrolls with the content.
    // `rememberScrollState` keeps the position across recompositions.
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // With a null title no header is drawn, and the content starts at the top of the column.
        if (title != null) TitledHeader(title, "STEWARDSHIP")
        // The content runs in this Column's scope, so the 12dp spacing also applies between the
        // header and the first child.
        content()
    }
}
