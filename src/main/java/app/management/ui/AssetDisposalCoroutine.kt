/*
 * Submits an asset disposal request and reports the outcome through Compose state. It first
 * collects the form fields. It then sends them as multipart or JSON and decodes a successful body
 * as AssetDetailResponse. Finally it clears loading before either calling onSuccess or setting
 * error.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Sends the disposal as multipart when a photo is attached, otherwise as a JSON POST. */
internal suspend fun disposeAsset(
  apiClient: APIClient,
  assetId: String,
  disposalType: String,
  reason: String,
  expectedPrice: String,
  photo: ByteArray?,
  loading: MutableState<Boolean>,
  error: MutableState<String?>,
  onSuccess: () -> Unit,
) {
  val fields = mutableMapOf("disposalType" to disposalType, "reason" to reason.trim())
  // expectedPrice is added only for "sell" and only when it is not blank. For example, "sell" with
  // " 500 " sends "500", while other disposal types never send it.
  if (disposalType == "sell" && expectedPrice.isNotBlank()) fields["expectedPrice"] = expectedPrice.trim()
  val raw = if (photo != null) {
    apiClient.uploadMultipartRaw(
      path = "/api/church-assets/$assetId/disposal",
      fileBytes = photo,
      fileName = "disposal.jpg",
      mimeType = "image/jpeg",
      fieldName = "photo",
      fields = fields,
    )
  } else {
    // Every field value is a string, so the JSON body holds only string properties.
    val body = buildJsonObject { fields.forEach { (k, v) -> put(k, v) } }.toString()
    apiClient.executeRaw(
      path = "/api/church-assets/$assetId/disposal",
      method = "POST",
      body = body,
      authenticated = true,
    )
  }
  // A success whose body fails to decode becomes a generic error. The other result types pass
  // through unchanged.
  val result = when (raw) {
    is APIResult.Success -> try {
      APIResult.Success(apiClient.json.decodeFromString<AssetDetailResponse>(raw.data))
    } catch (_: Exception) {
      APIResult.Error(apiClient.somethingWentWrong())
    }
    is APIResult.Error, is APIResult.NetworkError, is APIResult.Unauthorized -> raw
  }
  // Loading is reset before branching, so it clears on both success and failure.
  loading.value = false
  when (result) {
    is APIResult.Success -> onSuccess()
    else -> error.value = AssetUi.errorMessage(result)
  }
}
