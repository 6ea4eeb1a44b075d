package components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.CurrencyFormatter
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.R

/** The balance a fund can still spend, shown under its balance when holds set the two apart. */
@Composable
fun AvailableBalanceNote(amount: Double) {
    Text(
        text = "${stringResource(R.string.available)} ${CurrencyFormatter.format(amount)}",
        color = ColorTokens.textSecondary(),
        style = TextStyles.caption,
    )
}
