/*
 * Renders one GovernanceDocument as a detail view. It starts with a padded column of label/value
 * rows for status and, only when present and non-blank, version and effective date. These are
 * followed by the summary, content and body texts and a row with title, category, version and
 * status. The composable emits several sibling elements rather than a single root, so how they
 * stack depends on the layout of its caller. Status appears twice, upper-cased in the accent
 * colour.
 */
package app.management.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.ArrowRightIcon
import app.ui.localizedText
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.R
import com.melvaza.churchos.management.model.GovernanceDocument

/**
 * Takes no modifier, so all spacing comes from ThemeSpacing.cardPadding applied to each child.
 */
@Composable
private fun GovernanceDocumentSheet(document: GovernanceDocument) {
    Column(
        modifier = Modifier.padding(ThemeSpacing.cardPadding),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(
                stringResource(R.string.governance_documents_column_status),
                style = TextStyles.bodyStrongStyle,
                color = ColorTokens.getInkFaint(),
            )
            Text(
                document.status.uppercase(),
                style = TextStyles.counterStyle.copy(fontWeight = FontWeight.SemiBold),
                color = ColorTokens.getAccent(),
            )
        }
        // takeIf drops blank strings as well as null, so a version of " " hides the whole row. The
        // same check gates the v-prefixed line further down.
        document.version?.takeIf { it.isNotBlank() }?.let {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(
                    stringResource(R.string.governance_documents_version),
                    style = TextStyles.bodyStrongStyle,
                    color = ColorTokens.getInkFaint(),
                )
                Text(it, style = TextStyles.counterStyle, color = ColorTokens.getInkSoft())
            }
        }
        // The effective date is shown as stored, with no date parsing or formatting.
        document.effectiveDate?.takeIf { it.isNotBlank() }?.let {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(
                    stringResource(R.string.governance_documents_effective),
                    style = TextStyles.bodyStrongStyle,
                    color = ColorTokens.getInkFaint(),
                )
                Text(it, style = TextStyles.counterStyle, color = ColorTokens.getInkSoft())
            }
        }
    }
    // These texts sit outside the column above, so each needs its own cardPadding. An empty string
    // still occupies its padding.
    Text(document.summary, style = TextStyles.footnoteStyle, modifier = Modifier.padding(ThemeSpacing.cardPadding))
    Text(document.content, style = TextStyles.footnoteStyle, modifier = Modifier.padding(ThemeSpacing.cardPadding))
    Text(document.body, style = TextStyles.footnoteStyle, modifier = Modifier.padding(ThemeSpacing.cardPadding))
    Row(
        modifier = Modifier.padding(ThemeSpacing.cardPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets this column take the width left over after the status text and arrow,
        // which pushes them to the end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            Text(document.title, style = TextStyles.overlineStyle.copy(fontWeight = FontWeight.SemiBold))
            // A null category falls back to "Governance", and the full sentence with that value
            // inserted is passed to localizedText.
            Text(
                localizedText("Category: ${document.category ?: "Governance"}"),
                style = TextStyles.counterStyle,
                color = ColorTokens.getInkSoft(),
            )
            document.version?.takeIf { it.isNotBlank() }?.let {
                // Example: a version of "2.1" is shown as "v2.1".
                Text("v${document.version}", style = TextStyles.bodyStrongStyle, color = ColorTokens.getInkFaint())
            }
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            Text(document.status.uppercase(), style = TextStyles.bodyStrongStyle, color = ColorTokens.getAccent())
            // A null contentDescription makes accessibility services treat the arrow as
            // decoration.
            Icon(imageVector = ArrowRightIcon, contentDescription = null, tint = ColorTokens.getInkFaint(), modifier = Modifier.size(16.dp))
        }
    }
}
