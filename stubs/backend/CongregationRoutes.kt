/*
 * Stand-in for the backend endpoints of attendance, the One feed, the growth reading plan,
 * membership and outreach (issue 13's part); not the real server. Attendance: leaders open a
 * session for their church, members check themselves (or their household) in, ushers search the
 * church's members and check them in, leaders read the headcount of their services. One: members post to their church's feed and react (the
 * same reaction again clears it), comment (and delete their own comments and posts), report posts and block members (whose posts then leave their feed);
 * moderators (church admins) resolve the reports: dismiss, or hide / unhide the reported post or comment. Growth: the church's reading plan and each member's progress.
 * The church's reading plan is set by its admins outside the app (tests seed it through state()).
 * Membership: the member directory, the newcomers the church records (also from visitor cards), leaders' approval of members who joined, membership renewals, members' care requests and water baptism classes and applications. Outreach: the mission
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
import java.time.LocalDate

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
        /** Hidden by a moderator: out of the feed until unhidden. */
        var hidden = false
    }

    class Comment(val id: String, val authorId: String, val body: String, val createdAt: String) {
        var hidden = false
    }

    class Report(val reporterId: String, val targetType: String, val targetId: String, val reason: String, val details: String?, val id: String = "", val createdAt: String = "") {
        /** open until a moderator dismisses it or hides / unhides its content. */
        var status = "open"
        var resolvedBy: String? = null
    }

    class PlanEntry(val id: String, val churchId: String, val reference: String, val title: String)

    class CareRequest(val id: String, val churchId: String, val memberId: String, val kind: String, val body: String, val isPrivate: Boolean, val createdAt: String) {
        var status = "open"
    }

    /** A member whose yearly membership is up for renewal (status "due" until a leader decides). */
    class Renewal(val memberId: String, var status: String = "due")

    class BaptismClass(val id: String, val churchId: String, val title: String, val classDate: String, val location: String, val maxCapacity: Int)

    class BaptismApplication(val id: String, val classId: String, val memberId: String, val icNumber: String, val notes: String?, val appliedAt: String) {
        var status = "applied"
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
        /** Renewals fall due by the church's calendar, outside the app: tests seed them. */
        val renewals = mutableListOf<Renewal>()
        val careRequests = mutableListOf<CareRequest>()
        val baptismClasses = mutableListOf<BaptismClass>()
        val baptismApplications = mutableListOf<BaptismApplication>()
        val campaigns = mutableListOf<Campaign>()
    }

    private val states = java.util.WeakHashMap<StubBackend, State>()

    fun state(backend: StubBackend): State = synchronized(states) { states.getOrPut(backend) { State() } }

    fun register(backend: StubBackend) {
        val state = state(backend)
        registerAttendance(backend, state.sessions)
        registerOne(backend, state)
        registerGrowth(backend, state.planEntries, state.progress)
        registerMembership(backend, state.newcomers, state.renewals)
        registerCare(backend, state.careRequests)
        registerBaptism(backend, state.baptismClasses, state.baptismApplications)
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

        // The church's sessions, newest first; the church's admins manage every one (the leader tools).
        backend.route("GET", "/api/attendance") { call ->
            val leader = call.requireMember().isChurchAdmin
            val mine = sessions.filter { it.churchId == churchOf(call) }.reversed()
            Reply.ok(buildJsonObject {
                put("sessions", JsonArray(mine.map {
                    buildJsonObject {
                        put("id", it.id); put("title", it.title); put("occurredAt", it.occurredAt); put("status", it.status)
                        put("organizationUnitId", it.unitId); put("presentCount", it.records.size)
                    }
                }))
                put("canManageAny", leader)
                put("manageableUnitIds", JsonArray(if (leader) mine.map { JsonPrimitive(it.unitId) }.distinct() else emptyList()))
            })
        }

        // Headcount for leaders: one row per service of the church in the range (the last 4/12/52 weeks, or custom
        // from..to), its total the members checked in.
        backend.route("GET", "/api/attendance/headcount") { call ->
            if (!call.requireMember().isChurchAdmin) throw Reply.Failure(Reply.error(403, "Leaders only"))
            val church = churchOf(call)
            val range = call.query["range"] ?: "12w"
            val to = if (range == "custom") LocalDate.parse(call.query["to"]) else LocalDate.now()
            val from = if (range == "custom") LocalDate.parse(call.query["from"]) else to.minusWeeks(range.removeSuffix("w").toLongOrNull() ?: 12)
            val rows = sessions.filter { it.churchId == church }
                .mapNotNull { s -> runCatching { LocalDate.parse(s.occurredAt.take(10)) }.getOrNull()?.takeIf { it in from..to }?.let { s to it } }
                .sortedBy { it.second }
                .map { (s, date) -> buildJsonObject { put("date", date.toString()); put("total", s.records.size) } }
            Reply.ok(buildJsonObject {
                put("from", from.toString()); put("to", to.toString())
                put("rows", JsonArray(rows))
                rows.lastOrNull()?.let { put("latest", it) }
            })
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
            put("commentsCount", p.comments.count { !it.hidden })
            put("comments", JsonArray(p.comments.filter { !it.hidden }.map { c ->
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
                val visible = posts.filter { it.churchId == church && it.authorId !in blocked && !it.hidden }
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
            state.reports += Report(member.id, type, call.str("targetId").orEmpty(), reason, call.str("details"), store.newId(), Instant.now().toString())
            Reply.ok(buildJsonObject { put("ok", true) })
        }

        // Moderation: the church's moderators (its admins) see the reports on its posts and comments and resolve them.
        fun moderator(call: Call) = call.requireMember().also { if (!it.isChurchAdmin) throw Reply.Failure(Reply.error(403, "Moderators only")) }
        fun person(id: String?) = buildJsonObject { put("id", id.orEmpty()); put("name", id?.let { store.members[it]?.name }.orEmpty()) }
        /** The reported post and, for a comment, the comment, in the caller's church. */
        fun target(r: Report, church: String): Pair<Post, Comment?>? = posts.filter { it.churchId == church }.firstNotNullOfOrNull { p ->
            if (r.targetType == "post") p.takeIf { it.id == r.targetId }?.let { it to null }
            else p.comments.firstOrNull { it.id == r.targetId }?.let { p to it }
        }

        backend.route("GET", "/api/one/moderation/reports") { call ->
            moderator(call)
            val church = churchOf(call)
            val wanted = call.query["status"] ?: "open"
            Reply.ok(buildJsonObject {
                put("reports", JsonArray(state.reports.filter { it.status == wanted }.mapNotNull { r -> target(r, church)?.let { r to it } }.map { (r, t) ->
                    val (p, c) = t
                    buildJsonObject {
                        put("id", r.id); put("targetType", r.targetType); put("targetId", r.targetId); put("postId", p.id)
                        put("reason", r.reason); put("status", r.status); put("createdAt", r.createdAt)
                        put("reporter", person(r.reporterId)); put("author", person(c?.authorId ?: p.authorId))
                        r.resolvedBy?.let { put("resolvedBy", person(it)) }
                        put("content", buildJsonObject {
                            put("body", c?.body ?: p.body); put("status", if (c?.hidden ?: p.hidden) "hidden" else "visible")
                        })
                    }
                }))
            })
        }

        backend.route("POST", "/api/one/moderation/reports/{id}/resolve") { call ->
            val member = moderator(call)
            val r = state.reports.firstOrNull { it.id == call.param("id") } ?: throw Reply.Failure(Reply.error(404, "Report not found"))
            val (p, c) = target(r, churchOf(call)) ?: throw Reply.Failure(Reply.error(404, "Report not found"))
            val hide = when (call.str("action")) {
                "dismiss" -> c?.hidden ?: p.hidden
                "hide" -> true
                "unhide" -> false
                else -> throw Reply.Failure(Reply.error(400, "action must be dismiss, hide or unhide"))
            }
            if (c != null) c.hidden = hide else p.hidden = hide
            r.status = "resolved"
            r.resolvedBy = member.id
            Reply.ok(buildJsonObject { put("ok", true); put("hidden", hide) })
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

    private fun registerMembership(backend: StubBackend, newcomers: MutableList<Newcomer>, renewals: MutableList<Renewal>) {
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

        // A visitor's card, filled in at the door on a member's phone: a newcomer of the church, once per name.
        backend.route("POST", "/api/newcomers/visitor-card") { call ->
            val name = call.str("fullName")?.trim().orEmpty()
            if (name.isEmpty()) throw Reply.Failure(Reply.error(400, "fullName required"))
            val church = churchOf(call)
            val known = newcomers.any { it.churchId == church && it.fullName.equals(name, ignoreCase = true) }
            if (!known) newcomers += Newcomer(store.newId(), church, name, java.time.LocalDate.now().toString(), "visitor card")
            Reply.ok(buildJsonObject { put("ok", true); put("alreadyRegistered", known) })
        }

        // Renewals of the caller's church; leaders may decide the ones still due.
        backend.route("GET", "/api/membership-renewals") { call ->
            val church = churchOf(call)
            val leader = call.requireMember().isChurchAdmin
            Reply.ok(buildJsonObject {
                put("members", JsonArray(renewals.mapNotNull { r -> store.members[r.memberId]?.takeIf { it.churchId == church }?.let { r to it } }.map { (r, m) ->
                    buildJsonObject { put("memberId", m.id); put("memberName", m.name); put("status", r.status); put("canDecide", leader && r.status == "due") }
                }))
            })
        }

        backend.route("POST", "/api/membership-renewals/{id}/decide") { call ->
            if (!call.requireMember().isChurchAdmin) throw Reply.Failure(Reply.error(403, "Leaders only"))
            val renewal = renewals.firstOrNull { it.memberId == call.param("id") && store.members[it.memberId]?.churchId == churchOf(call) }
                ?: throw Reply.Failure(Reply.error(404, "No renewal for that member"))
            renewal.status = when (call.str("decision")) {
                "approve" -> "renewed"
                "reject" -> "lapsed"
                else -> throw Reply.Failure(Reply.error(400, "decision must be approve or reject"))
            }
            Reply.ok(buildJsonObject { put("ok", true) })
        }

        // Membership approvals: the church's members who joined and wait for a leader's decision (status "pending").
        backend.route("GET", "/api/membership-approvals") { call ->
            if (!call.requireMember().isChurchAdmin) throw Reply.Failure(Reply.error(403, "Leaders only"))
            val church = churchOf(call)
            Reply.ok(buildJsonObject {
                put("members", JsonArray(store.members.values.filter { it.churchId == church && it.status == "pending" }.map {
                    buildJsonObject { put("memberId", it.id); put("memberName", it.name); put("memberUsername", it.username); put("approvalStatus", it.status) }
                }))
            })
        }

        backend.route("POST", "/api/membership-approvals/{id}/decide") { call ->
            if (!call.requireMember().isChurchAdmin) throw Reply.Failure(Reply.error(403, "Leaders only"))
            val member = store.members[call.param("id")]?.takeIf { it.churchId == churchOf(call) && it.status == "pending" }
                ?: throw Reply.Failure(Reply.error(404, "No pending approval"))
            member.status = when (call.str("decision")) {
                "approve" -> "active"
                "reject" -> "rejected"
                else -> throw Reply.Failure(Reply.error(400, "decision must be approve or reject"))
            }
            Reply.ok(buildJsonObject { put("ok", true); put("approvalStatus", member.status) })
        }
    }

    /** Water baptism: leaders open classes; members apply to an open class (once) and may withdraw while it is not done. */
    private fun registerBaptism(backend: StubBackend, classes: MutableList<BaptismClass>, applications: MutableList<BaptismApplication>) {
        val store = backend.store
        val active = setOf("applied", "class_attended", "approved")

        fun applicationsJson(list: List<BaptismApplication>) = buildJsonObject {
            put("applications", JsonArray(list.mapNotNull { a -> classes.firstOrNull { it.id == a.classId }?.let { a to it } }.map { (a, c) ->
                buildJsonObject {
                    put("id", a.id); put("classId", c.id); put("classTitle", c.title); put("classDate", c.classDate); put("classLocation", c.location)
                    put("status", a.status); put("appliedAt", a.appliedAt); put("memberId", a.memberId); put("memberName", store.members[a.memberId]?.name)
                    put("icNumber", a.icNumber); put("notes", a.notes)
                }
            }))
        }

        backend.route("GET", "/api/baptism/classes") { call ->
            val church = churchOf(call)
            Reply.ok(buildJsonObject {
                put("classes", JsonArray(classes.filter { it.churchId == church }.map { c ->
                    val taken = applications.count { it.classId == c.id && it.status in active }
                    buildJsonObject {
                        put("id", c.id); put("title", c.title); put("classDate", c.classDate); put("location", c.location)
                        put("maxCapacity", c.maxCapacity); put("applicantCount", taken); put("status", if (taken < c.maxCapacity) "open" else "full")
                    }
                }))
            })
        }

        backend.route("POST", "/api/baptism/classes") { call ->
            if (!call.requireMember().isChurchAdmin) throw Reply.Failure(Reply.error(403, "Leaders only"))
            val title = call.str("title")?.trim().orEmpty()
            if (title.isEmpty()) throw Reply.Failure(Reply.error(400, "title required"))
            val c = BaptismClass(store.newId(), churchOf(call), title, call.str("classDate").orEmpty(), call.str("location").orEmpty(),
                call.str("maxCapacity")?.toIntOrNull() ?: 0)
            classes += c
            Reply.ok(buildJsonObject { put("success", true); put("id", c.id) })
        }

        backend.route("GET", "/api/baptism/applications") { call ->
            val member = call.requireMember()
            val church = churchOf(call)
            if (call.query["my"] == "true") return@route Reply.ok(applicationsJson(applications.filter { it.memberId == member.id }))
            if (!member.isChurchAdmin) throw Reply.Failure(Reply.error(403, "Leaders only"))
            Reply.ok(applicationsJson(applications.filter { a -> classes.any { it.id == a.classId && it.churchId == church } }))
        }

        backend.route("POST", "/api/baptism/applications") { call ->
            val member = call.requireMember()
            val c = classes.firstOrNull { it.id == call.str("classId") && it.churchId == churchOf(call) }
                ?: throw Reply.Failure(Reply.error(404, "Class not found"))
            val ic = call.str("icNumber")?.trim().orEmpty()
            if (ic.isEmpty()) throw Reply.Failure(Reply.error(400, "icNumber required"))
            if (applications.any { it.memberId == member.id && it.status in active }) throw Reply.Failure(Reply.error(409, "You already have an application"))
            if (applications.count { it.classId == c.id && it.status in active } >= c.maxCapacity) throw Reply.Failure(Reply.error(409, "This class is full"))
            val a = BaptismApplication(store.newId(), c.id, member.id, ic, call.str("notes"), Instant.now().toString())
            applications += a
            Reply.ok(buildJsonObject { put("success", true); put("id", a.id) })
        }

        backend.route("POST", "/api/baptism/applications/withdraw") { call ->
            val member = call.requireMember()
            val a = applications.firstOrNull { it.id == call.str("applicationId") && it.memberId == member.id }
                ?: throw Reply.Failure(Reply.error(404, "Application not found"))
            if (a.status !in active) throw Reply.Failure(Reply.error(409, "This application can no longer be withdrawn"))
            a.status = "withdrawn"
            Reply.ok(buildJsonObject { put("success", true); put("id", a.id) })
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
