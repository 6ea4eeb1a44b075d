/*
 * Deletes the CalmeVik with the given id through the repository, reloads progress on success, then
 * calls back with a success flag and, on failure, a message.
 */
package app.calmevik

import com.melvaza.churchos.network.APIResult

suspend fun GrowthViewModel.deleteCalmeVik(planId: String, onDeleted: (Boolean, String?) -> Unit) {
        when (val result = this.repository.deleteCalmeVik(planId)) {
            is APIResult.Success -> {
                reloadProgress()
                onDeleted(true, null)
            }
            is APIResult.Error -> onDeleted(false, result.message)
            else -> onDeleted(false, "Unable to reach Northgate. Check your connection and try again.")
        }
    }
