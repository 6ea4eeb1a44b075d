/*
 * Shows a finalise button only when the workflow's can.finalise flag is set. Clicking it only
 * raises confirmFinaliseState, leaving the actual finalising to whatever reacts to that flag, and
 * the button is disabled once hasCompletedLoad reports true for finalisedState.
 */
package app.management.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.melvaza.churchos.management.model.BjWorkflow

@Composable
fun ColumnScope.FinaliseStepperRow(
    workflow: BjWorkflow,
    finalisedState: MutableState<Boolean>,
    confirmFinaliseState: MutableState<Boolean>,
) {
    if (!workflow.can.finalise) return
    Button(
        onClick = { confirmFinaliseState.value = true },
        enabled = !hasCompletedLoad(finalisedState),
        colors = ButtonDefaults.buttonColors(),
        content = {
            Text(MgStrings.bgWorkflowStepFinalise())
        },
    )
}
