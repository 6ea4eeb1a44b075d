/*
 * The backend stand-in's routes for the start jobs (see StubBackend.kt): a member whose application to
 * a church was rejected resubmits it with a reason, and waits for approval again; a signed-in member's
 * install registers its push device token.
 */
package stubs.backend

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

object StartRoutes {
    fun register(backend: StubBackend) {
        // The reason each member gave when resubmitting, by member id.
        val resubmitReasons = mutableMapOf<String, String>()

        backend.route("POST", "/api/me/join-status/resubmit") { call ->
            val member = call.requireMember()
            if (member.status != "rejected") return@route Reply.error(409, "Only a rejected application can be resubmitted")
            val reason = call.str("reason")?.trim().orEmpty()
            if (reason.isEmpty()) return@route Reply.error(400, "A reason is required")
            resubmitReasons[member.id] = reason
            member.status = "pending"
            Reply.ok(buildJsonObject { put("ok", true); put("state", member.status) })
        }

        // The push device tokens registered by each member, by member id.
        val deviceTokens = mutableMapOf<String, MutableSet<String>>()

        backend.route("POST", "/api/device-tokens") { call ->
            val member = call.requireMember()
            val token = call.str("token")?.trim().orEmpty()
            if (token.isEmpty()) return@route Reply.error(400, "A token is required")
            deviceTokens.getOrPut(member.id) { mutableSetOf() }.add(token)
            Reply.ok(buildJsonObject { put("ok", true); put("tokens", deviceTokens.getValue(member.id).size) })
        }
    }
}
