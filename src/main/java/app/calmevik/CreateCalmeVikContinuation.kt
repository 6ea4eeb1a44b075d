/*
 * Creates a CalmeVik from the payload through the repository, then calls back with a success flag,
 * plus the new id on success or an error message on failure.
 */
package app.calmevik

import com.melvaza.churchos.growth.model.CalmeVikUpsertPayload
import com.melvaza.churchos.network.APIResult

suspend fun GrowthViewModel.createCalmeVik(
        payload: CalmeVikUpsertPayload,
        onCreated: (Boolean, String?, String?) -> Unit,
    ) {
        when (val result = this.repository.createCalmeVik(payload)) {
            is APIResult.Success -> {
                // Progress is reloaded before the callback fires.
                reloadProgress()
                onCreated(true, result.data.id, null)
            }
            is APIResult.Error -> onCreated(false, null, result.message)
            else -> onCreated(false, null, "Unable to reach Northgate. Check your connection and try again.")
        }
    }
