/*
 * Shows one calendar event as a row with its title, an optional date and an accept button. A click
 * launches CalendarEventSyncJob in the given scope, passing the row, its position and the shared
 * events and error states.
 */
package app.management.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.management2.LeadershipViewModel
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.R
import com.melvaza.churchos.management.model.CalendarEventRow
import com.melvaza.churchos.network.APIClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun CalendarEventRowCard(
    scope: CoroutineScope,
    client: APIClient,
    row: CalendarEventRow,
    viewModel: LeadershipViewModel,
    position: Int,
    eventsState: MutableState<List<CalendarEventRow>>,
    errorState: MutableState<String?>,
) {
    Row(Modifier.padding(ThemeSpacing.cardPadding), verticalAlignment = Alignment.CenterVertically) {
        // Weight 1f gives the text column all the width the button leaves, so the button sits at
        // the end of the row.
        Column(Modifier.weight(1f)) {
            Text(row.title, style = TextStyles.buttonAliasStyle.copy(fontWeight = FontWeight.SemiBold))
            // take(10) keeps only the first ten characters of startAt and cuts a longer string to
            // that prefix. A null startAt leaves out the line entirely.
            row.startAt?.let { Text(it.take(10), color = ColorTokens.inkSoft, style = TextStyles.counterStyle) }
        }
        // The events and error states are not keys, so the lambda keeps the state objects from the
        // first composition until a keyed value changes.
        val onClick: () -> Unit = remember(scope, client, row, viewModel, position) {
            { scope.launch { CalendarEventSyncJob(client, row, viewModel, position, eventsState, errorState) } }
        }
        // Each tap starts a new coroutine. The button waits for none of them to finish.
        Button(onClick = onClick) { Text(stringResource(R.string.leadership_caled_accept)) }
    }
}
