/*
 * Shows the renewals list. It has a title, a due count with the cycle end, a unit filter menu, a
 * select-all row with a bulk-record button, and one card per visible member with its own record
 * button. Recording one member or a batch always goes through a confirm dialog, then calls
 * api.recordMpgRenewals in a coroutine. While that call runs, busy disables the controls, and on
 * success onReload lets the caller supply fresh renewals. Selection is a set of member ids and is
 * pruned against the current rows on every recomposition. OpenLink shows a tappable banner only
 * for a positive count, and unitLabel turns filter values into display text.
 */
package app.management.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.melvaza.churchos.R
import com.melvaza.churchos.management.model.MpgRenewalsRules
import com.melvaza.churchos.management.model.MpgWorkspaceResponse
import com.melvaza.churchos.network.APIClient
import app.ui.SectionCard as SurfaceCard
import kotlinx.coroutines.launch
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

@Composable
fun RenewalsScreen(
  api: APIClient,
  renewals: MpgWorkspaceResponse.Renewals,
  onReload: () -> Unit,
) {
  val scope = rememberCoroutineScope()
  // Only the unit filter uses rememberSaveable, so it survives configuration changes, while
  // selection, dialogs and messages reset.
  var selectedUnit by rememberSaveable { mutableStateOf<String?>(null) }
  var selectedIds by remember { mutableStateOf<Set<String>>(emptySet()) }
  var busy by remember { mutableStateOf(false) }
  var status by remember { mutableStateOf<String?>(null) }
  var error by remember { mutableStateOf<String?>(null) }
  var confirmBulk by remember { mutableStateOf(false) }
  // A non-null row opens the single-member confirm dialog below.
  var pendingRow by remember { mutableStateOf<MpgWorkspaceResponse.RenewalRow?>(null) }
  var unitMenuOpen by remember { mutableStateOf(false) }

  val units = MpgRenewalsRules.unitFilters(renewals)
  // Drop a unit filter that is no longer offered by the data.
  if (selectedUnit != null && selectedUnit !in units) {
    selectedUnit = null
  }
  val visibleRows = MpgRenewalsRules.filter(renewals, selectedUnit)
  val rowIds = renewals.rows.map { it.memberId }.toSet()
  // Only members still present in the list count as selected.
  val selected = selectedIds intersect rowIds
  val visibleIds = visibleRows.map { it.memberId }
  // The note and context are read here because the launched coroutines cannot call composable
  // functions such as stringResource.
  val note = stringResource(R.string.mpg_renewals_payment_note)
  val context = LocalContext.current

  Text(
    stringResource(R.string.mpg_renewals_title),
    style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.SemiBold),
  )
  Text(
    "${stringResource(R.string.mpg_renewals_due_count, renewals.dueCount)} · ${
      stringResource(R.string.mpg_renewals_cycle, formatDate(renewals.cycleEnd))
    }",
    color = ColorTokens.inkSoft,
    style = TextStyles.counterStyle,
  )
  status?.let {
    Text(
      it,
      color = ColorTokens.success,
      style = TextStyles.counterStyle.copy(fontWeight = FontWeight.Medium),
    )
  }
  error?.let {
    Text(it, color = ColorTokens.error, style = TextStyles.counterStyle)
  }

  // With no rows, only the header, status and error are drawn, so the filter, checkboxes and both
  // dialogs are skipped.
  if (renewals.rows.isEmpty()) {
    Text(
      stringResource(R.string.mpg_renewals_none),
      color = ColorTokens.inkSoft,
      style = TextStyles.counterStyle,
    )
    return
  }

  Box {
    TextButton(onClick = { unitMenuOpen = true }) {
      Text(unitLabel(selectedUnit))
    }
    DropdownMenu(
      expanded = unitMenuOpen,
      onDismissRequest = { unitMenuOpen = false },
    ) {
      DropdownMenuItem(
        text = { Text(unitLabel(null)) },
        onClick = {
          selectedUnit = null
          unitMenuOpen = false
        },
      )
      units.forEach { unit ->
        DropdownMenuItem(
          text = { Text(unitLabel(unit)) },
          onClick = {
            selectedUnit = unit
            unitMenuOpen = false
          },
        )
      }
    }
  }

  // The emptiness check keeps the box unchecked for an empty filter result, where all would be
  // vacuously true.
  val allVisibleSelected = visibleIds.isNotEmpty() && visibleIds.all { it in selected }
  Row(
    modifier = Modifier.fillMaxWidth(),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // Checking adds every visible id, and unchecking removes only visible ids. Example: selected
    // {a, x} with x hidden and visible [a, b]; checking gives {a, x, b}, and unchecking gives {x}.
    // Both start from the pruned set, so stale ids are dropped.
    Checkbox(
      checked = allVisibleSelected,
      onCheckedChange = { checked ->
        selectedIds = if (checked) selected + visibleIds else selected - visibleIds
      },
      enabled = !busy,
    )
    Text(
      stringResource(R.string.mpg_renewals_select_all),
      modifier = Modifier.weight(1f),
      style = TextStyles.footnoteStyle,
    )
    // The button is disabled while a request runs or when nothing is selected.
    Button(
      onClick = { confirmBulk = true },
      enabled = !busy && selected.isNotEmpty(),
      colors = ButtonDefaults.buttonColors(),
    ) {
      Text(stringResource(R.string.mpg_renewals_record_selected, selected.size))
    }
  }

  if (busy) {
    LinearProgressIndicator(
      modifier = Modifier.fillMaxWidth(),
      color = ColorTokens.accent,
    )
  }

  visibleRows.forEach { row ->
    SurfaceCard(modifier = Modifier.fillMaxWidth()) {
      Row(verticalAlignment = Alignment.CenterVertically) {
        Checkbox(
          checked = row.memberId in selected,
          onCheckedChange = { checked ->
            selectedIds = if (checked) selected + row.memberId else selected - row.memberId
          },
          enabled = !busy,
        )
        Text(row.memberId, modifier = Modifier.weight(1f))
        TextButton(onClick = { pendingRow = row }, enabled = !busy) {
          Text(stringResource(R.string.mpg_renewals_record))
        }
      }
    }
  }

  if (confirmBulk) {
    // The ids are captured once, so the dialog title and the request use the same list and count.
    val ids = selected.toList()
    AlertDialog(
      onDismissRequest = { confirmBulk = false },
      confirmButton = {
        TextButton(
          onClick = {
            confirmBulk = false
            busy = true
            error = null
            status = null
            scope.launch {
              // On success the selection is cleared and the caller reloads. Any exception's
              // message becomes the error line, and busy is cleared in every case.
              try {
                api.recordMpgRenewals(ids, note)
                // Inside the coroutine the text comes from context.getString instead of
                // stringResource.
                status = context.getString(R.string.mpg_renewals_recorded, ids.size)
                selectedIds = emptySet()
                onReload()
              } catch (e: Exception) {
                error = e.message
              } finally {
                busy = false
              }
            }
          },
        ) {
          Text(stringResource(R.string.mpg_renewals_confirm))
        }
      },
      dismissButton = {
        TextButton(onClick = { confirmBulk = false }) {
          Text(stringResource(R.string.mpg_renewals_cancel))
        }
      },
      title = {
        Text(
          stringResource(
            R.string.mpg_renewals_confirm_bulk,
            ids.size,
            formatDate(renewals.cycleEnd),
          ),
        )
      },
    )
  }

  // pendingRow is cleared before launching, so the dialog closes at once while the lambda keeps
  // its own row.
  pendingRow?.let { row ->
    AlertDialog(
      onDismissRequest = { pendingRow = null },
      confirmButton = {
        TextButton(
          onClick = {
            pendingRow = null
            busy = true
            error = null
            status = null
            scope.launch {
              try {
                api.recordMpgRenewals(listOf(row.memberId), note)
                // Only this member leaves the selection, so other checked members stay selected,
                // and no status message is set on this path.
                selectedIds = selectedIds - row.memberId
                onReload()
              } catch (e: Exception) {
                error = e.message
              } finally {
                busy = false
              }
            }
          },
        ) {
          Text(stringResource(R.string.mpg_renewals_confirm))
        }
      },
      dismissButton = {
        TextButton(onClick = { pendingRow = null }) {
          Text(stringResource(R.string.mpg_renewals_cancel))
        }
      },
      title = {
        Text(stringResource(R.string.mpg_renewals_confirm_single, row.memberId))
      },
    )
  }
}

@Composable
fun OpenLink(
  count: Int,
  onOpen: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // A count of zero or below draws nothing.
  if (count <= 0) return
  // Tapping the card and tapping the button both call onOpen.
  SurfaceCard(modifier = modifier.fillMaxWidth(), onClick = onOpen) {
    Row(verticalAlignment = Alignment.CenterVertically) {
      Text(
        stringResource(R.string.mpg_renewals_due_banner, count),
        modifier = Modifier.weight(1f),
      )
      TextButton(onClick = onOpen) {
        Text(stringResource(R.string.mpg_renewals_open))
      }
    }
  }
}

@Composable
fun unitLabel(value: String?): String = when (value) {
  null -> stringResource(R.string.mpg_renewals_unit_all)
  "__no_unit__" -> stringResource(R.string.mpg_renewals_unit_none)
  else -> value
}
