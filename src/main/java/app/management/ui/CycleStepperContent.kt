/*
 * Draws the roadblocks section and the mark-ready button of a cycle stepper inside a Compose
 * column. invoke first shows a label and one BlockerItem per blocker, but only when showBlockers
 * is set and the workflow reports at least one blocker. It then shows the button, but only when
 * workflow.can.markReady is true. The button's click handler is a CycleStepperAction built from
 * the held client, budget, context, cycle, six step states and the ready, detail and error states.
 * That handler is remembered, so recompositions reuse it. readyState disables the button while it
 * is true.
 */
package app.management.ui

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors
import app.theme.AppTypography
import com.melvaza.churchos.R
import com.melvaza.churchos.management.model.BjCycle
import com.melvaza.churchos.management.model.BjMasterBudget
import com.melvaza.churchos.management.model.BjWorkflow
import com.melvaza.churchos.network.APIClient
import kotlinx.coroutines.CoroutineScope

/**
 * Holds every input of one stepper render as a field so invoke can reach it. The MutableState
 * fields are shared with the caller and passed on unchanged to CycleStepperAction.
 */
private class CycleStepperContent(
    private val showBlockers: Boolean,
    private val workflow: BjWorkflow,
    private val scope: CoroutineScope,
    private val title: String,
    private val subtitle: String,
    private val apiClient: APIClient,
    private val cycle: BjCycle,
    private val stepOneState: MutableState<*>,
    private val stepTwoState: MutableState<*>,
    private val stepThreeState: MutableState<*>,
    private val stepFourState: MutableState<*>,
    private val stepFiveState: MutableState<*>,
    private val stepSixState: MutableState<*>,
    private val onComplete: () -> Unit,
    private val masterBudget: BjMasterBudget,
    private val context: Context,
    private val readyState: MutableState<Boolean>,
    private val detailState: MutableState<*>,
    private val errorState: MutableState<*>,
) {
    @Composable
    operator fun invoke(stepperScope: ColumnScope) {
        // Both conditions are required. With showBlockers false, this section is skipped entirely
        // even when blockers exist.
        if (showBlockers && workflow.ready.blockers.isNotEmpty()) {
            val blockersTitle = stringResource(R.string.management_cyclestepper_roadblockstitle)
            val blockersTitleStyle = AppTypography.sectionLabel.copy(fontWeight = FontWeight.SemiBold)
            Text(
                text = blockersTitle,
                color = AppColors.secondaryText(),
                style = blockersTitleStyle,
            )
            workflow.ready.blockers.forEach { blocker ->
                BlockerItem(blocker)
            }
        }
        if (workflow.can.markReady) {
            val buttonColors = ButtonDefaults.buttonColors()
            // The button is pressable only while readyState is false. Once anything sets it to
            // true, further presses are blocked until it is set back to false.
            val enabled = !readyState.value
            // remember keeps the same handler across recompositions and builds a new one only when
            // one of the listed keys changes, compared with equals.
            val onMarkReady: () -> Unit = remember(
                scope,
                title,
                subtitle,
                apiClient,
                cycle,
                stepOneState,
                stepTwoState,
                stepThreeState,
                stepFourState,
                stepFiveState,
                stepSixState,
                onComplete,
                masterBudget,
                context,
            ) {
                // The result of this call is passed straight to Button as onClick, so it has to be
                // a no-argument function returning Unit.
                CycleStepperAction(
                    apiClient,
                    masterBudget,
                    context,
                    detailState,
                    scope,
                    title,
                    subtitle,
                    onComplete,
                    readyState,
                    errorState,
                    cycle,
                    stepOneState,
                    stepTwoState,
                    stepThreeState,
                    stepFourState,
                    stepFiveState,
                    stepSixState,
                    1
                )
            }
            // The button's label comes from a lambda held in CycleStepperSingletons rather than
            // one built here on each recomposition.
            Button(
                onClick = onMarkReady,
                enabled = enabled,
                colors = buttonColors,
                content = CycleStepperSingletons.markReadyButtonContent,
            )
        }
    }
}
