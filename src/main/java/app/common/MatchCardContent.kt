package app.common

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.theme.BodyStyle
import app.ui.theme.CaptionStyle
import app.ui.theme.textSecondaryColor
import com.melvaza.churchos.finance.model.StatementAccountMatch

/**
 * The card of one church account offered for an imported statement: the account's name, then its
 * bank and number. [kind] is the caller's content kind; every kind draws the same card.
 */
@Suppress("UNUSED_PARAMETER")
fun MatchCardContent(kind: Int, match: StatementAccountMatch): @Composable ColumnScope.() -> Unit = {
    Text(match.name, style = BodyStyle)
    // Blank parts are left out, so an account without a number shows only its bank.
    val details = listOfNotNull(match.bankName, match.accountNumber).filter { it.isNotBlank() }
    if (details.isNotEmpty()) {
        Text(details.joinToString(" · "), color = textSecondaryColor(), style = CaptionStyle)
    }
}
