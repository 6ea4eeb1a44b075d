/*
 * The backend stand-in's routes for the scanning jobs: joining a church by its QR, checking in by an event QR or a membership card,
 * and an usher checking in a member's household at the desk (see StubBackend.kt).
 */
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.time.Instant
import java.util.UUID

object ScanRoutes {
    class Data {
        /** churchId to the text of the church's check-in QR code. */
        val churchCodes = mutableMapOf<String, String>()
    }

    private val dataOf = java.util.WeakHashMap<StubBackend, Data>()
    fun data(backend: StubBackend): Data = synchronized(dataOf) { dataOf.getOrPut(backend) { Data() } }

    fun register(backend: StubBackend) {
        val store = backend.store
        val data = data(backend)

        // A leader replaces the church's check-in code; the old one stops working.
        backend.route("POST", "/api/attendance/church-code") { call ->
            val leader = call.requireMember()
            val churchId = leader.churchId ?: return@route Reply.error(403, "Not in a church")
            if (!leader.isChurchAdmin) return@route Reply.error(403, "Only leaders can reissue the church code")
            if (call.str("action") != "reissue") return@route Reply.error(400, "Unknown action")
            val url = "rrcheckin:$churchId:" + UUID.randomUUID()
            data.churchCodes[churchId] = url
            Reply.ok(buildJsonObject { put("url", url); put("title", store.churches[churchId]?.name) })
        }

        // A member scans the church's code: with no member ids it answers the open session and the
        // member's household; with member ids it checks them in (the member and their household only).
        backend.route("POST", "/api/attendance/scan") { call ->
            val me = call.requireMember()
            val churchId = data.churchCodes.entries.firstOrNull { it.value == call.str("code") }?.key
            if (churchId == null || churchId != me.churchId) return@route Reply.error(422, "This QR code is not a check-in code of your church")
            val session = CongregationRoutes.state(backend).sessions.lastOrNull { it.churchId == churchId && it.status == "open" }
                ?: return@route Reply.error(409, "No attendance is open right now")
            val household = CongregationRoutes.state(backend).households.firstOrNull { me.id in it.members }
            val family = household?.members?.keys.orEmpty() + me.id
            val ids = (call.body["memberIds"] as? JsonArray)?.map { it.jsonPrimitive.content }.orEmpty()
            if (ids.any { it !in family }) return@route Reply.error(403, "You can check in only yourself and your household")
            ids.filter { !session.present(it) }.forEach { session.records[it] = Instant.now().toString(); session.statuses.remove(it) }
            Reply.ok(buildJsonObject {
                put("active", true)
                put("session", buildJsonObject {
                    put("id", session.id); put("title", session.title); put("occurredAt", session.occurredAt)
                    put("organizationUnitId", session.unitId); put("unitName", "Church"); put("canManage", me.isChurchAdmin)
                })
                put("checkedIn", session.present(me.id))
                put("checkedInCount", session.records.keys.count { session.present(it) })
                put("myMemberId", me.id)
                put("familyMembers", buildJsonArray {
                    household?.members?.forEach { (id, role) ->
                        add(buildJsonObject {
                            put("memberId", id); put("memberName", store.members[id]?.name ?: id); put("role", role)
                            put("checkedIn", session.present(id))
                        })
                    }
                })
            })
        }

        // An usher scans a member's card: the card's payload ("rrcard:<memberId>:<token>", as
        // GET /api/me/card-token hands it out) checks that member in to the open session.
        backend.route("POST", "/api/attendance/{id}/scan-card") { call ->
            val usher = call.requireMember()
            val session = CongregationRoutes.state(backend).sessions
                .firstOrNull { it.id == call.param("id") && it.churchId == usher.churchId }
                ?: return@route Reply.error(404, "Session not found")
            if (!usher.isChurchAdmin) return@route Reply.error(403, "Only ushers and leaders can scan cards")
            if (session.status != "open") return@route Reply.error(409, "This session is closed")
            val parts = call.str("payload").orEmpty().split(":")
            val memberId = parts.getOrNull(1)
            val member = memberId?.let { store.members[it] }
            if (parts.size != 3 || parts[0] != "rrcard" || member == null || member.churchId != session.churchId ||
                HomeRoutes.data(backend).cardTokens[member.id] != parts[2]) {
                return@route Reply.error(422, "Not a valid Membership Card")
            }
            val already = session.present(member.id)
            if (!already) { session.records[member.id] = Instant.now().toString(); session.statuses.remove(member.id) }
            Reply.ok(buildJsonObject {
                put("memberId", member.id); put("memberName", member.name); put("alreadyCheckedIn", already)
            })
        }

        // An usher at the desk checks in a member's household: the session of the usher's church and
        // the household the member belongs to (none: no relations).
        fun usherSession(call: Call): CongregationRoutes.Session {
            val usher = call.requireMember()
            val session = CongregationRoutes.state(backend).sessions.firstOrNull { it.id == call.param("id") && it.churchId == usher.churchId }
                ?: throw Reply.Failure(Reply.error(404, "Session not found"))
            if (!usher.isChurchAdmin) throw Reply.Failure(Reply.error(403, "Only ushers and leaders can check others in"))
            return session
        }
        fun household(call: Call, session: CongregationRoutes.Session) = CongregationRoutes.state(backend).households
            .firstOrNull { it.churchId == session.churchId && call.param("memberId") in it.members }?.members.orEmpty()

        backend.route("GET", "/api/attendance/{id}/members/{memberId}/household") { call ->
            val session = usherSession(call)
            Reply.ok(buildJsonObject {
                put("members", buildJsonArray {
                    household(call, session).forEach { (id, role) ->
                        add(buildJsonObject {
                            put("memberId", id); put("memberName", store.members[id]?.name ?: id); put("role", role)
                            if (session.present(id)) put("status", session.statuses[id] ?: "present")
                        })
                    }
                })
            })
        }

        backend.route("POST", "/api/attendance/{id}/members/{memberId}/household/check-in") { call ->
            val session = usherSession(call)
            if (session.status != "open") return@route Reply.error(409, "This session is closed")
            val family = household(call, session)
            val ids = (call.body["memberIds"] as? JsonArray)?.map { it.jsonPrimitive.content }.orEmpty()
            if (ids.any { it !in family }) return@route Reply.error(403, "Only members of this household can be checked in here")
            val (already, added) = ids.partition { session.present(it) }
            added.forEach { session.records[it] = Instant.now().toString(); session.statuses[it] = call.str("status") ?: "present" }
            Reply.ok(buildJsonObject {
                put("ok", true); put("sessionId", session.id)
                put("recordedMemberIds", JsonArray(added.map { JsonPrimitive(it) }))
                put("alreadyRecordedMemberIds", JsonArray(already.map { JsonPrimitive(it) }))
                put("members", buildJsonArray { added.forEach { add(buildJsonObject { put("id", it); put("name", store.members[it]?.name ?: it) }) } })
            })
        }
    }
}
