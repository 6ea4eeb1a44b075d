/*
 * Renders one budget program's detail card and does not change any state itself. The approval
 * switch, the outcome chips and the outcome button all report through onOutcomeUpdated with a
 * program and an outcome string, while edit and manual upload each use their own callback. The
 * plan's editable flag decides which buttons appear, and together with isReadOnly it enables the
 * switch and chips. isReadOnly on its own disables controls but never hides them.
 */
package ministry.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.AppButtons
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.ministry.model.AnnualBudgetRules
import com.melvaza.churchos.ministry.model.ApAbm
import com.melvaza.churchos.ministry.model.ApAbm.Program

@Composable
internal fun ProgramDetailContent(
  program: Program,
  plan: ApAbm,
  isReadOnly: Boolean,
  onEdit: (Program) -> Unit,
  onManualUpload: (Program) -> Unit,
  onOutcomeUpdated: (Program, String) -> Unit,
) {
  // The switch and chips use this only for enabling, so they stay visible on a locked plan. The
  // buttons below read plan.editable again to decide whether they appear at all.
  val editable = plan.editable
  Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
    Row(horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top) {
      Text(
        program.title,
        modifier = Modifier.weight(1f),
        style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.T),
      )
      // A missing planned date shows as empty text.
      Text(
        text = program.plannedDate ?: "",
        style = TextStyles.counterStyle,
        color = ColorTokens.getInkSoft(),
      )
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
      Text(
        stringResource(2131692283),
        modifier = Modifier.weight(1f),
        style = TextStyles.counterStyle,
      )
      Switch(
        checked = program.approved,
        // Hands on the program with its new approval state; its outcome is left as it is.
        onCheckedChange = { onOutcomeUpdated(program.copy(approved = it), program.outcome.orEmpty()) },
        enabled = editable && !isReadOnly,
      )
    }
    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
      // There is one chip per listed outcome, selected only on an exact match, so an unlisted
      // outcome leaves every chip unselected.
      AnnualBudgetRules.outcomes.forEach { value ->
        FilterChip(
          selected = program.outcome == value,
          onClick = { onOutcomeUpdated(program, value) },
          label = { Text(value) },
          enabled = editable && !isReadOnly,
        )
      }
    }
    // Null or blank notes are skipped, so no empty line is drawn.
    program.note?.takeUnless { it.isBlank() }?.let { note ->
      Text(note, style = TextStyles.counterStyle, color = ColorTokens.getInkSoft())
    }
    if (plan.editable) {
      Button(onClick = { onEdit(program) }, enabled = !isReadOnly, colors = AppButtons.colors(),
        content = EndAssignmentContinuation.editButtonLabel)
    }
    // An editable plan shows exactly one of the upload or outcome buttons, chosen by whether
    // sourceType equals "manual".
    if (plan.editable && program.sourceType == "manual") {
      Button(onClick = { onManualUpload(program) }, enabled = !isReadOnly,
        colors = AppButtons.colors(),
        content = EndAssignmentContinuation.manualUploadButtonLabel)
    }
    if (plan.editable && program.sourceType != "manual") {
      // This sends the program unchanged with the outcome "approved", so its approved flag stays
      // as it is.
      Button(onClick = { onOutcomeUpdated(program, "approved") }, enabled = !isReadOnly,
        colors = AppButtons.colors(),
        content = EndAssignmentContinuation.outcomeButtonLabel)
    }
  }
}
