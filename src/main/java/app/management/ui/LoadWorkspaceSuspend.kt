/*
 * Suspends on service.loadWorkspace, forwarding scope, key and the nullable info unchanged, and
 * returns its result.
 */
package app.management.ui

import kotlinx.serialization.json.JsonObject

suspend fun loadWorkspace(
    service: MpgRepositoryService,
    scope: String,
    key: String,
    info: JsonObject?,
) = service.loadWorkspace(scope, key, info)
