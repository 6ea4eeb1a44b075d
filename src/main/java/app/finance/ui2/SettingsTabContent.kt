package app.finance.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.finance.ui.EmptyState
import com.melvaza.churchos.R

/** The finance summary's empty state: no fund figures for the period (a year) yet. */
@Composable
fun SettingsTabContent(message: Int) {
    EmptyState(stringResource(R.string.fin_summary_no_data, message))
}
