/*
 * The backend stand-in's answers for the personal space (see StubBackend.kt). The personal space
 * keeps its data on the phone; the app asks the server only for its feature flags.
 * GET /api/app/flags: the Personal Finance Plus flag. The stand-in answers unpaid: Plus stays
 * behind the app's own plan check (PlusFlagStore), with only the basic features open.
 */
package stubs.backend

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

object PersonalRoutes {
    fun register(backend: StubBackend) {
        backend.route("GET", "/api/app/flags") { _ ->
            Reply.ok(buildJsonObject { put("personalPlusBetaFree", false) })
        }
    }
}
