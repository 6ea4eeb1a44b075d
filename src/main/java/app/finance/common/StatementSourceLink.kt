package app.finance.common

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.ui.translate

/** The link from an imported transaction to its bank statement line. */
@Composable
fun StatementSourceLink(lineId: String, importId: String, onClick: () -> Unit) {
    TextButton(onClick = onClick) {
        Text(translate("From statement import") + " #$importId \u00b7 " + translate("line") + " #$lineId")
    }
}
