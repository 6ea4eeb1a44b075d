/*
 * Fetches the disposal settings with a raw GET request and decodes the body text with the client's
 * JSON configuration.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIResult

/** Failures leave [settings] unchanged. */
private suspend fun DisposalSettingsLoader(
  service: ChurchAssetsApi,
  settings: MutableState<DisposalSettings?>,
) {
  val client = service.client
  var result: APIResult<*> = client.executeRaw(
      "/api/church-assets/disposal-settings", "GET", null, true, contentType = null, headers = emptyMap())
  if (result is APIResult.Success<*>) {
    // A body that fails to decode becomes an error result, so it is skipped just like a failed
    // request.
    result = try {
      val data = (result as APIResult.Success<*>).data as String
      APIResult.Success(client.json.decodeFromString(DisposalSettings.serializer(), data))
    } catch (e: Exception) {
      APIResult.Error(client.somethingWentWrong())
    }
  }
  if (result is APIResult.Success<*>) settings.value = result.data as DisposalSettings
}
