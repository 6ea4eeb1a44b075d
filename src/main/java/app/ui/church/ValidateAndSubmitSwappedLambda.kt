/*
 * Same as ValidateAndSubmitLambda: it forwards store, stateA, stateB, memberId and stateC to
 * loadMembership in that same order and ignores the scope.
 */
package app.ui.church

import androidx.compose.runtime.MutableState
import app.network.service.MembershipApi
import kotlinx.coroutines.CoroutineScope

class ValidateAndSubmitSwappedLambda(
    val store: MembershipApi,
    val stateA: MutableState<Any?>,
    val stateB: MutableState<Any?>,
    val memberId: String,
    val stateC: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadMembership(store, stateA, stateB, memberId, stateC)
    }
}
