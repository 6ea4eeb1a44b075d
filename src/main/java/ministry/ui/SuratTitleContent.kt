/*
 * Shows a surat's title line and, when a deadline exists, a smaller, softer due line beneath it.
 * Both lines are built from string resources with formatted arguments.
 */
package ministry.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.finance.ui4.StringResources
import com.melvaza.churchos.ministry.model.ApBudgetTab
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material3.Text

@Composable
private fun SuratTitleContent(surat: ApBudgetTab.Surat) {
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text(
            stringResource(StringResources.ministry_surat_prefix, surat.title),
            style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.T),
        )
        // A null deadline leaves the column with the title alone. A non-null one is formatted by
        // formatDisplayDate before it is inserted.
        surat.deadline?.let {
            Text(
                stringResource(StringResources.ministry_surat_due_prefix, formatDisplayDate(it)),
                style = TextStyles.counterStyle,
                color = ColorTokens.inkSoft,
            )
        }
    }
}
