/*
 * Stand-in for the backend endpoints of attendance, the One feed, the growth reading plan,
 * membership and outreach (issue 13's part); not the real server. Attendance: leaders open a
 * session for their church, members check themselves (or their household) in, ushers search the
 * church's members and check them in. One: members post to their church's feed and react (the
 * same reaction again clears it), comment (and delete their own comments and posts), report posts and block members (whose posts then leave their feed). Growth: the church's reading plan and each member's progress.
 * The church's reading plan is set by its admins outside the app (tests seed it through state()).
 * Membership: the member directory, the newcomers the church records and members' care requests. Outreach: the mission
 * department's campaigns, which admins create and close.
 */
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.time.Instant

object CongregationRoutes {
    class Session(val id: String, val churchId: String, val unitId: String, val title: String, val occurredAt: String) {
        var status = "open"
        /** memberId to the time they were checked in. */
        val records = linkedMapOf<String, String>()
    }

    class Post(val id: String, val churchId: String, val authorId: String, val body: String, val createdAt: String) {
        /** memberId to reaction: like, amen or pray. */
        val reactions = mutableMapOf<String, String>()
        val comments = mutableListOf<Comment>()
    }

    class Comment(val id: String, val authorId: String, val body: String, val createdAt: String)

    class Report(val reporterId: String, val targetType: String, val targetId: String, val reason: String, val details: String?)

    class PlanEntry(val id: String, val churchId: String, val reference: String, val title: String)

    class CareRequest(val id: String, val churchId: String, val memberId: String, val kind: String, val body: String, val isPrivate: Boolean, val createdAt: String) {
        var status = "open"
    }

    class Newcomer(val id: String, val churchId: String, val fullName: String, val firstVisitDate: String?, val serviceAttended: String?)

    class Campaign(val id: String, val churchId: String, val title: String, val campaignType: String?, val startDate: String?) {
        var status = "planned"
    }

    /** What one running stand-in holds for these areas; tests seed and read it through [state]. */
    class State {
        val sessions = mutableListOf<Session>()
        val posts = mutableListOf<Post>()
        /** Reports members sent: who, on what kind and id, why. */
        val reports = mutableListOf<Report>()
        /** memberId to the members they blocked. */
        val blocks = mutableMapOf<String, MutableSet<String>>()
        val planEntries = mutableListOf<PlanEntry>()
        /** memberId to the reading-plan entries they have read. */
        val progress = mutableMapOf<String, MutableSet<String>>()
        val newcomers = mutableListOf<Newcomer>()
        val careRequests = mutableListOf<CareRequest>()
        val campaigns = mutableListOf<Campaign>()
    }

    private val states = java.util.WeakHashMap<StubBackend, State>()

    fun state(backend: StubBackend): State = synchronized(states) { states.getOrPut(backend) { State() } }

    fun register(backend: StubBackend) {
        val state = state(backend)
        registerAttendance(backend, state.sessions)
        registerOne(backend, state)
        registerGrowth(backend, state.planEntries, state.progress)
        registerMembership(backend, state.newcomers)
        registerCare(backend, state.careRequests)
        registerOutreach(backend, state.campaigns)
    }

    private fun churchOf(call: Call): String =
        call.requireMember().churchId ?: throw Reply.Failure(Reply.error(403, "Not in a church"))

    private fun initials(name: String) = name.split(" ").filter { it.isNotBlank() }.take(2).joinToString("") { it.take(1).uppercase() }

    private fun registerAttendance(backend: StubBackend, sessions: MutableList<Session>) {
        val store = backend.store

        fun session(call: Call): Session =
            sessions.firstOrNull { it.id == call.param("id") && it.churchId == churchOf(call) }
                ?: throw Reply.Failure(Reply.error(404, "Session not found"))

        backend.route("POST", "/api/attendance") { call ->
            val member = call.requireMember()
            if (!member.isChurchAdmin) throw Reply.Failure(Reply.error(403, "Leaders only"))
            val s = Session(store.newId(), churchOf(call), call.str("organizationUnitId") ?: "", call.str("title") ?: "Service", call.str("occurredAt") ?: "")
            sessions += s
            Reply.ok(buildJsonObject { put("ok", true); put("id", s.id) })
        }

        backend.route("GET", "/api/attendance/active") { call ->
            val member = call.requireMember()
            val s = sessions.lastOrNull { it.churchId == churchOf(call) && it.status == "open" }
            Reply.ok(buildJsonObject {
                put("active", s != null)
                if (s != null) {
                    put("session", buildJsonObject {
                        put("id", s.id); put("title", s.title); put("occurredAt", s.occurredAt)
                        put("organizationUnitId", s.unitId); put("unitName", "Church"); put("canManage", member.isChurchAdmin)
                    })
                    put("checkedIn", s.records.containsKey(member.id))
                    put("checkedInCount", s.records.size)
                }
                put("myMemberId", member.id)
                put("familyMembers", JsonArray(emptyList()))
            })
        }

        backend.route("POST", "/api/attendance/check-in") { call ->
            val member = call.requireMember()
            val s = sessions.firstOrNull { it.id == call.str("sessionId") && it.churchId == churchOf(call) && it.status == "open" }
                ?: throw Reply.Failure(Reply.error(404, "No open session"))
            val listed = (call.body["memberIds"] as? JsonArray)?.map { it.jsonPrimitive.content }
            val ids = listed ?: listOf(call.str("memberId") ?: member.id)
            val already = ids.filter { s.records.containsKey(it) }
            val recorded = ids.filter { !s.records.containsKey(it) }
            recorded.forEach { s.records[it] = Instant.now().toString() }
            Reply.ok(buildJsonObject {
                put("ok", true)
                put("sessionId", s.id)
                put("recordedMemberIds", JsonArray(recorded.map { JsonPrimitive(it) }))
                put("alreadyRecordedMemberIds", JsonArray(already.map { JsonPrimitive(it) }))
                put("members", buildJsonArray {
                    recorded.forEach { id -> add(buildJsonObject { put("id", id); put("name", store.members[id]?.name ?: id) }) }
                })
            })
        }

        backend.route("GET", "/api/attendance/{id}") { call ->
            val s = session(call)
            Reply.ok(buildJsonObject {
                put("session", buildJsonObject {
                    put("id", s.id); put("title", s.title); put("occurredAt", s.occurredAt); put("status", s.status)
                    put("canManage", call.requireMember().isChurchAdmin)
                    put("roster", buildJsonArray {
                        store.members.values.filter { it.churchId == s.churchId }.forEach {
                            add(buildJsonObject { put("id", it.id); put("memberId", it.id); put("memberName", it.name) })
                        }
                    })
                    put("records", buildJsonArray {
                        s.records.forEach { (id, at) -> add(buildJsonObject { put("memberId", id); put("status", "present"); put("checkedInAt", at) }) }
                    })
                })
            })
        }

        backend.route("GET", "/api/attendance/{id}/members") { call ->
            val s = session(call)
            val search = call.query["search"].orEmpty().lowercase()
            Reply.ok(buildJsonObject {
                put("members", buildJsonArray {
                    store.members.values.filter { it.churchId == s.churchId && it.name.lowercase().contains(search) }
                        .forEach { add(buildJsonObject { put("memberId", it.id); put("name", it.name) }) }
                })
            })
        }
    }

    private fun registerOne(backend: StubBackend, state: State) {
        val store = backend.store
        val posts = state.posts

        fun postJson(p: Post, viewerId: String) = buildJsonObject {
            put("id", p.id)
            put("churchId", p.churchId)
            put("author", buildJsonObject { put("id", p.authorId); put("name", store.members[p.authorId]?.name ?: "") })
            put("body", p.body)
            put("createdAt", p.createdAt)
            val counts = p.reactions.values.groupingBy { it }.eachCount()
            put("likesCount", counts["like"] ?: 0)
            put("amensCount", counts["amen"] ?: 0)
            put("praysCount", counts["pray"] ?: 0)
            put("totalReactionsCount", p.reactions.size)
            put("userReaction", p.reactions[viewerId])
            put("isOwn", p.authorId == viewerId)
            put("commentsCount", p.comments.size)
            put("comments", JsonArray(p.comments.map { c ->
                buildJsonObject {
                    put("id", c.id); put("body", c.body); put("createdAt", c.createdAt); put("isOwn", c.authorId == viewerId)
                    put("author", buildJsonObject { put("id", c.authorId); put("name", store.members[c.authorId]?.name ?: "") })
                }
            }))
        }

        fun post(call: Call): Post = posts.firstOrNull { it.id == call.param("id") && it.churchId == churchOf(call) }
            ?: throw Reply.Failure(Reply.error(404, "Post not found"))

        backend.route("GET", "/api/one/posts") { call ->
            val member = call.requireMember()
            val church = churchOf(call)
            val limit = call.query["limit"]?.toIntOrNull() ?: 20
            Reply.ok(buildJsonObject {
                val blocked = state.blocks[member.id].orEmpty()
                val visible = posts.filter { it.churchId == church && it.authorId !in blocked }
                put("posts", JsonArray(visible.reversed().take(limit).map { postJson(it, member.id) }))
                put("canPostOfficial", member.isChurchAdmin)
                put("canPin", member.isChurchAdmin)
                put("canModerate", member.isChurchAdmin)
            })
        }

        backend.route("POST", "/api/one/posts") { call ->
            val body = call.str("body")?.trim().orEmpty()
            if (body.isEmpty()) throw Reply.Failure(Reply.error(400, "A post needs text"))
            val p = Post(store.newId(), churchOf(call), call.requireMember().id, body, Instant.now().toString())
            posts += p
            Reply.ok(buildJsonObject { put("id", p.id) })
        }

        backend.route("GET", "/api/one/posts/{id}") { call ->
            Reply.ok(buildJsonObject { put("post", postJson(post(call), call.requireMember().id)) })
        }

        backend.route("DELETE", "/api/one/posts/{id}") { call ->
            val member = call.requireMember()
            val p = post(call)
            if (p.authorId != member.id && !member.isChurchAdmin) throw Reply.Failure(Reply.error(403, "Not your post"))
            posts -= p
            Reply.ok(buildJsonObject { put("ok", true) })
        }

        backend.route("POST", "/api/one/posts/{id}/comments") { call ->
            val body = call.str("body")?.trim().orEmpty()
            if (body.isEmpty()) throw Reply.Failure(Reply.error(400, "A comment needs text"))
            val c = Comment(store.newId(), call.requireMember().id, body, Instant.now().toString())
            post(call).comments += c
            Reply.ok(buildJsonObject { put("id", c.id) })
        }

        backend.route("DELETE", "/api/one/comments/{id}") { call ->
            val member = call.requireMember()
            val p = posts.firstOrNull { post -> post.churchId == churchOf(call) && post.comments.any { it.id == call.param("id") } }
                ?: throw Reply.Failure(Reply.error(404, "Comment not found"))
            val c = p.comments.first { it.id == call.param("id") }
            if (c.authorId != member.id) throw Reply.Failure(Reply.error(403, "Not your comment"))
            p.comments -= c
            Reply.ok(buildJsonObject { put("ok", true) })
        }

        backend.route("POST", "/api/one/report") { call ->
            val member = call.requireMember()
            val type = call.str("targetType") ?: throw Reply.Failure(Reply.error(400, "targetType required"))
            val reason = call.str("reason")?.takeIf { it.isNotBlank() } ?: throw Reply.Failure(Reply.error(400, "reason required"))
            state.reports += Report(member.id, type, call.str("targetId").orEmpty(), reason, call.str("details"))
            Reply.ok(buildJsonObject { put("ok", true) })
        }

        backend.route("POST", "/api/one/block") { call ->
            val member = call.requireMember()
            val blocked = call.str("memberId") ?: throw Reply.Failure(Reply.error(400, "memberId required"))
            if (blocked == member.id) throw Reply.Failure(Reply.error(400, "You cannot block yourself"))
            state.blocks.getOrPut(member.id) { mutableSetOf() } += blocked
            Reply.ok(buildJsonObject { put("ok", true) })
        }

        backend.route("POST", "/api/one/posts/{id}/reactions") { call ->
            val member = call.requireMember()
            val p = post(call)
            val reaction = call.str("reaction") ?: throw Reply.Failure(Reply.error(400, "reaction required"))
            if (p.reactions[member.id] == reaction) p.reactions.remove(member.id) else p.reactions[member.id] = reaction
            val json = postJson(p, member.id)
            Reply.ok(JsonObject(json.filterKeys { it.endsWith("Count") || it == "userReaction" }))
        }
    }

    private fun registerGrowth(backend: StubBackend, entries: MutableList<PlanEntry>, progress: MutableMap<String, MutableSet<String>>) {
        backend.route("GET", "/api/bible/reading-plan") { call ->
            val member = call.requireMember()
            val church = churchOf(call)
            Reply.ok(buildJsonObject {
                put("plan", buildJsonArray {
                    entries.filter { it.churchId == church }.forEach { add(buildJsonObject { put("id", it.id); put("reference", it.reference); put("title", it.title) }) }
                })
                put("progress", buildJsonArray {
                    progress[member.id].orEmpty().forEach { add(buildJsonObject { put("planEntryId", it) }) }
                })
                put("canManage", member.isChurchAdmin)
            })
        }

        backend.route("POST", "/api/bible/reading-plan/progress") { call ->
            val member = call.requireMember()
            val entryId = call.str("planEntryId") ?: throw Reply.Failure(Reply.error(400, "planEntryId required"))
            if (entries.none { it.id == entryId && it.churchId == churchOf(call) }) throw Reply.Failure(Reply.error(404, "No such reading"))
            val read = progress.getOrPut(member.id) { mutableSetOf() }
            if ((call.body["completed"] as? JsonPrimitive)?.content == "true") read += entryId else read -= entryId
            Reply.ok(JsonObject(emptyMap()))
        }
    }

    private fun registerMembership(backend: StubBackend, newcomers: MutableList<Newcomer>) {
        val store = backend.store

        backend.route("GET", "/api/members") { call ->
            val church = churchOf(call)
            Reply.ok(buildJsonObject {
                put("members", buildJsonArray {
                    store.members.values.filter { it.churchId == church }.sortedBy { it.name }.forEach {
                        add(buildJsonObject { put("id", it.id); put("name", it.name); put("initials", initials(it.name)) })
                    }
                })
                put("canManage", call.requireMember().isChurchAdmin)
            })
        }

        backend.route("GET", "/api/newcomers") { call ->
            val member = call.requireMember()
            if (!member.isChurchAdmin) throw Reply.Failure(Reply.error(403, "Leaders only"))
            val mine = newcomers.filter { it.churchId == churchOf(call) }
            Reply.ok(buildJsonObject {
                put("newcomers", buildJsonArray {
                    mine.forEach {
                        add(buildJsonObject {
                            put("id", it.id); put("fullName", it.fullName); put("initials", initials(it.fullName))
                            put("firstVisitDate", it.firstVisitDate); put("serviceAttended", it.serviceAttended)
                            put("journeyStatus", "first_time"); put("followUpCompleted", false)
                        })
                    }
                })
                put("stats", buildJsonObject { put("firstTimeVisitors", mine.size); put("totalNewcomers", mine.size) })
                put("canManage", true)
                put("canFollowUp", true)
                put("canDelete", true)
            })
        }

        backend.route("POST", "/api/newcomers") { call ->
            if (!call.requireMember().isChurchAdmin) throw Reply.Failure(Reply.error(403, "Leaders only"))
            val name = call.str("fullName")?.trim().orEmpty()
            if (name.isEmpty()) throw Reply.Failure(Reply.error(400, "fullName required"))
            val n = Newcomer(store.newId(), churchOf(call), name, call.str("firstVisitDate"), call.str("serviceAttended"))
            newcomers += n
            Reply.ok(buildJsonObject { put("id", n.id) })
        }
    }

    /** Care requests: members send them; church admins see every one (the inbox) and mark them answered. */
    private fun registerCare(backend: StubBackend, requests: MutableList<CareRequest>) {
        val store = backend.store

        fun list(call: Call) = buildJsonObject {
            val member = call.requireMember()
            val inbox = member.isChurchAdmin
            put("requests", JsonArray(requests.filter { it.churchId == churchOf(call) && (inbox || it.memberId == member.id) }.reversed().map { r ->
                buildJsonObject {
                    put("id", r.id); put("kind", r.kind); put("body", r.body); put("isPrivate", r.isPrivate); put("status", r.status)
                    put("createdAt", r.createdAt); put("memberId", r.memberId)
                    put("memberName", if (r.isPrivate && r.memberId != member.id) "" else store.members[r.memberId]?.name ?: "")
                }
            }))
            put("canManageInbox", inbox)
        }

        backend.route("GET", "/api/care-requests") { call -> Reply.ok(list(call)) }

        backend.route("POST", "/api/care-requests") { call ->
            val body = call.str("body")?.trim().orEmpty()
            if (body.isEmpty()) throw Reply.Failure(Reply.error(400, "Tell us how we can pray or help"))
            requests += CareRequest(store.newId(), churchOf(call), call.requireMember().id, call.str("kind") ?: "prayer", body,
                call.str("isPrivate") == "true", Instant.now().toString())
            Reply.ok(list(call))
        }

        backend.route("PATCH", "/api/care-requests/{id}") { call ->
            if (!call.requireMember().isChurchAdmin) throw Reply.Failure(Reply.error(403, "Pastors only"))
            val r = requests.firstOrNull { it.id == call.param("id") && it.churchId == churchOf(call) }
                ?: throw Reply.Failure(Reply.error(404, "Request not found"))
            r.status = call.str("status") ?: r.status
            Reply.ok(list(call))
        }
    }

    private fun registerOutreach(backend: StubBackend, campaigns: MutableList<Campaign>) {
        val store = backend.store

        backend.route("GET", "/api/outreach") { call ->
            val member = call.requireMember()
            val church = churchOf(call)
            Reply.ok(buildJsonObject {
                put("missionDepartment", buildJsonObject { put("id", "mission-$church"); put("name", "Mission") })
                put("campaigns", buildJsonArray {
                    campaigns.filter { it.churchId == church }.forEach {
                        add(buildJsonObject {
                            put("id", it.id); put("title", it.title); put("campaignType", it.campaignType)
                            put("startDate", it.startDate); put("status", it.status)
                        })
                    }
                })
                put("canManage", member.isChurchAdmin)
            })
        }

        backend.route("POST", "/api/outreach/campaigns") { call ->
            if (!call.requireMember().isChurchAdmin) throw Reply.Failure(Reply.error(403, "Admins only"))
            val title = call.str("title")?.trim().orEmpty()
            if (title.isEmpty()) throw Reply.Failure(Reply.error(400, "title required"))
            val c = Campaign(store.newId(), churchOf(call), title, call.str("campaignType"), call.str("startDate"))
            call.str("status")?.takeIf { it.isNotBlank() }?.let { c.status = it }
            campaigns += c
            Reply.ok(buildJsonObject { put("id", c.id) })
        }

        backend.route("PATCH", "/api/outreach/campaigns/{id}") { call ->
            if (!call.requireMember().isChurchAdmin) throw Reply.Failure(Reply.error(403, "Admins only"))
            val c = campaigns.firstOrNull { it.id == call.param("id") && it.churchId == churchOf(call) }
                ?: throw Reply.Failure(Reply.error(404, "Campaign not found"))
            c.status = call.str("status") ?: c.status
            Reply.ok(buildJsonObject { put("id", c.id) })
        }
    }
}
