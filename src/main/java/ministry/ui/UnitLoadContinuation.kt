/*
 * Coroutine body that starts a SyncYearData job for one unit in the view model's scope and returns
 * without waiting for that job to finish.
 */
package ministry.ui

import androidx.lifecycle.viewModelScope
import app.ministry.MinistryViewModel
import app.ministry.SyncYearData
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UnitLoadContinuation(
    private val viewModel: MinistryViewModel,
    private val unitId: String,
    completion: Continuation<Unit>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * Builds a fresh instance for each run, bound to the new completion.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return UnitLoadContinuation(viewModel, unitId, completion as Continuation<Unit>)
    }

    /**
     * Runs the body directly on a new instance; the scope argument is not used by the body.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        val instance = create(p1, p2) as UnitLoadContinuation
        instance.invokeSuspend(Unit)
        return Unit
    }

    /**
     * launch does not suspend, so this returns Unit at once.
     */
    override fun invokeSuspend(result: Any?): Any? {
        viewModel.viewModelScope.launch(block = SyncYearData(viewModel, unitId, null))
        return Unit
    }
}
