/*
 * Compose pieces for finance screens: a confirm dialog for a possible-duplicate refusal, a
 * pill-shaped empty-references label, a surface-wrapped reference list and a helper that picks a
 * transaction subtitle. The dialog shares one text state between its confirm button and its title
 * content.
 */
package app.finance.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.R
import com.melvaza.churchos.finance.model.PossibleDuplicateRefusal

@Composable
fun DuplicateRefusalDialog(
    action: DuplicateRefusalAction?,
    onDismiss: () -> Unit,
) {
    // Passing a null action is how callers hide the dialog; nothing is composed.
    if (action == null) return
    val refusal: PossibleDuplicateRefusal = action.refusal
    // The text is keyed on the refusal, so a new refusal starts empty. Recompositions for the same
    // refusal keep what was typed.
    val textState = remember(refusal) { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { Content(action, textState) },
        dismissButton = { DismissButton(onDismiss) },
        icon = { DuplicateRefusalIcon() },
        title = { ReviewContent(refusal, textState) },
    )
}

@Composable
fun EmptyStateText(modifier: Modifier = Modifier) {
    // The text is clipped to a circle, then filled with the accent colour at 16% alpha, then
    // padded inside, which makes a pill behind bold accent text.
    Text(
        text = stringResource(R.string.no_references_linked_yet),
        modifier =
            modifier
                .clip(CircleShape)
                .background(ColorTokens.accent().copy(alpha = 0.16f))
                .padding(horizontal = 8.dp, vertical = 2.dp),
        color = ColorTokens.accent(),
        style = TextStyles.body.copy(fontWeight = FontWeight.Bold),
    )
}

@Composable
fun ReferenceList(
    refs: List<String>,
    label: String?,
    modifier: Modifier = Modifier,
) {
    ArrowUpSurface(modifier = modifier.fillMaxWidth()) { ReferenceListContent(refs, label) }
}

@Composable
fun formatTransactionLabel(
    type: String?,
    status: String?,
    provider: String?,
): String =
    when {
        // A non-blank provider wins over any status. The type matters only when a status is used:
        // "withdrawal" uses statusLabel, any other type uses ApiResultMessages.statusText. If both
        // provider and status are blank, the result is an empty string.
        !provider.isNullOrBlank() -> stringResource(R.string.csv_provider_line, provider)
        !status.isNullOrBlank() -> if (type == "withdrawal") statusLabel(status) else ApiResultMessages.statusText(status)
        else -> ""
    }
