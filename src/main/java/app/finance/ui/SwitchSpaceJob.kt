/*
 * Suspend job that switches the session to the personal stage when personal is true, else to the
 * church stage, and passes availableContext.churchId either way.
 */
package app.finance.ui

import app.notifications.SessionViewModel
import app.notifications.NavigationHost as Stage
import com.melvaza.churchos.network.AvailableContext
import kotlinx.coroutines.CoroutineScope

class SwitchSpaceJob(
    val repository: SessionViewModel,
    val personal: Boolean,
    val availableContext: AvailableContext,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.switchContext(
            if (personal) Stage.PERSONAL else Stage.CHURCH,
            availableContext.churchId,
        )
    }
}
