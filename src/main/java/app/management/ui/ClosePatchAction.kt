/*
 * Invoking it sends a PATCH to the stored path with the JSON body {"action": "close"}.
 */
package app.management.ui

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class ClosePatchAction(private val api: ChurchAssetsApi, private val path: String) { suspend operator fun invoke() = api.sendRequest(path, "PATCH", buildJsonObject { put("action", "close") }) }
