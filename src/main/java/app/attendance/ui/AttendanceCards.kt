package app.attendance.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.translate
import java.util.Locale

/** Averages show one decimal only when they have one: 42.0 as "42", 41.5 as "41.5". */
fun formatStat(value: Double): String =
    if (value % 1.0 == 0.0) value.toLong().toString() else String.format(Locale.ROOT, "%.1f", value)

/** The comparison card's title, with the previous period's average beside it when there is one. */
@Composable
fun ComparisonHeader(title: String, previousValue: Double?) {
    val text = if (previousValue == null) title else title + " \u00b7 " + translate("before") + " " + formatStat(previousValue)
    Text(text, color = ColorTokens.textPrimary, style = TextStyles.subtitleStyle)
}

/** Tells whether the figures below are compared with the period before. */
@Composable
fun ComparisonHint(hasPrevious: Boolean) {
    Text(
        translate(if (hasPrevious) "Compared with the previous period" else "No earlier period to compare with"),
        color = ColorTokens.textSecondary,
        style = TextStyles.captionStyle
    )
}

/** One figure of the comparison card: the value above its label. */
@Composable
fun StatCell(label: String, value: String, modifier: Modifier = Modifier) {
    Column(modifier) {
        Text(value, color = ColorTokens.textPrimary, style = TextStyles.titleStyle)
        Text(label, color = ColorTokens.textSecondary, style = TextStyles.captionStyle)
    }
}

object AttendanceComposables {
    val exportButtonContent: @Composable RowScope.() -> Unit = { Text(translate("Export")) }
}
