/*
 * Turns a program and a body string into a budget-program update. Each invocation builds a new
 * UpdateBudgetProgramCall for the captured client and target id. It then hands that call to
 * BudgetLineEditorKt.launchUnlessDone, together with the captured scope, strings and state
 * holders, all passed through unchanged.
 */
package ministry.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.ministry.model.ApAbm
import com.melvaza.churchos.network.APIClient
import kotlinx.coroutines.CoroutineScope

class ProgramBodyLambda(
    val apiClient: APIClient,
    val targetId: String,
    val scope: CoroutineScope,
    val structureName: MutableState<String>,
    val actionCoordinator: MutableState<String>,
    val dependencies: MutableState<String>,
    val botResponse: MutableState<String>,
    val error: String,
    val actionName: String,
    val aggregatedHtml: String,
    val audiobookId: MutableState<Boolean>,
    val sessionId: MutableState<Boolean>,
    val capturedHandle: MutableState<Boolean>,
    val exporter: MutableState<Boolean>,
    val bwCorr: MutableState<Boolean>,
    val saving: MutableState<Boolean>
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p0: Any?, p1: Any?): Any? {
        val program = p0 as ApAbm.Program
        // p0 must be an ApAbm.Program and p1 a non-null String, or the casts throw before any call
        // is built or launched.
        val body = p1 as String
        val call = UpdateBudgetProgramCall(apiClient, targetId, program, body, null)
        BudgetLineEditorKt.launchUnlessDone(
                scope,
                structureName,
                actionCoordinator,
                dependencies,
                botResponse,
                error,
                actionName,
                apiClient,
                aggregatedHtml,
                audiobookId,
                sessionId,
                capturedHandle,
                exporter,
                bwCorr,
                saving,
                call,
                null
        )
        return Unit
    }
}
