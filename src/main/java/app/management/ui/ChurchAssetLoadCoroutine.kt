package app.management.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIResult

/** Loads the asset into [asset], or its error message into [error]. */
internal suspend fun ChurchAssetLoadCoroutine(
  service: ChurchAssetsApi,
  assetId: String,
  asset: MutableState<ChurchAssetDetail?>,
  error: MutableState<String?>,
) {
  // The success data is cast to ChurchAssetEnvelope. On success error is not cleared, and on
  // failure asset is left as it was.
  when (val result = service.getAsset(assetId)) {
      is APIResult.Success ->
              asset.value = (result.data as ChurchAssetEnvelope).asset
      else -> error.value = errorMessage(result)
    }
}
