/*
 * Renders one Text inside a button row, joining the localized foreign-account label, the amount
 * formatted for its currency and the account row's name.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.finance.ui4.formatCurrency
import com.melvaza.churchos.R
import com.melvaza.churchos.finance.model.ForeignAccountRow

/**
 * Content of an outlined button that shows
 * "<label>: <formatted amount> → <account name>".
 */
class ForeignAccountButtonContent(
    private val amount: Double,
    private val currency: String,
    private val accountRow: ForeignAccountRow,
) {
    @Composable
    fun RowScope.Content() {
        // The separators are fixed in code, so the order of the pieces does not come from the
        // string resource.
        Text(
            text = stringResource(R.string.foreign_account) + ": " +
                formatCurrency(amount, currency) + " → " + accountRow.name
        )
    }
}
