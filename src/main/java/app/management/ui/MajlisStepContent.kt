/*
 * Renders the Majlis step of a budget workflow: a warning when linking is closed for a known
 * reason, a fixed footnote and, when the workflow allows linking, a primary button plus, once a
 * decision exists, a secondary button. Apart from isLoadingState, the many states passed in are
 * not read here; they are handed on to the confirm action, which shares them with the caller. Both
 * buttons are disabled while isLoadingState is true, so one running action blocks the other.
 */
package app.management.ui

import com.melvaza.churchos.management.model.BjCycle
import com.melvaza.churchos.management.model.BjMasterBudget
import com.melvaza.churchos.management.model.BjWorkflow
import com.melvaza.churchos.network.APIClient
import app.finance.ui2.FormActionTask
import app.ui.ButtonStyles
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

// Majlis step: why linking is blocked, the footnote and the link / confirm actions.
internal class MajlisStepContent(
    val workflow: BjWorkflow,
    val scope: CoroutineScope,
    val workspaceId: String,
    val meetingId: String,
    val client: APIClient,
    val cycle: BjCycle,
    val titleState: MutableState<String?>,
    val subtitleState: MutableState<String?>,
    val errorState: MutableState<String?>,
    val loadingState: MutableState<Boolean>,
    val amountState: MutableState<String>,
    val dateState: MutableState<String>,
    val onConfirm: () -> Unit,
    val budget: BjMasterBudget,
    val isLoadingState: MutableState<Boolean>,
    val onDismiss: MutableState<Int>,
    val draftState: MutableState<TextFieldValue?>,
    val noteState: MutableState<String>,
) {

    @Composable
    operator fun invoke(
        content: ColumnScope,
    ) {

        // Only a closed Majlis gate can produce a warning; an open one shows just the footnote and
        // the actions.
        if (!workflow.majlis.open) {
            // A decision that simply has not been recorded yet is not shown as a blocking reason.
            val reason = workflow.majlis.reason?.takeIf {
                it != "majlis_decision_not_recorded"
            }
            if (reason != null) {
                // Each known reason code maps to its own string resource; any other code, such as
                // a new server value, falls back to the last resource.
                val message = when (reason) {
                    "decision_not_found" -> 2131689917
                    "decision_other_church" -> 2131689918
                    "meeting_not_church_council" -> 2131689919
                    "meeting_before_cycle" -> 2131689915
                    "meeting_not_held_yet" -> 2131689920
                    "meeting_cancelled" -> 2131689916
                    else -> 2131689921
                }
                Text(
                    text = stringResource(message),
                    color = ColorTokens.warning(),
                    style = TextStyles.counterStyle
                        .copy(fontWeight = FontWeight.SemiBold),
                )
            }
        }
        // The footnote is shown in every state, open or closed.
        Text(
            text = stringResource(2131689869),
            color = ColorTokens.inkFaint(),
            style = TextStyles.counterStyle,
        )
        // Without the linkMajlis permission, no action buttons are rendered at all.
        if (workflow.can.linkMajlis) {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                val colors = ButtonStyles.primaryColors()
                // Clicking passes the onDismiss counter state and MainTab.Core to
                // LeadershipStateSetter.
                Button(
                    onClick = LeadershipStateSetter(
                        onDismiss,
                        MainTab.Core,
                    ),
                    enabled = !isLoadingState.value,
                    colors = colors,
                ) {
                }
                // The confirm action needs a recorded decision, so its button appears only when
                // one exists.
                if (workflow.majlis.decision != null) {
                    OutlinedButton(

                        onClick = FormActionTask(
                            viewModel = client,
                            issuingBody = budget,
                            scopeSafe = scope,
                            newFactory = workspaceId,
                            newFactory1 = meetingId,
                            onStepChanged = onConfirm,
                            screenHelper = isLoadingState,
                            onFetchError = draftState,
                            state = noteState,
                            onReset = cycle,
                            onRetry = titleState,
                            onSettingUp = subtitleState,
                            onSkip = errorState,
                            onError = loadingState,
                            status = amountState,
                            onRestart = dateState
                        ),
                        enabled = !isLoadingState.value,
                        colors = ButtonStyles.secondaryColors(),
                    ) {
                    }
                }

            }
        }
    }
}
