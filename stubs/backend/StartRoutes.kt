/*
 * The backend stand-in's routes for the start jobs (see StubBackend.kt): a member whose application to
 * a church was rejected resubmits it with a reason, and waits for approval again; a signed-in member's
 * install registers its push device token; a demo trainer sits in the seat of another member of their
 * church and comes back.
 */
package stubs.backend

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

object StartRoutes {
    class Demo {
        /** The members who may switch into demo seats: those of the other active members of their church. */
        val trainers = mutableSetOf<String>()
        /** The access token of a session switched into a seat, to the id of the trainer who switched. */
        val switchedSessions = mutableMapOf<String, String>()
    }

    private val demoOf = java.util.WeakHashMap<StubBackend, Demo>()

    fun demo(backend: StubBackend): Demo = demoOf.getOrPut(backend) { Demo() }

    private val deviceTokensOf = java.util.WeakHashMap<StubBackend, MutableMap<String, MutableSet<String>>>()

    /** The push device tokens registered by each member, by member id. */
    fun deviceTokens(backend: StubBackend): MutableMap<String, MutableSet<String>> =
        deviceTokensOf.getOrPut(backend) { mutableMapOf() }

    private fun token(call: Call): String? = call.headers["authorization"]?.removePrefix("Bearer ")?.trim()

    private fun seat(member: Store.Member) = if (member.isChurchAdmin) "Admin" else "Member"

    /** The trainer behind this session: the member themselves, or the one who switched into this seat. */
    private fun trainerOf(backend: StubBackend, call: Call): Store.Member? {
        val member = call.requireMember()
        val id = demo(backend).switchedSessions[token(call)] ?: member.id.takeIf { it in demo(backend).trainers }
        return id?.let { backend.store.members[it] }
    }

    /** The demoSwitch part of GET /api/auth/me, for a trainer's session or a switched one; null otherwise. */
    fun demoSwitchJson(backend: StubBackend, call: Call): JsonObject? {
        val trainer = trainerOf(backend, call) ?: return null
        val switched = trainer.id != call.requireMember().id
        return buildJsonObject {
            put("canSwitch", true)
            put("switched", switched)
            if (switched) put("trainerName", trainer.name)
        }
    }

    fun register(backend: StubBackend) {
        val store = backend.store
        val demo = demo(backend)
        fun noDemo(): Nothing = throw Reply.Failure(Reply.error(403, "Demo switching is not available for this account"))
        fun seats(trainer: Store.Member) =
            store.members.values.filter { it.churchId == trainer.churchId && it.status == "active" && it.id != trainer.id }
        fun switchReply(member: Store.Member, tokens: Pair<String, String>) = Reply.ok(buildJsonObject {
            put("ok", true)
            putJsonObject("member") { put("id", member.id); put("name", member.name); put("seat", seat(member)) }
            put("token", tokens.first)
            put("refreshToken", tokens.second)
        })

        backend.route("GET", "/api/demo/switch") { call ->
            val member = call.requireMember()
            val trainer = trainerOf(backend, call) ?: noDemo()
            Reply.ok(buildJsonObject {
                put("canSwitch", true)
                put("switched", trainer.id != member.id)
                putJsonObject("current") { put("name", member.name); put("seat", seat(member)) }
                putJsonArray("targets") {
                    seats(trainer).forEach {
                        addJsonObject { put("memberId", it.id); put("name", it.name); put("username", it.username); put("seat", seat(it)) }
                    }
                }
            })
        }

        // The session moves into the seat: a new token pair for the seat's member, remembered as switched.
        backend.route("POST", "/api/demo/switch") { call ->
            val trainer = trainerOf(backend, call) ?: noDemo()
            val target = seats(trainer).firstOrNull { it.id == call.str("memberId") }
                ?: return@route Reply.error(404, "No such demo seat")
            token(call)?.let { old -> if (demo.switchedSessions.remove(old) != null) store.revokeAccessToken(old) }
            val tokens = store.issueTokens(target)
            demo.switchedSessions[tokens.first] = trainer.id
            switchReply(target, tokens)
        }

        backend.route("POST", "/api/demo/switch/back") { call ->
            call.requireMember()
            val old = token(call)
            val trainerId = demo.switchedSessions.remove(old) ?: return@route Reply.error(409, "This session is not switched")
            store.revokeAccessToken(old!!)
            val trainer = store.members.getValue(trainerId)
            switchReply(trainer, store.issueTokens(trainer))
        }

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

        val deviceTokens = deviceTokens(backend)

        backend.route("POST", "/api/device-tokens") { call ->
            val member = call.requireMember()
            val token = call.str("token")?.trim().orEmpty()
            if (token.isEmpty()) return@route Reply.error(400, "A token is required")
            deviceTokens.getOrPut(member.id) { mutableSetOf() }.add(token)
            Reply.ok(buildJsonObject { put("ok", true); put("tokens", deviceTokens.getValue(member.id).size) })
        }

        // Sign-out removes this install's token, so pushes stop reaching the device.
        backend.route("DELETE", "/api/device-tokens") { call ->
            val member = call.requireMember()
            deviceTokens[member.id]?.remove(call.str("token")?.trim().orEmpty())
            Reply.ok(buildJsonObject { put("ok", true) })
        }
    }
}
