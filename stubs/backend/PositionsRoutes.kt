/*
 * Stand-in for the positions endpoints of the app's REST backend (see StubBackend.kt): the church's
 * positions with the English name and scope the church gives them, the members holding each, and
 * what a member's positions grant them (the effective-access preview). The positions are the seats
 * of each unit that the ministry stand-in (MinistryRoutes) keeps, and the church-wide ones that the
 * management stand-in's assignments (ManagementRoutes) hold; what a unit's built-in seats grant is
 * kept here. It keeps what the app sends in memory and computes its answers from that; it is not
 * the real server.
 */
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

object PositionsRoutes {
    /** A position: its id, built-in name, unit (null: church-wide) and what it grants (module to action). */
    class Position(val id: String, val defaultName: String, val unit: MinistryRoutes.Unit?, val grants: List<Pair<String, String>>)

    /** A member's active seat in a position. */
    class Holding(val id: String, val memberId: String, val position: Position)

    /** The positions data of one running stand-in: the English names and scopes the church set, by position id. */
    class Data {
        val names = mutableMapOf<String, String>()
        val scopes = mutableMapOf<String, String>()
    }

    private val dataOf = java.util.WeakHashMap<StubBackend, Data>()

    fun data(backend: StubBackend): Data = dataOf.getOrPut(backend) { Data() }

    /** What a unit's built-in seats grant in it: its lead runs the department, a member sees it. */
    private val seatGrants = mapOf(
        "lead" to listOf("ministry" to "view", "ministry" to "manage", "attendance" to "record"),
        "member" to listOf("ministry" to "view"),
    )

    fun register(backend: StubBackend) {
        val store = backend.store
        val data = data(backend)
        val ministry = MinistryRoutes.data(backend)
        val management = ManagementRoutes.data(backend)
        fun positions(): List<Position> =
            ministry.units.flatMap { unit ->
                MinistryRoutes.positions(unit).map { (id, name, _) -> Position(id, name, unit, seatGrants[id.substringAfterLast(':')].orEmpty()) }
            } + management.assignments.map { it.positionId }.distinct().map { Position(it, it, null, emptyList()) }
        fun name(p: Position) = data.names[p.id] ?: p.defaultName
        fun scope(p: Position) = data.scopes[p.id] ?: if (p.unit != null) "department" else "church"
        fun church(call: Call) = store.churches[call.requireMember().churchId] ?: throw Reply.Failure(Reply.error(403, "Not in a church"))
        fun position(call: Call) = positions().firstOrNull { it.id == call.param("id") } ?: throw Reply.Failure(Reply.error(404, "Not found"))
        // The active seats of the church's members, in the units' positions and the church-wide ones.
        fun holdings(church: Store.Church): List<Holding> {
            val all = positions().associateBy { it.id }
            return (ministry.seats.filter { it.status == "active" }.map { Holding(it.id, it.memberId, all.getValue(it.positionId)) } +
                management.assignments.filter { it.status == "active" }.map { Holding(it.id, it.memberId, all.getValue(it.positionId)) })
                .filter { store.members[it.memberId]?.churchId == church.id }
        }
        // A seat's unit: its department's, or the church for a church-wide position or scope.
        fun unitOf(h: Holding, church: Store.Church) =
            h.position.unit?.takeIf { scope(h.position) == "department" }?.let { it.id to it.name } ?: (church.id to church.name)
        fun seatJson(h: Holding, church: Store.Church) = buildJsonObject {
            val (unitId, unitName) = unitOf(h, church)
            put("assignmentId", h.id); put("unitId", unitId); put("unitName", unitName)
            put("positionId", h.position.id); put("positionName", name(h.position)); put("isPrimaryLeader", h.position.id.endsWith(":lead"))
        }
        fun grants(h: Holding, church: Store.Church): List<JsonObject> = h.position.grants.map { (module, action) ->
            JsonObject(seatJson(h, church) + buildJsonObject { put("module", module); put("action", action); put("scopeType", scope(h.position)) })
        }

        backend.route("GET", "/api/positions") { call ->
            val member = call.requireMember()
            church(call)
            Reply.ok(buildJsonObject {
                putJsonArray("positions") {
                    positions().forEach { p ->
                        add(buildJsonObject {
                            put("id", p.id); put("name", name(p)); put("description", p.unit?.name)
                            put("nameEn", data.names[p.id]); put("nameEnDefault", p.defaultName); put("displayName", name(p))
                            put("scope", scope(p)); put("scopeFixed", false)
                            putJsonArray("grants") {
                                p.grants.forEach { (module, action) ->
                                    add(buildJsonObject {
                                        put("permissionDefinitionId", "$module.$action"); put("scopeType", scope(p))
                                        put("module", module); put("action", action); put("label", "$module: $action")
                                    })
                                }
                            }
                        })
                    }
                }
                put("canManage", member.isChurchAdmin)
            })
        }

        // A position's holders; with previewMemberId, what that member's seats grant them, this position's
        // grants apart from their other positions' (a manager's view).
        backend.route("GET", "/api/positions/{id}") { call ->
            val member = call.requireMember()
            val church = church(call)
            val position = position(call)
            val held = holdings(church)
            val previewed = call.query["previewMemberId"]?.let { id ->
                if (!member.isChurchAdmin) return@route Reply.error(403, "Only managers preview access")
                store.members[id]?.takeIf { it.churchId == church.id } ?: return@route Reply.error(404, "Not found")
            }
            Reply.ok(buildJsonObject {
                putJsonArray("members") {
                    held.filter { it.position.id == position.id }.forEach { h ->
                        add(JsonObject(seatJson(h, church) + buildJsonObject { put("memberId", h.memberId); put("memberName", store.members.getValue(h.memberId).name) }))
                    }
                }
                if (previewed != null) putJsonObject("effectiveAccessPreview") {
                    val own = held.filter { it.memberId == previewed.id }
                    val (direct, other) = own.partition { it.position.id == position.id }.let { (d, o) -> d.flatMap { grants(it, church) } to o.flatMap { grants(it, church) } }
                    put("memberId", previewed.id)
                    put("directPositionGrants", JsonArray(direct))
                    put("otherPositionGrants", JsonArray(other))
                    put("resultingGrants", JsonArray((direct + other).distinctBy { listOf(it["module"], it["action"], it["scopeType"], it["unitId"]) }))
                    put("roleAssignments", JsonArray(own.map { seatJson(it, church) }))
                    put("note", if (previewed.isChurchAdmin) "${previewed.name} is a church admin, with full access besides these grants."
                        else "${previewed.name} has the access of the ${own.size} position(s) held.")
                }
            })
        }

        // Renaming (an empty English name goes back to the built-in one) and setting the scope (null: the default).
        backend.route("PATCH", "/api/positions/{id}") { call ->
            val member = call.requireMember()
            church(call)
            val position = position(call)
            if (!member.isChurchAdmin) return@route Reply.error(403, "Only managers change positions")
            if ("nameEn" in call.body) call.str("nameEn")?.trim().takeUnless { it.isNullOrEmpty() }?.let { data.names[position.id] = it } ?: data.names.remove(position.id)
            if ("scope" in call.body) when (val scope = call.str("scope")) {
                "church", "department" -> data.scopes[position.id] = scope
                null -> data.scopes.remove(position.id)
                else -> return@route Reply.error(400, "Unknown scope")
            }
            Reply.ok(buildJsonObject { put("ok", true) })
        }
    }
}
