package app.management.ui

import app.management2.LeadershipViewModel
import com.melvaza.churchos.network.APIClient
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that selects the unit on the view model, then loads
 * that unit's assets into the given states.
 */
class AssetSyncCoroutine(
    val viewModel: LeadershipViewModel,
    val unitId: Int,
    val client: APIClient,
    val assets: v0.U_2<List<ChurchAssetSummary>>,
    val assetsLoaded: v0.U_2<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // selectUnit runs first, then loadAssets, both with the same unitId, so the selection is
        // made before the assets load.
        viewModel.selectUnit(unitId)
        loadAssets(client, unitId, assets, assetsLoaded)
    }
}
