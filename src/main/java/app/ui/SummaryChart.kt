/*
 * Draws a horizontal bar chart from an untyped list: each entry that is a Pair whose second
 * element is a Number becomes a (label, value) row, and each bar's width is its value divided by
 * the largest value.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VolunteerActivism
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

val ServingIcon: ImageVector get() = Icons.Filled.VolunteerActivism

val WarningIcon: ImageVector get() = Icons.Filled.Warning

/**
 * A bar per (label, value) pair, each bar as long as its share of the largest value. Items of other
 * shapes are skipped.
 */
@Composable
fun SummaryChart(items: List<*>, modifier: Modifier) {
    val rows = items.mapNotNull { item ->
        val pair = item as? Pair<*, *> ?: return@mapNotNull null
        val value = (pair.second as? Number)?.toDouble() ?: return@mapNotNull null
        // A null first element becomes the label "null".
        pair.first.toString() to value
    }
    // Empty input, or a largest value of zero or less, falls back to 1.0 so the division below
    // never divides by zero. Example: values 3 and 6 give max 6 and bars of 0.5 and 1.0 of the
    // track width.
    val max = rows.maxOfOrNull { it.second }?.takeIf { it > 0 } ?: 1.0
    Column(modifier, verticalArrangement = Arrangement.spacedBy(6.dp)) {
        for ((label, value) in rows) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(localizedLabel(label), Modifier.width(96.dp), color = ColorTokens.textSecondary, style = TextStyles.caption)
                Box(Modifier.weight(1f)) {
                    // A negative value gives a negative fraction, which coerceIn clamps to an
                    // empty bar; a value above max cannot occur, since max is the largest.
                    Box(Modifier.fillMaxWidth((value / max).toFloat().coerceIn(0f, 1f)).height(8.dp).background(ColorTokens.accent))
                }
            }
        }
    }
}
