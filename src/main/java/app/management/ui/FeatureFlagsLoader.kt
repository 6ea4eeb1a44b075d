/*
 * Checks three endpoints one after another with the given client and publishes the names of those
 * that pass as a set in resultState. With a null client it returns at once and leaves resultState
 * untouched.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIClient

suspend fun loadFeatureFlags(apiClient: APIClient?, resultState: MutableState<Set<String>>) {
    val client = apiClient ?: return
    // Each feature is enabled only when its endpoint check succeeds
    val features = mutableSetOf<String>()
    if (requestSucceeds(client, "/api/church/profile")) {
        features.add("contact")
    }
    if (requestSucceeds(client, "/api/church/audit-log")) {
        features.add("audit")
    }
    if (requestSucceeds(client, "/api/ministry/volunteers/rota-settings")) {
        features.add("rota")
    }
    resultState.value = if (features.isEmpty()) emptySet<String>() else features
}
