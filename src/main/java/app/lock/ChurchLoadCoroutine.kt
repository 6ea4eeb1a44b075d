/*
 * Switches the session view model to the church navigation host using the given context's church
 * id.
 */
package app.lock

import app.notifications.NavigationHost
import app.notifications.SessionViewModel
import com.melvaza.churchos.network.AvailableContext

suspend fun ChurchLoadCoroutine(
    viewModel: SessionViewModel,
    availableContext: AvailableContext,
) {
    viewModel.switchContext(NavigationHost.CHURCH, availableContext.churchId)
}
