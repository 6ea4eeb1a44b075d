/*
 * Shows why a workflow cannot be activated yet, and offers an Activate button when the workflow
 * allows it. Blockers are listed only while the workflow is not activated. The button only sets
 * activationState to true, so the activation itself is left to whatever observes that state.
 */
package app.management.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.management.model.BjWorkflow

internal class WorkflowActivationRow(private val workflow: BjWorkflow,
  private val activeState: MutableState<Boolean>, private val activationState: MutableState<Boolean>) {
  @Composable
  operator fun invoke(scope: ColumnScope) {
    if (!workflow.activation.activated) {
      for (blocker in workflow.activation.blockers) {
        // Known blocker codes map to localized messages. Any unknown code is shown verbatim, so
        // new server codes still appear.
        val text = when (blocker) {
          "not_approved" -> stringResource(2131689792)
          "finance_year_has_lines" -> {
            // The finance year and the count of existing finance lines fill the message's two
            // format arguments.
            stringResource(2131689790, workflow.activation.financeYear,
                workflow.activation.existingFinanceLines)
          }
          "cycle_not_finalized" -> stringResource(2131689793)
          "majlis_gate_closed" -> stringResource(2131689791)
          else -> blocker
        }
        val line = "\u2022 $text"
        Text(text = line, color = ColorTokens.inkSoft, style = TextStyles.subtitleStyle)
      }
    }
    val enabled = workflow.can.activate
    if (enabled) {
      // The button stays visible but is disabled while BjCycleHelper.isInProgress reports true for
      // activeState, which blocks repeated taps.
      val activate = !BjCycleHelper.isInProgress(activeState)
      Button(onClick = { activationState.value = true }, enabled = activate, colors =
          ButtonDefaults.buttonColors(containerColor = ColorTokens.buttonContainer)) {
        Text(text = "Activate")
      }
    }
  }
}
