package app.management.ui

import kotlinx.serialization.json.JsonObject

/** Sends a PATCH with the given body to one renewal of a church asset. */
class UpdateRenewalCall(val api: ChurchAssetsApi, val asset: ChurchAsset, val renewal: AssetRenewal, val body: JsonObject) {
  /**
   * Returns the result of sendRequest. The path is built from asset.id and renewal.id.
   */
  public suspend operator fun invoke() =
    api.sendRequest("/api/church-assets/" + asset.id + "/renewals/" + renewal.id, "PATCH", body)
}
