/*
 * Fills the available space with a short header followed by the asset form from
 * AssetUi.showAssetForm, set up for editing a single renewal item. The header shows a help title,
 * the item's name and location, and a history count. The form's save and dismiss events are
 * forwarded unchanged to onAction and pending.
 */
package app.management.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.R
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing

@Composable
fun BillSectionContent(
    header: AgmActions,
    totals: AssetPermissions,
    item: RenewalItemData,
    onAction: (AssetActionKind) -> Unit,
    pending: () -> Unit
) {
    Surface(modifier = Modifier.fillMaxSize()) {
        Column {
            Column(Modifier.padding(ThemeSpacing.contentPadding)) {
                Text(text = stringResource(R.string.context_recurrence_help_title), style = TextStyles.getCounterStyle().copy(fontWeight = FontWeight.Bold), color = ColorTokens.getInkFaint())
                // listOfNotNull drops a null name or location; if both are null the line renders
                // as empty text.
                Text(text = listOfNotNull(item.assetName, item.location).joinToString(" · "), style = TextStyles.getFootnoteStyle(), color = ColorTokens.getInk())
                // Only shown when history has entries; its size is passed as the format argument.
                if (item.history.isNotEmpty()) Text(text = stringResource(R.string.dues_payment_history_title, item.history.size), color = ColorTokens.getInkSoft(), style = TextStyles.getCounterStyle())
            }
            // No sheet and an empty goal list are passed; mutation and templateCategory come from
            // totals.
            AssetUi.showAssetForm(
                header = header, sheet = null,
                mutation = totals.mutation, templateCategory = totals.templateCategory,
                goalNames = emptyList(),
                renewalItem = item, onDismiss = pending, onSave = onAction
            )
        }
    }
}
