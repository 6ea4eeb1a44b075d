/*
 * Sets canManage to true only when permissions load successfully and grant management; any failure
 * sets it false.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIResult

object MaintenanceStatusLoader {
    suspend fun load(repository: IChurchAssetRepository, canManage: MutableState<Boolean>) {
        val result = repository.loadPermissions()
        canManage.value = result is APIResult.Success && result.data.canManage
    }
}
