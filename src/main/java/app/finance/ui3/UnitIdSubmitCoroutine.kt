/*
 * Checks the unit id the user has entered. If it is not blank, it launches LoadClaimBudgetLines in
 * the view model's scope with that id and targetId, and returns without waiting for the load.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.finance.ui3

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.finance.viewmodel.LoadClaimBudgetLines
import app.finance.viewmodel.PettyCashViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// When a non-blank unit id has been entered, starts loading for it in the view model's scope.
class UnitIdSubmitCoroutine(
    private val viewModel: PettyCashViewModel,
    private val targetId: String?,
    private val unitIdState: MutableState<String>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Each start builds a new instance that shares the captured view model, target id and state,
     * bound to the new completion.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        UnitIdSubmitCoroutine(viewModel, targetId, unitIdState, completion as Continuation<Any?>)

    /**
     * Runs the body directly. Since the body never suspends, its work is done when invoke returns.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        (create(scope, completion) as UnitIdSubmitCoroutine).invokeSuspend(Result.success(Unit))
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        // A value made only of spaces counts as blank, and nothing is launched.
        if (!unitIdState.value.isBlank()) {
            val value = unitIdState.value
            // targetId must be non-null whenever a unit id has been entered, or this assertion
            // throws.
            val id = targetId!!
            val pettyCashViewModel = viewModel
            // The load runs in viewModelScope, so it outlives this coroutine and is cancelled only
            // along with the view model.
            pettyCashViewModel.viewModelScope.launch(
                block = LoadClaimBudgetLines(pettyCashViewModel, value, id, null) as suspend CoroutineScope.() -> Unit
            )
        }
        return Unit
    }
}
