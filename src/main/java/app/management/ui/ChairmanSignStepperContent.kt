/*
 * Renders a chairman-signing button in a column step. It appears only when the workflow allows
 * chairman signing and is disabled once signedState is true.
 */
package app.management.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.melvaza.churchos.management.model.BjWorkflow

public class ChairmanSignStepperContent(
  private val workflow: BjWorkflow,
  private val signedState: MutableState<Boolean>,
  private val chairmanState: MutableState<Boolean>
) {
  @Composable
  public operator fun invoke(
    scope: ColumnScope
  ) {
    if (workflow.can.signAsChairman) {
      val colors = primaryButtonColors()
      val signedVal = signedState.value
      // Clicking only sets chairmanState to true. Nothing in this class resets it or reads it
      // back.
      Button(onClick = { chairmanState.value = true },
          enabled = !signedVal,
          colors = colors,
          content = StepperButtonContents.signAsChairman)
    }
  }
}
