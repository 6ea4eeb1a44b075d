/*
 * Draws the finance charts in Compose and provides a remembered launcher for activity results.
 * Each chart composable reads its theme colors, works out the scale values from its data, and
 * passes them with the data to a drawer that renders on a Canvas. The monthly chart adds a row of
 * month initials and a legend built from summaryItem. rememberResultLauncher finds an
 * activity-result registry and ties a registration to the composition through a DisposableEffect.
 */
package app.finance.ui4

import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.text.displayText
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.finance.model.CategoryTotal
import app.finance.model.MonthlySummary
import app.finance.model.NetWorthPoint
import app.finance.screens.GroupedBarChart
import app.finance.screens.LineChart
import app.finance.screens.PieChartDrawer
import app.launcher.ImagePicker
import app.launcher.PickerState
import app.registration.ResultRegistration
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID

/**
 * Legend entry: an 8dp rounded square in the given color, then the label passed through
 * displayText, spaced 4dp apart.
 */
@Composable
internal fun summaryItem(color: Color, label: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(8.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(color),
        )
        Text(
            text = displayText(label),
            color = ColorTokens.inkSoft(),
            style = TextStyles.counterStyle,
        )
    }
}

@Composable
internal fun barChart(rows: List<CategoryTotal>, modifier: Modifier) {
    // One color per row, taken from its category, in the same order as rows.
    val colors = rows.map { categoryColor(it.category) }
    val total = rows.sumOf { it.amountMinor }
    // The total is passed as at least 1, so empty rows or rows summing to 0 give 1 rather than 0.
    Canvas(modifier = modifier, onDraw = PieChartDrawer(rows,maxOf(total, 1L),colors))
}

// Points are drawn relative to the lowest value; the range is at least 1 so a flat series still scales.
@Composable
internal fun lineChart(points: List<NetWorthPoint>, modifier: Modifier) {
    val accent = ColorTokens.accent()
    val line = ColorTokens.line()
    // The theme colors are read before this check, so an empty list still reads them but draws
    // nothing.
    if (points.isEmpty()) return
    val min = points.minOf { it.netMinor }.toFloat()
    // Example: net values 200, 700 and 450 give min 200 and range 500.
    val range = (points.maxOf { it.netMinor }.toFloat() - min).coerceAtLeast(1f)
    Canvas(modifier = modifier, onDraw = LineChart(line,points, accent, min, range))
}

@Composable
internal fun monthlyChart(points: List<MonthlySummary>, modifier: Modifier) {
    val income = incomeColor()
    val expenses = expenseColor()
    val giving = givingColor()
    val line = ColorTokens.line()
    // The largest of income, expenses and giving across all points sets the shared scale. For
    // example, 300, 450 and 50 give 450; an empty list gives 0, which becomes 1.
    val max = points.maxOfOrNull { maxOf(it.income, it.expenses, it.giving) } ?: 0L
    val scale = java.lang.Long.max(max, 1L).toFloat()
    Column(modifier = modifier) {
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp),
            onDraw = GroupedBarChart(line,points, income, expenses, giving, scale)
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // One label per point, in the same order as the bars. Each label is the first letter
            // of the short month name in the default locale. Weight 1 gives every label an equal
            // share of the row.
            points.forEach { point ->
                val label = DateUtils.toLocalDate(point.date).format(DateTimeFormatter.ofPattern("MMM", Locale.getDefault())).take(1)
                Text(
                    text = label,
                    modifier = Modifier.weight(1f),
                    color = ColorTokens.inkFaint(),
                    textAlign = TextAlign.Center,
                    style = TextStyles.counterStyle,
                )
            }
        }
        // Legend in the same three colors the bars use.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.Center,
        ) {
            summaryItem(income, "Income")
            Spacer(Modifier.size(12.dp))
            summaryItem(expenses, "Expenses")
            Spacer(Modifier.size(12.dp))
            summaryItem(giving, "Giving")
        }
    }
}

@Composable
fun <I : Any?, O : Any?> rememberResultLauncher(
    contract: ActivityResultContract<I, O>,
    onResult: (O) -> Unit,
): ImagePicker {
    rememberUpdatedState(contract)
    val currentOnResult = rememberUpdatedState(onResult)
    // rememberSaveable keeps the same random key across recreation, so the registration key stays
    // stable for this call site.
    val key = rememberSaveable { UUID.randomUUID().toString() }
    // The composition local is tried first. Otherwise the context's ContextWrapper chain is
    // unwrapped until an ActivityResultRegistryOwner is found, and the call throws if none exists.
    val owner = LocalActivityResultRegistryOwner.current ?: run {
        var context = LocalContext.current
        while (context is ContextWrapper && context !is ActivityResultRegistryOwner) {
            context = context.baseContext
        }
        (context as? ContextWrapper) as? ActivityResultRegistryOwner
    } ?: throw IllegalStateException("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner")
    // The registry is taken from the owner directly, whatever kind of owner it is.
    val registry = owner.activityResultRegistry
    val stateHolder = remember { PickerState() }
    // Both are remembered, so recomposition returns the same picker wrapping the same state
    // holder.
    val pickImage = remember { ImagePicker(stateHolder) }
    // The effect restarts only when the registry, key or contract changes. The registration
    // receives the State from rememberUpdatedState rather than the lambda, so it sees the latest
    // onResult without restarting.
    DisposableEffect(registry, key, contract, ResultRegistration(stateHolder, registry, key, contract, currentOnResult))
    return pickImage
}
