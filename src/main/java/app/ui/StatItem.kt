package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

/** One figure of a stats row: the value above its label. */
@Composable
fun StatItem(label: String, value: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(value, style = TextStyles.title, color = ColorTokens.textPrimary)
        Text(label, style = TextStyles.small, color = ColorTokens.textSecondary)
    }
}
