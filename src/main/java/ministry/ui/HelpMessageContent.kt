/*
 * Shows a hint from a string resource in a subtle, medium-weight body style, above a text button
 * labelled from another string resource; tapping the button calls onAction.
 */
package ministry.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.R
import app.ui.theme.AppTypography as AppType
import app.ui.theme.ColorTokens.inkFaint as textSubtle

class HelpMessageContent(
    private val onAction: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(
                text = stringResource(R.string.help_message_hint),
                color = textSubtle(),
                style = AppType.body.copy(fontWeight = FontWeight.Medium),
            )
            // onAction is passed straight through, so the button keeps no state of its own and
            // each tap runs the caller's callback.
            TextButton(onClick = onAction) {
                Text(text = stringResource(R.string.help_message_continue))
            }
        }
    }
}
