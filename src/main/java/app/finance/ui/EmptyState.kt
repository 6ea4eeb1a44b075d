/*
 * Draws a centred, full-width column for a list with nothing to show. The message uses body style
 * and ink, and an optional hint below it uses footnote style and softer ink.
 */
package app.finance.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.tr

/** A list's empty state: its message and, when given, a hint below it. */
@Composable
fun EmptyState(primary: String, hint: String? = null, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so fillMaxWidth is added to it; the 4 dp gap sits between
    // message and hint.
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(tr(primary), style = TextStyles.bodyStyle, color = ColorTokens.ink, textAlign = TextAlign.Center)
        // A null hint draws nothing, leaving only the message.
        if (hint != null) Text(tr(hint), style = TextStyles.footnoteStyle, color = ColorTokens.inkSoft, textAlign = TextAlign.Center)
    }
}
