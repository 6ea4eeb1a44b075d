/*
 * Maps an integer display type to one piece of lazy-list item content: screen headers, link rows,
 * buttons, a clickable card, or a fallback back-arrow title row. Texts come from string resources,
 * from translate for some literal labels, or from plain untranslated literals. ScreenHeader,
 * LinkRow, ActionButton, ClickableCard, appButtonColors, AppColors and AppTypography supply the
 * shared look.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * Lazy list item content chosen by [displayType]; every variant sends its click to [onCancel].
 */
@Composable
fun LazyItemScope.LazyMenuItems(
    displayType: Int,
    onCancel: () -> Unit,
) {
    // Values 0 through 8 pick a fixed variant; any other value, including negatives, falls to the
    // back-arrow row in the else branch.
    when (displayType) {
        // Both title and subtitle come from string resources here, whereas case 1 uses a literal
        // title and a translated subtitle.
        0 -> ScreenHeader(stringResource(2131690024), stringResource(2131689997), onCancel)
        1 -> ScreenHeader(
            "Bank Reconciliation",
            translate("Match bank statement rows with the church ledger."),
            onCancel,
        )
        2 -> LinkRow(
            title = translate("Full Budget Code Directory"),
            subtitle = stringResource(2131689758),
            onClick = onCancel,
        )
        // No subtitle is passed, unlike case 2, so LinkRow is called with its title and click
        // only.
        3 -> LinkRow(
            title = translate("Link to a budget code"),
            onClick = onCancel,
        )
        // The click is wrapped in a lambda rather than passed directly; the effect is the same
        // call to onCancel.
        4 -> ActionButton(
            text = translate("A4 preview / print"),
            modifier = Modifier.fillMaxWidth(),
            onClick = { onCancel() },
        )
        // The Back, Cancel and Continue labels in cases 5 to 7 are literals that do not go through
        // translate.
        5 -> OutlinedButton(
            onClick = onCancel,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text("Back")
        }
        6 -> TextButton(onClick = onCancel) {
            Text("Cancel")
        }
        // Colors come from appButtonColors instead of the Material defaults used by the other
        // plain buttons.
        7 -> Button(
            onClick = onCancel,
            modifier = Modifier.fillMaxWidth(),
            colors = appButtonColors(),
        ) {
            Text("Continue")
        }
        8 -> ClickableCard(
            modifier = Modifier.fillMaxWidth(),
            onClick = onCancel,
        ) {
            Text("Open")
        }
        else -> Row(
            modifier = Modifier.fillMaxWidth().widthIn(max = 840.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null contentDescription marks the arrow as decorative, so accessibility services
            // skip it.
            IconButton(onClick = onCancel, modifier = Modifier.size(36.dp)) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            // The title width is capped at 840dp after filling the available width.
            Text(
                stringResource(2131691954),
                color = AppColors.secondaryText,
                style = AppTypography.title,
            )
        }
    }
}
