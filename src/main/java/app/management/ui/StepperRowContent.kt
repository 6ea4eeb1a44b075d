package app.management.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.melvaza.churchos.management.model.BjWorkflow

/**
 * Treasurer signing button shown inside a stepper row. It is only shown when the workflow
 * allows signing as treasurer, and it is disabled once [signedState] is set.
 */
@Composable
private fun ColumnScope.StepperRowContent(
    workflow: BjWorkflow,
    signedState: MutableState<Boolean>,
    signDialogState: MutableState<Boolean>,
) {
    // Returning before composing anything means users without treasurer permission never see the
    // button at all, rather than seeing it disabled.
    if (!workflow.can.signAsTreasurer) return
    val colors = ButtonDefaults.buttonColors()
    // Remembered without keys, so the lambda keeps the first signDialogState passed in; clicking
    // only sets that flag to true.
    val onClick = remember { { signDialogState.value = true } }
    Button(
        onClick = onClick,
        enabled = !signedState.value,
        colors = colors,
    ) {
        Text("Sign as Treasurer")
    }
}
