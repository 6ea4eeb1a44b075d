/*
 * Composable slot content for a ColumnScope that shows a budget action button only when the user
 * may manage the master budget, the enabled flag is set and the cycle status keeps compilation
 * open. The click handler is a BudgetActionRunner built from the API client, cycle, user identity
 * and the shared mutable states, so its work reaches the screen through those states. The button
 * is disabled while BjCycleHelper.isLoading reports true for enabledState.
 */
package app.management.ui

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.ButtonStyles
import com.melvaza.churchos.management.model.Bajet2027Rules
import com.melvaza.churchos.management.model.BjCan
import com.melvaza.churchos.management.model.BjCycle
import com.melvaza.churchos.management.model.BjWorkflow
import com.melvaza.churchos.network.APIClient
import kotlinx.coroutines.CoroutineScope

class BudgetStepperContent(
    private val can: BjCan,
    private val enabled: Boolean,
    private val workflow: BjWorkflow,
    private val scope: CoroutineScope,
    private val userId: String,
    private val username: String,
    private val apiClient: APIClient,
    private val cycle: BjCycle,
    private val state1: androidx.compose.runtime.MutableState<*>,
    private val state2: androidx.compose.runtime.MutableState<*>,
    private val state3: androidx.compose.runtime.MutableState<*>,
    private val state4: androidx.compose.runtime.MutableState<*>,
    private val state5: androidx.compose.runtime.MutableState<*>,
    private val state6: androidx.compose.runtime.MutableState<*>,
    private val onSave: () -> Unit,
    private val masterBudget: com.melvaza.churchos.management.model.BjMasterBudget?,
    private val context: Context,
    private val enabledState: androidx.compose.runtime.MutableState<*>,
    private val state7: androidx.compose.runtime.MutableState<*>,
    private val state8: androidx.compose.runtime.MutableState<*>
) : (@Composable ColumnScope.() -> Unit) {
    @Composable
    override fun invoke(stepperRow: ColumnScope) {
        // All three checks must pass; if any one fails, nothing is emitted and the column stays
        // unchanged.
        if (can.manageMasterBudget && enabled && Bajet2027Rules.compileOpen(workflow.cycleStatus)) {
            val colors = ButtonStyles.primaryColors()
            // The runner is kept across recompositions and rebuilt only when a listed key changes.
            // enabledState, state7 and state8 are not keys, so replacing only those instances
            // keeps the old runner.
            val conductor = remember(
                scope, userId, username, apiClient, cycle,
                state1, state2, state3, state4, state5, state6, onSave, masterBudget, context
            ) {
                BudgetActionRunner(
                    apiClient, masterBudget, context, state7, scope, userId, username, onSave,
                    enabledState, state8, cycle, state1, state2, state3, state4, state5, state6, 0
                )
            }
            Button(
                onClick = conductor,
                enabled = !BjCycleHelper.isLoading(enabledState),
                colors = colors
            ) {
                StepperColors()
            }
        }
    }
}
