/*
 * Shows the budget's preparers, optional preview and on-behalf buttons, and an optional
 * filed-approvals review block, stacked with 4dp spacing. The flags on mode decide which buttons
 * appear. Clicks are only forwarded to the given callbacks.
 */
package ministry.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.R
import com.melvaza.churchos.ministry.model.AnnualBudgetRules
import com.melvaza.churchos.ministry.model.ApBudgetDetail

@Composable
internal fun BudgetDetailContent2(
  detail: ApBudgetDetail?,
  onReviewFiled: (() -> Unit)?,
  filedCount: Int?,
  mode: AnnualBudgetRules.ViewMode,
  onPreview: () -> Unit,
  onOnBehalf: () -> Unit,
) {
  Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
    Text(
      stringResource(R.string.ap_budget_preparers),
      style = TextStyles.labelStyle.copy(fontWeight = FontWeight.SemiBold),
    )
    val preparers = detail?.preparers ?: emptyList()
    // Names are joined with " / ", so ["A", "B"] becomes "A / B"; a null detail or an empty list
    // shows the missing text instead.
    val preparersText = if (preparers.isNotEmpty()) {
      stringResource(R.string.ap_budget_preparers_value, preparers.joinToString(" / "))
    } else {
      stringResource(R.string.ap_budget_preparers_missing)
    }
    Text(preparersText, color = ColorTokens.ink, style = TextStyles.counterStyle)
    // If mode hides both buttons, the row is still emitted but stays empty.
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
      if (mode.showPreviewButton) {
        Button(onClick = onPreview) {
          Text(stringResource(R.string.ap_budget_preview))
        }
      }
      if (mode.showOnBehalfButton) {
        Button(onClick = onOnBehalf) {
          Text(stringResource(R.string.ap_budget_on_behalf))
        }
      }
    }
    // Both values are required: filedCount fills the count in the summary and in the button label,
    // and onReviewFiled becomes the button's click handler.
    if (onReviewFiled != null && filedCount != null) {
      Text(
        stringResource(R.string.filed_approvals_review_filed, filedCount),
        color = ColorTokens.ink,
        style = TextStyles.counterStyle,
      )
      Button(onClick = onReviewFiled) {
        Text(stringResource(R.string.filed_approvals_review, filedCount))
      }
    }
  }
}
