/*
 * Saves a plan through updateCalmeVik and reports to onDone: an Error passes its own message, and
 * any other failure passes a fixed connection message.
 */
package app.calmevik

import com.melvaza.churchos.growth.model.CalmeVikUpsertPayload
import com.melvaza.churchos.network.APIResult

suspend fun UpsertCalmeVik(
    viewModel: DevotionViewModel,
    planId: String,
    payload: CalmeVikUpsertPayload,
    onDone: (Boolean, String?) -> Unit
) {
    val result = viewModel.repository.updateCalmeVik(planId, payload)
    if (result is APIResult.Success) {
        // reloadProgress only launches a coroutine, so onDone runs before the plan list has
        // reloaded.
        viewModel.reloadProgress()
        onDone(true, null)
    } else if (result is APIResult.Error) {
        onDone(false, result.message)
    } else {
        onDone(
            false,
            "Unable to reach Northbridge. Check your connection and try again."
        )
    }
}
