/*
 * Creates a sermon when id is null and otherwise updates the sermon with that id, then reports the
 * outcome through callback as a success flag and an optional message.
 */
package app.calmevik

import app.growth.ui.NewcomerSuccessAction
import com.melvaza.churchos.growth.model.SermonUpsertPayload
import com.melvaza.churchos.network.APIResult

suspend fun UpsertSermon(id: String?, vm: DevotionViewModel, payload: SermonUpsertPayload, callback: NewcomerSuccessAction) {
    val result = if (id == null) {
        vm.repository.createSermon(payload)
    } else {
        vm.repository.updateSermon(id, payload)
    }
    // Error passes the server's message through, while network and authorization failures share
    // one connection message.
    when (result) {
        is APIResult.Success -> {
            // loadTranslations runs before the callback reports success.
            vm.loadTranslations()
            callback(true, null)
        }
        is APIResult.Error -> callback(false, result.message)
        is APIResult.NetworkError,
        is APIResult.Unauthorized -> callback(false, "Unable to reach ChapelHub. Check your connection and try again.")
    }
}
