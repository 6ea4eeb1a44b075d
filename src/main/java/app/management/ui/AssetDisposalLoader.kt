/*
 * Holds an asset id, the assets API and a set of Compose state holders, so that one suspend call
 * to run can pass them all on to loadAssets together.
 */
package app.management.ui

import androidx.compose.runtime.MutableState

class AssetDisposalLoader(
    private val api: ChurchAssetsApi,
    private val assetId: String,
    private val loading: MutableState<Boolean>,
    private val asset: MutableState<ChurchAsset?>,
    private val maintenance: MutableState<List<ChurchAssetMaintenanceEntry>>,
    private val disposal: MutableState<ChurchAssetDisposal?>,
    private val disposalSteps: MutableState<List<ChurchAssetDisposalStep>>,
    private val documents: MutableState<List<ChurchAssetDocument>>,
    private val history: MutableState<List<ChurchAssetHistoryEntry>>,
    private val transactions: MutableState<List<FinanceTransactionOption>>,
    private val errorMessage: MutableState<String?>,
) {
    suspend fun run() {
        // Arguments go to loadAssets by position, in its own order, which puts loading before
        // assetId unlike the constructor.
        loadAssets(
            api,
            loading,
            assetId,
            asset,
            maintenance,
            disposal,
            disposalSteps,
            documents,
            history,
            transactions,
            errorMessage,
        )
    }
}
