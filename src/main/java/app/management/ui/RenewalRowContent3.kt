/*
 * Draws one renewal row: a checkbox keyed by the member id, the member name over a caption of
 * membership number and unit, and two buttons. One button renews the member through renewMember;
 * the other opens the row's detail. The checkbox and both buttons are disabled while busy is true.
 * The selection, busy, error and notice state, plus onChanged, are shared with the caller and with
 * renewMember.
 */
package app.management.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.components.primaryButtonColors
import app.components.secondaryButtonColors
import app.theme.AppText
import app.theme.secondaryTextColor
import com.melvaza.churchos.management.model.MpgRenewalsRules
import com.melvaza.churchos.management.model.MpgWorkspaceResponse
import com.melvaza.churchos.network.APIClient
import kotlinx.coroutines.CoroutineScope

@Composable
public fun RenewalRowContent(
    selectedIds: Set<String>,
    row: MpgWorkspaceResponse.RenewalRow,
    busy: MutableState<Boolean>,
    selection: MutableState<Set<String>>,
    scope: CoroutineScope,
    client: APIClient,
    churchId: String,
    onChanged: () -> Unit,
    actionError: MutableState<String?>,
    actionNotice: MutableState<String?>,
    detailRow: MutableState<MpgWorkspaceResponse.RenewalRow?>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The new selection is built from the selectedIds snapshot passed in, not from
            // selection.value. For example, checking member m while selectedIds is {a} writes {a,
            // m}.
            Checkbox(
                checked = selectedIds.contains(row.memberId),
                onCheckedChange = { checked ->
                    selection.value = if (checked) selectedIds + row.memberId else selectedIds - row.memberId
                },
                enabled = !busy.value,
            )
            Column(Modifier.weight(1f)) {
                Text(row.memberName, style = AppText.body.copy(fontWeight = FontWeight.SemiBold))
                // A blank membership number is treated as absent, so the caption never shows an
                // empty number segment.
                val number = row.membershipNumber?.takeUnless { it.isBlank() }
                // Rows without a unit show a fallback label instead.
                val unit = MpgRenewalsRules.unitOf(row) ?: stringResource(2131695185)
                // listOfNotNull drops a missing number, so the caption is either number and unit
                // joined by a middle dot, or the unit alone. For example, number 12 and unit X
                // give "12 · X".
                Text(
                    listOfNotNull(number, unit).joinToString(" \u00b7 "),
                    color = secondaryTextColor(),
                    style = AppText.caption,
                )
            }
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The row, scope, client and all shared state go to renewMember; within this row, the
            // client is used only through this call.
            Button(
                onClick = {
                    renewMember(row, scope, client, onChanged, busy, actionError, actionNotice, churchId, selection)
                },
                modifier = Modifier.weight(1f),
                enabled = !busy.value,
                colors = primaryButtonColors(),
                content = RenewalRowLabels.primaryAction,
            )
            // This only points detailRow at this row and makes no network call.
            OutlinedButton(
                onClick = { detailRow.value = row },
                modifier = Modifier.weight(1f),
                enabled = !busy.value,
                colors = secondaryButtonColors(),
                content = RenewalRowLabels.secondaryAction,
            )
        }
    }
}
