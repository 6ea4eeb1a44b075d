/*
 * Wraps a single loadMembership call as a suspend function of CoroutineScope, capturing the store,
 * three states and member id; the scope argument goes unused.
 */
package app.ui.church

import androidx.compose.runtime.MutableState
import app.network.service.MembershipApi
import kotlinx.coroutines.CoroutineScope

class ValidateAndSubmitLambda(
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
