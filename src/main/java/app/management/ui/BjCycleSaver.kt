/*
 * Wraps saveBjCycle in a suspend CoroutineScope lambda, so the save runs only when a caller
 * invokes the returned block.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.management.model.BjCycle
import com.melvaza.churchos.network.APIClient
import kotlinx.coroutines.CoroutineScope

public fun saveBjCycleEffect(
    client: APIClient,
    cycle: BjCycle,
    saving: MutableState<Boolean>,
): suspend CoroutineScope.() -> Unit = {
    saveBjCycle(client, cycle, saving)
}
