/*
 * Builds composable lambdas for budget rows. One picks a row's label, giving the row with id
 * "bajet_year" a formatted string with the given number. The other renders button text from a
 * format string.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.melvaza.churchos.R

/**
 * Returns a lambda so that stringResource runs inside composition. A null month always falls back
 * to the row's own title resource.
 */
internal fun budgetItemLabel(month: Int?): @Composable (FinanceMenuItem) -> String = { row ->
    // The budget-year entry shows the selected year when one is set.
    if (row.id == "bajet_year" && month != null) {
        stringResource(R.string.txt_budget_item_label_1_s, month)
    } else {
        stringResource(row.title)
    }
}

internal fun budgetItemButtonContent(month: Int): @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.txt_budget_item_button_content_1, month))
}
