package app.finance.ui3

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.finance.api.FinanceApi
import app.ui.localized
import app.ui.theme.ColorTokens

/**
 * Shows the notice when the member also runs payroll for the church. A failed call leaves it
 * hidden.
 */
suspend fun personalAccessLoader(repository: FinanceApi, showNotice: MutableState<Boolean>) =
    PersonalAccessLoader(repository, showNotice).load()

/** Tells payroll staff that the church's payroll is one tap away, in the admin view. */
@Composable
fun PersonalAccessNotice(section: MutableState<String>) {
    Row(Modifier.padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(localized("You also run payroll for the church."), Modifier.weight(1f), color = ColorTokens.ink)
        TextButton(onClick = { section.value = "admin" }) { Text(localized("Open payroll")) }
    }
}

/**
 * The church side of the payslips section: the payroll staff setup when [initialSection] is
 * "staff", otherwise the payroll of [year].
 */
@Composable
fun ChurchAdminScreen(repository: FinanceApi, year: Int, initialSection: String?, onBack: () -> Unit) {
    if (initialSection == "staff") PayrollStaffScreen(repository, onBack) else PayrollScreen(repository, year, null, onBack)
}
