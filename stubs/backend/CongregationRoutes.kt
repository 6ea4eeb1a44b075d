/*
 * Stand-in for the backend endpoints of attendance, the One feed, the growth reading plan,
 * membership and outreach; not the real server. Attendance: leaders open a
 * session for their church, members check themselves (or their household) in, ushers search the
 * church's members and check them in, leaders read the headcount of their services. One: members post to their church's feed and react (the
 * same reaction again clears it), comment (and delete their own comments and posts), report posts and block members (whose posts and comments then leave their feed);
 * moderators (church admins) resolve the reports: dismiss, or hide / unhide the reported post or comment. Growth: the church's reading plan and each member's progress, the Bible text, sermons and members' notes on them, reading plans and members' progress in them.
 * The church's reading plan is set by its admins outside the app (tests seed it through state()); the multi-day reading plans
 * are written by the church's admins in the app (by hand or from an uploaded PDF), kept as drafts, published, archived or deleted.
 * Membership: the member directory and its report, each member's own journey, join requests to groups, households and the invitations into them, the newcomers the church records (also from visitor cards), leaders' approval of members who joined, membership renewals, members' care requests and water baptism classes and applications. Outreach: the mission
 * department's campaigns, which admins create and close.
 */
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.time.Instant
import java.time.LocalDate

object CongregationRoutes {
    class Session(val id: String, val churchId: String, val unitId: String, val title: String, val occurredAt: String) {
        var status = "open"
        /** memberId to the time they were checked in. */
        val records = linkedMapOf<String, String>()
        /** memberId to the status a leader gave the record (present when none was given). */
        val statuses = mutableMapOf<String, String>()
        /** The corrections leaders sent: memberId, action, status, reason. */
        val corrections = mutableListOf<List<String?>>()
        /** Whether the member is counted in: recorded, and not marked absent or as an apology. */
        fun present(id: String) = id in records && (statuses[id] ?: "present") in setOf("present", "late", "online")
        /** Until when the member's check-in may be undone (10 minutes after it), while that is still ahead. */
        fun undoUntil(id: String) = records[id]?.takeIf { present(id) }?.let { Instant.parse(it).plusSeconds(600) }
            ?.takeIf { it.isAfter(Instant.now()) }?.toString()
    }

    class Post(val id: String, val churchId: String, val authorId: String, val body: String, val createdAt: String) {
        /** memberId to reaction: like, amen or pray. */
        val reactions = mutableMapOf<String, String>()
        val comments = mutableListOf<Comment>()
        /** The photos posted with it, uploaded first (their id is the upload's file key). */
        val media = mutableListOf<FinanceScreensRoutes.Attachment>()
        /** Hidden by a moderator: out of the feed until unhidden. */
        var hidden = false
        /** As the form sent them: its type, whether it is the church's official word (Church tab) and its department (Departments tab). */
        var postType = "general"
        var isOfficial = false
        var unitId: String? = null
    }

    class Comment(val id: String, val authorId: String, val body: String, val createdAt: String) {
        var hidden = false
    }

    class Report(val reporterId: String, val targetType: String, val targetId: String, val reason: String, val details: String?, val id: String = "", val createdAt: String = "") {
        /** open until a moderator dismisses it or hides / unhides its content. */
        var status = "open"
        var resolvedBy: String? = null
    }

    class PlanEntry(val id: String, val churchId: String, val reference: String, val title: String, val weekStart: String = "")

    /** One chapter of a Bible book in one translation, as the server's Bible text holds it. */
    class BibleChapter(val translation: String, val bookId: String, val bookName: String, val testament: String, val bookChapters: Int, val chapter: Int, val verses: List<String>, val footnotes: List<String> = emptyList())

    /** A multi-day reading plan of the church; members see it once published. */
    class ReadingPlan(val id: String, val churchId: String, var title: String, var description: String?, var days: List<ReadingPlanDay>) {
        /** draft, published or archived. */
        var status = "published"
        var contentLanguage = "en"
        /** manual, or pdf_import with the uploaded document it came from. */
        var sourceType = "manual"
        var sourceDocumentKey: String? = null
        var sourceDocumentName: String? = null
        var rightsConfirmed = true
    }

    class ReadingPlanDay(val id: String, val dayNumber: Int, val title: String, val scriptureReferences: List<String>, val readingContent: String?,
                         val reflection: String? = null, val prayerApplication: String? = null, val notes: String? = null)

    /** A member's progress in a reading plan: started, and the days read. */
    class ReadingPlanProgress(val startedAt: String) {
        val completedDayIds = linkedSetOf<String>()
    }

    /** A sermon the church published (its pastors publish them outside this screen: tests seed them). */
    class Sermon(val id: String, val churchId: String, var title: String, var preacherName: String, var serviceDate: String, var mainReference: String?, var summary: String?) {
        /** published, or draft while the pastor prepares it (members don't see drafts). */
        var status = "published"
        /** When a pastor deleted it: archived, out of the library until restored. */
        var archivedAt: String? = null
        var preacherMemberId: String? = null
        var additionalReferences: List<String> = emptyList()
        var outline: String? = null
        var reflectionQuestions: String? = null
        var mediaUrl: String? = null
        var resourceUrl: String? = null
    }

    /** A member's own note on a sermon. */
    class SermonNote(val id: String, val memberId: String, val sermonId: String, var reference: String, var note: String)

    class CareRequest(val id: String, val churchId: String, val memberId: String, val kind: String, val body: String, val isPrivate: Boolean, val createdAt: String) {
        var status = "open"
    }

    /** A member whose yearly membership is up for renewal (status "due" until a leader decides). */
    class Renewal(val memberId: String, var status: String = "due")

    class BaptismClass(val id: String, val churchId: String, val title: String, val classDate: String, val location: String, val maxCapacity: Int)

    class BaptismApplication(val id: String, val classId: String, val memberId: String, val icNumber: String, val notes: String?, val appliedAt: String) {
        var status = "applied"
    }

    /** A family of the church: its members and their roles (memberId to role). */
    class Household(val id: String, val churchId: String, var name: String) {
        val members = linkedMapOf<String, String>()
        var homeAddress: String? = null
        var notes: String? = null
    }

    /** A leader's invitation of a member into a household: pending until the member accepts or declines. */
    class HouseholdInvitation(val id: String, val householdId: String, val memberId: String, val role: String, val invitedBy: String, val createdAt: String) {
        var status = "pending"
    }

    /** A group or ministry of the church that members may ask to join (set up by its office: tests seed them). */
    class JoinableUnit(val id: String, val churchId: String, val name: String, val unitType: String, val unitTypeLabel: String)

    /** A member's request to join a unit; the leaders decide it in their approvals (ManagementRoutes' join requests, same id). */
    class MemberJoinRequest(val id: String, val memberId: String, val unitId: String, val note: String?, val createdAt: String)

    class Newcomer(val id: String, val churchId: String, val fullName: String, val firstVisitDate: String?, val serviceAttended: String?) {
        var journeyStatus = "first_time"
        var phone: String? = null
        /** visitDate, eventLabel, notes. */
        val visits = mutableListOf<List<String?>>()
        /** channel, label, sentAt. */
        val contacts = mutableListOf<List<String>>()
        val prayers = mutableListOf<NewcomerPrayer>()
        /** The member the newcomer became, once converted. */
        var memberId: String? = null
        /** When a leader last followed them up: the last contact logged, or follow-up marked done. */
        var lastFollowUpAt: String? = null
        /** The member the leaders handed the follow-up to (tests seed it). */
        var assignedLeaderId: String? = null
        /** A leader archived them (DELETE): out of the list, in the archived one. */
        var archived = false
    }

    class NewcomerPrayer(val id: String, val body: String, val requester: String) {
        var status = "open"
    }

    class Campaign(
        val id: String, val churchId: String, val title: String, val campaignType: String?, val startDate: String?,
        val location: String?, val endDate: String?, val summary: String?, val goalNotes: String?,
    ) {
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
        /** memberId to the reading-plan entries they have read, each with when it was marked read. */
        val progress = mutableMapOf<String, MutableMap<String, String>>()
        /** The Bible text the server holds; tests seed it (the books and translations offered follow from it). */
        val bible = mutableListOf<BibleChapter>()
        val sermons = mutableListOf<Sermon>()
        val readingPlans = mutableListOf<ReadingPlan>()
        /** PDFs uploaded for a plan import, by their document key. */
        val readingPlanDocuments = mutableMapOf<String, FinanceScreensRoutes.Attachment>()
        /** Photos uploaded for a post not yet published, by file key. */
        val postUploads = mutableMapOf<String, FinanceScreensRoutes.Attachment>()
        /** (memberId, planId) to the member's progress in the plan. */
        val readingPlanProgress = mutableMapOf<Pair<String, String>, ReadingPlanProgress>()
        val sermonNotes = mutableListOf<SermonNote>()
        val newcomers = mutableListOf<Newcomer>()
        /** Renewals fall due by the church's calendar, outside the app: tests seed them. */
        val renewals = mutableListOf<Renewal>()
        val careRequests = mutableListOf<CareRequest>()
        /** Households are founded by the church's office, outside the app: tests seed them. */
        val households = mutableListOf<Household>()
        val householdInvitations = mutableListOf<HouseholdInvitation>()
        val joinableUnits = mutableListOf<JoinableUnit>()
        val joinRequests = mutableListOf<MemberJoinRequest>()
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
        registerBible(backend, state.bible)
        registerSermons(backend, state.sermons, state.sermonNotes)
        registerReadingPlans(backend, state.readingPlans, state.readingPlanProgress)
        registerReadingPlanAuthoring(backend, state)
        registerMembership(backend, state.newcomers, state.renewals)
        registerCare(backend, state.careRequests)
        registerHouseholds(backend, state.households, state.householdInvitations)
        registerMembershipReport(backend, state)
        registerJoinRequests(backend, state)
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
                        put("organizationUnitId", it.unitId)
                        put("presentCount", it.records.keys.count { id -> it.present(id) })
                    }
                }))
                // The church's units a session is opened for (its ministry and departments); a leader manages each.
                val units = MinistryRoutes.data(backend).units
                put("units", JsonArray(units.map { buildJsonObject { put("id", it.id); put("name", it.name); put("unitType", it.unitType) } }))
                put("canManageAny", leader)
                put("manageableUnitIds", JsonArray(if (leader) (units.map { it.id } + mine.map { it.unitId }).distinct().map { JsonPrimitive(it) } else emptyList()))
            })
        }

        // Headcount for leaders: one row per service of the church in the range (the last 4/12/52 weeks, or custom
        // from..to): the members checked in (children those a household names its child) and the visitors, the
        // church's newcomers who first came that day; its total all of them.
        backend.route("GET", "/api/attendance/headcount") { call ->
            if (!call.requireMember().isChurchAdmin) throw Reply.Failure(Reply.error(403, "Leaders only"))
            val church = churchOf(call)
            val range = call.query["range"] ?: "12w"
            val to = if (range == "custom") LocalDate.parse(call.query["to"]) else LocalDate.now()
            val from = if (range == "custom") LocalDate.parse(call.query["from"]) else to.minusWeeks(range.removeSuffix("w").toLongOrNull() ?: 12)
            val rows = sessions.filter { it.churchId == church }
                .mapNotNull { s -> runCatching { LocalDate.parse(s.occurredAt.take(10)) }.getOrNull()?.takeIf { it in from..to }?.let { s to it } }
                .sortedBy { it.second }
                .map { (s, date) ->
                    val present = s.records.keys.filter { s.present(it) }
                    val children = present.count { id -> state(backend).households.any { it.members[id] == "child" } }
                    val visitors = state(backend).newcomers.count { it.churchId == church && it.firstVisitDate == date.toString() }
                    buildJsonObject {
                        put("date", date.toString()); put("adults", present.size - children); put("children", children)
                        put("visitors", visitors); put("total", present.size + visitors)
                    }
                }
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
                    put("checkedIn", s.present(member.id))
                    put("checkedInCount", s.records.keys.count { s.present(it) })
                    s.undoUntil(member.id)?.let { put("myUndoUntil", it) }
                }
                put("myMemberId", member.id)
                // The venue as the church's GPS settings (InboxRoutes) hold it, and the member's household with who is in.
                InboxRoutes.data(backend).settings[churchOf(call)]?.venue?.let { (latitude, longitude, radius) ->
                    latitude?.let { put("venueLatitude", it) }; longitude?.let { put("venueLongitude", it) }
                    radius?.let { put("checkInRadiusMeters", it.toInt()) }
                }
                val household = state(backend).households.firstOrNull { member.id in it.members }?.members.orEmpty()
                put("familyMembers", buildJsonArray {
                    household.forEach { (id, role) ->
                        add(buildJsonObject {
                            put("memberId", id); put("memberName", store.members[id]?.name ?: id); put("role", role)
                            put("checkedIn", s?.present(id) == true)
                            s?.undoUntil(id)?.let { put("undoUntil", it) }
                        })
                    }
                })
                // The Sunday check-in, as the church's attendance settings (ManagementRoutes) set it.
                val sunday = ManagementRoutes.data(backend).sundaySettings[churchOf(call)]
                if ((sunday?.get("sundayServiceAutoAttendanceEnabled") as? JsonPrimitive)?.content == "true") {
                    val opens = (sunday["sundayCheckinOpens"] as? JsonPrimitive)?.content.orEmpty()
                    val next = java.time.LocalDate.now().with(java.time.temporal.TemporalAdjusters.nextOrSame(java.time.DayOfWeek.SUNDAY)).toString()
                    put("sundayCheckIn", buildJsonObject {
                        put("autoEnabled", true); put("opens", opens); put("nextDate", next); put("nextOpensAt", "${next}T$opens")
                        put("closes", (sunday["sundayCheckinCloses"] as? JsonPrimitive)?.content.orEmpty())
                    })
                }
            })
        }

        backend.route("POST", "/api/attendance/check-in") { call ->
            val member = call.requireMember()
            val s = sessions.firstOrNull { it.id == call.str("sessionId") && it.churchId == churchOf(call) && it.status == "open" }
                ?: throw Reply.Failure(Reply.error(404, "No open session"))
            val listed = (call.body["memberIds"] as? JsonArray)?.map { it.jsonPrimitive.content }
            val ids = listed ?: listOf(call.str("memberId") ?: member.id)
            val already = ids.filter { s.present(it) }
            val recorded = ids.filter { !s.present(it) }
            recorded.forEach { s.records[it] = Instant.now().toString(); s.statuses.remove(it) }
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

        // A member takes back their own or their household's check-in while its undo window is open.
        backend.route("DELETE", "/api/attendance/check-in") { call ->
            val member = call.requireMember()
            val s = sessions.firstOrNull { it.id == call.query["sessionId"] && it.churchId == churchOf(call) }
                ?: throw Reply.Failure(Reply.error(404, "Session not found"))
            val memberId = call.query["memberId"] ?: member.id
            val household = state(backend).households.firstOrNull { member.id in it.members }?.members.orEmpty()
            if (memberId != member.id && memberId !in household) throw Reply.Failure(Reply.error(403, "Not your household"))
            val removed = s.undoUntil(memberId) != null
            if (!removed && memberId in s.records) throw Reply.Failure(Reply.error(409, "The undo window has passed"))
            if (removed) { s.records.remove(memberId); s.statuses.remove(memberId) }
            Reply.ok(buildJsonObject { put("ok", true); put("removed", removed) })
        }

        /** A session's detail as the app reads it: its roster (the church's members) and its records. */
        fun detail(s: Session, call: Call) = buildJsonObject {
            put("session", buildJsonObject {
                put("id", s.id); put("title", s.title); put("occurredAt", s.occurredAt); put("status", s.status)
                put("canManage", call.requireMember().isChurchAdmin)
                put("roster", buildJsonArray {
                    store.members.values.filter { it.churchId == s.churchId }.forEach {
                        add(buildJsonObject { put("id", it.id); put("memberId", it.id); put("memberName", it.name) })
                    }
                })
                put("records", buildJsonArray {
                    s.records.forEach { (id, at) -> add(buildJsonObject { put("memberId", id); put("status", s.statuses[id] ?: "present"); put("checkedInAt", at) }) }
                })
            })
        }

        backend.route("GET", "/api/attendance/{id}") { call -> Reply.ok(detail(session(call), call)) }

        fun requireLeader(call: Call) {
            if (!call.requireMember().isChurchAdmin) throw Reply.Failure(Reply.error(403, "Leaders only"))
        }

        // A leader records members with a status (entries) or closes / reopens the session (status);
        // the reply is the session's detail, as GET gives it.
        backend.route("PUT", "/api/attendance/{id}") { call ->
            requireLeader(call)
            val s = session(call)
            val entries = (call.body["entries"] as? JsonArray).orEmpty().map { it.jsonObject }
            if (entries.isNotEmpty() && s.status != "open") throw Reply.Failure(Reply.error(409, "This session is closed"))
            entries.forEach { e ->
                val id = e["memberId"]!!.jsonPrimitive.content
                s.records.getOrPut(id) { Instant.now().toString() }
                s.statuses[id] = e["status"]?.jsonPrimitive?.content ?: "present"
            }
            call.str("status")?.let { if (it == "open" || it == "closed") s.status = it }
            Reply.ok(detail(s, call))
        }

        // A correction of one member's record after the service: set_status gives the status, remove takes the
        // record away; the reason is kept with it.
        backend.route("POST", "/api/attendance/{id}/corrections") { call ->
            requireLeader(call)
            val s = session(call)
            val memberId = call.str("memberId") ?: throw Reply.Failure(Reply.error(400, "memberId is required"))
            when (call.str("action")) {
                "remove" -> { s.records.remove(memberId); s.statuses.remove(memberId) }
                "set_status" -> {
                    val status = call.str("status")?.takeIf { it in setOf("present", "late", "online", "apology", "absent") }
                        ?: throw Reply.Failure(Reply.error(400, "Unknown status"))
                    s.records.getOrPut(memberId) { Instant.now().toString() }
                    s.statuses[memberId] = status
                }
                else -> throw Reply.Failure(Reply.error(400, "Unknown action"))
            }
            s.corrections += listOf(memberId, call.str("action"), call.str("status"), call.str("reason"))
            Reply.ok(buildJsonObject { put("ok", true) })
        }

        backend.route("GET", "/api/attendance/{id}/members") { call ->
            val s = session(call)
            val search = call.query["search"].orEmpty().lowercase()
            Reply.ok(buildJsonObject {
                put("members", buildJsonArray {
                    store.members.values.filter { it.churchId == s.churchId && it.name.lowercase().contains(search) }
                        .forEach { m ->
                            add(buildJsonObject {
                                put("memberId", m.id); put("name", m.name)
                                // A member already recorded in the session comes with their status.
                                if (m.id in s.records) put("status", s.statuses[m.id] ?: "present")
                            })
                        }
                })
            })
        }
    }

    private fun registerOne(backend: StubBackend, state: State) {
        val store = backend.store
        val posts = state.posts

        fun postJson(p: Post, viewerId: String) = buildJsonObject {
            // The viewer's blocked members' comments stay out, as their posts do.
            val comments = p.comments.filter { !it.hidden && it.authorId !in state.blocks[viewerId].orEmpty() }
            put("id", p.id)
            put("churchId", p.churchId)
            put("author", buildJsonObject { put("id", p.authorId); put("name", store.members[p.authorId]?.name ?: "") })
            put("body", p.body)
            put("createdAt", p.createdAt)
            put("postType", p.postType); put("isOfficial", p.isOfficial); put("status", if (p.hidden) "hidden" else "active")
            p.unitId?.let { id -> put("organizationUnit", buildJsonObject { put("id", id); put("name", MinistryRoutes.data(backend).units.firstOrNull { it.id == id }?.name.orEmpty()) }) }
            val counts = p.reactions.values.groupingBy { it }.eachCount()
            put("likesCount", counts["like"] ?: 0)
            put("amensCount", counts["amen"] ?: 0)
            put("praysCount", counts["pray"] ?: 0)
            put("totalReactionsCount", p.reactions.size)
            put("userReaction", p.reactions[viewerId])
            put("isOwn", p.authorId == viewerId)
            put("commentsCount", comments.size)
            put("media", JsonArray(p.media.map { m ->
                buildJsonObject { put("id", m.id); put("fileKey", m.id); put("fileName", m.fileName); put("contentType", m.contentType); put("size", m.bytes.size); put("url", "/api/one/media/${m.id}") }
            }))
            put("comments", JsonArray(comments.map { c ->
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
                    // The Church tab holds the official posts, Departments the departments' posts; For You holds all.
                    .filter { when (call.query["tab"]) { "church" -> it.isOfficial; "departments" -> it.unitId != null; else -> true } }
                // Newest first, a page at a time: the cursor is the last post of the page before.
                val newest = visible.reversed()
                val page = newest.drop(call.query["cursor"]?.let { c -> newest.indexOfFirst { it.id == c } + 1 } ?: 0).take(limit)
                put("posts", JsonArray(page.map { postJson(it, member.id) }))
                if (page.isNotEmpty() && page.last() != newest.last()) put("nextCursor", page.last().id)
                put("canPostOfficial", member.isChurchAdmin)
                put("canPin", member.isChurchAdmin)
                put("canModerate", member.isChurchAdmin)
            })
        }

        backend.route("POST", "/api/one/posts") { call ->
            val body = call.str("body")?.trim().orEmpty()
            if (body.isEmpty()) throw Reply.Failure(Reply.error(400, "A post needs text"))
            val p = Post(store.newId(), churchOf(call), call.requireMember().id, body, Instant.now().toString())
            p.postType = call.str("postType") ?: "general"
            // Only those the feed lets post officially (canPostOfficial) make an official post.
            p.isOfficial = call.str("isOfficial") == "true" && call.requireMember().isChurchAdmin
            p.unitId = call.str("organizationUnitId")
            // Each photo must be one uploaded before; it moves onto the post.
            (call.body["media"] as? JsonArray).orEmpty().forEach { m ->
                val key = (m as? JsonObject)?.get("fileKey")?.jsonPrimitive?.content
                p.media += state.postUploads.remove(key) ?: throw Reply.Failure(Reply.error(400, "Unknown photo"))
            }
            posts += p
            Reply.ok(buildJsonObject { put("id", p.id) })
        }

        backend.route("POST", "/api/one/posts/upload") { call ->
            call.requireMember()
            val file = FinanceScreensRoutes.multipart(call).first ?: throw Reply.Failure(Reply.error(400, "file is required"))
            if (!file.contentType.startsWith("image/")) throw Reply.Failure(Reply.error(400, "Only photos can be posted"))
            val key = store.newId()
            state.postUploads[key] = FinanceScreensRoutes.Attachment(key, "post_photo", file.fileName, file.contentType, file.bytes)
            Reply.ok(buildJsonObject { put("fileKey", key); put("fileName", file.fileName); put("contentType", file.contentType); put("size", file.bytes.size) })
        }

        // A posted photo, to the church's members.
        backend.route("GET", "/api/one/media/{id}") { call ->
            call.requireMember()
            val photo = posts.filter { it.churchId == churchOf(call) }.flatMap { it.media }.firstOrNull { it.id == call.param("id") }
                ?: throw Reply.Failure(Reply.error(404, "Photo not found"))
            Reply(200, photo.bytes, photo.contentType)
        }

        backend.route("GET", "/api/one/posts/{id}") { call ->
            // A post a moderator hid is out of members' reach by its link too, as it is out of the feed; moderators still open it.
            if (post(call).hidden && !call.requireMember().isChurchAdmin) throw Reply.Failure(Reply.error(404, "Post not found"))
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

    private fun registerGrowth(backend: StubBackend, entries: MutableList<PlanEntry>, progress: MutableMap<String, MutableMap<String, String>>) {
        backend.route("GET", "/api/bible/reading-plan") { call ->
            val member = call.requireMember()
            val church = churchOf(call)
            Reply.ok(buildJsonObject {
                put("plan", buildJsonArray {
                    entries.filter { it.churchId == church }.forEach { add(buildJsonObject { put("id", it.id); put("weekStart", it.weekStart); put("reference", it.reference); put("title", it.title) }) }
                })
                put("progress", buildJsonArray {
                    progress[member.id].orEmpty().forEach { (id, at) -> add(buildJsonObject { put("planEntryId", id); put("completedAt", at) }) }
                })
                put("canManage", member.isChurchAdmin)
            })
        }

        backend.route("POST", "/api/bible/reading-plan/progress") { call ->
            val member = call.requireMember()
            val entryId = call.str("planEntryId") ?: throw Reply.Failure(Reply.error(400, "planEntryId required"))
            if (entries.none { it.id == entryId && it.churchId == churchOf(call) }) throw Reply.Failure(Reply.error(404, "No such reading"))
            val read = progress.getOrPut(member.id) { mutableMapOf() }
            if ((call.body["completed"] as? JsonPrimitive)?.content == "true") read.getOrPut(entryId) { java.time.OffsetDateTime.now().toString() } else read -= entryId
            Reply.ok(JsonObject(emptyMap()))
        }
    }

    /** The Bible: its books and translations, and a chapter's verses in a translation (no full text where none is held). */
    private fun registerBible(backend: StubBackend, bible: MutableList<BibleChapter>) {
        backend.route("GET", "/api/bible") { call ->
            call.requireMember()
            Reply.ok(buildJsonObject {
                put("books", JsonArray(bible.distinctBy { it.bookId }.map {
                    buildJsonObject { put("id", it.bookId); put("name", it.bookName); put("testament", it.testament); put("chapters", it.bookChapters) }
                }))
                put("translations", JsonArray(bible.map { it.translation }.distinct().map { buildJsonObject { put("id", it) } }))
            })
        }

        backend.route("GET", "/api/bible/passage") { call ->
            call.requireMember()
            val bookId = call.query["book"].orEmpty()
            val chapter = call.query["chapter"]?.toIntOrNull() ?: throw Reply.Failure(Reply.error(400, "chapter required"))
            val translation = call.query["translation"] ?: bible.firstOrNull()?.translation.orEmpty()
            val book = bible.firstOrNull { it.bookId == bookId } ?: throw Reply.Failure(Reply.error(404, "No such book"))
            val text = bible.firstOrNull { it.bookId == bookId && it.chapter == chapter && it.translation == translation }
            Reply.ok(buildJsonObject {
                put("book", buildJsonObject { put("id", book.bookId); put("name", book.bookName); put("testament", book.testament); put("chapters", book.bookChapters) })
                put("chapter", chapter)
                put("reference", "${book.bookName} $chapter")
                put("translation", translation.uppercase())
                put("translationId", translation)
                put("hasFullText", text != null)
                put("verses", JsonArray(text?.verses.orEmpty().mapIndexed { i, v -> buildJsonObject { put("verse", i + 1); put("text", v) } }))
                put("footnotes", JsonArray(text?.footnotes.orEmpty().mapIndexed { i, f -> buildJsonObject { put("marker", ('a' + i).toString()); put("text", f) } }))
            })
        }

        // The verses of the translation held that contain the query; a query naming a book and chapter ("John 3", or a verse in it: "John 3:16", "John 3:16-18") is also read as a reference.
        backend.route("GET", "/api/bible/search") { call ->
            call.requireMember()
            val query = call.query["q"].orEmpty().trim()
            val translation = call.query["translation"]
            val hits = bible.filter { it.translation == translation }.flatMap { c ->
                c.verses.mapIndexedNotNull { i, v ->
                    if (query.isEmpty() || !v.contains(query, ignoreCase = true)) null
                    else buildJsonObject { put("reference", "${c.bookName} ${c.chapter}:${i + 1}"); put("bookId", c.bookId); put("chapter", c.chapter); put("verse", i + 1); put("snippet", v) }
                }
            }
            val reference = Regex("(.+?)\\s+(\\d+)(?::(\\d+)(?:-\\d+)?)?").matchEntire(query)
            val book = reference?.let { r -> bible.firstOrNull { it.bookName.equals(r.groupValues[1], ignoreCase = true) } }
            Reply.ok(buildJsonObject {
                put("query", query)
                put("translation", translation)
                put("hits", JsonArray(hits))
                if (book != null) put("parsedReference", buildJsonObject { put("bookId", book.bookId); put("chapter", reference.groupValues[2].toInt()); reference.groupValues[3].toIntOrNull()?.let { put("verse", it) } })
            })
        }
    }

    /** Reading plans of the member's church: members start one and tick its days read (or unread again). */
    private fun registerReadingPlans(backend: StubBackend, plans: MutableList<ReadingPlan>, progress: MutableMap<Pair<String, String>, ReadingPlanProgress>) {
        // Drafts and archived plans are seen by the church's admins alone.
        fun plan(call: Call) = plans.firstOrNull { it.id == call.param("id") && it.churchId == churchOf(call) && (it.status == "published" || call.requireMember().isChurchAdmin) }
            ?: throw Reply.Failure(Reply.error(404, "Reading plan not found"))

        fun planFields(p: ReadingPlan) = buildJsonObject {
            put("id", p.id); put("title", p.title); put("description", p.description); put("durationDays", p.days.size)
            put("status", p.status); put("contentLanguage", p.contentLanguage); put("sourceType", p.sourceType)
            put("sourceDocumentName", p.sourceDocumentName); put("rightsConfirmed", p.rightsConfirmed)
        }

        fun progressJson(p: ReadingPlan, mine: ReadingPlanProgress?) = buildJsonObject {
            put("started", mine != null)
            put("startedAt", mine?.startedAt)
            put("completedDayIds", JsonArray(mine?.completedDayIds.orEmpty().map { JsonPrimitive(it) }))
            // The day the member is on: the first one not read yet.
            put("currentDayNumber", p.days.sortedBy { it.dayNumber }.firstOrNull { it.id !in mine?.completedDayIds.orEmpty() }?.dayNumber ?: p.days.maxOfOrNull { it.dayNumber })
        }

        backend.route("GET", "/api/reading-plans") { call ->
            Reply.ok(buildJsonObject {
                // includeAll adds the drafts and archived plans, for the admins who manage them.
                val all = call.query["includeAll"] == "true" && call.requireMember().isChurchAdmin
                put("plans", JsonArray(plans.filter { it.churchId == churchOf(call) && (all || it.status == "published") }.map { planFields(it) }))
                put("canManage", call.requireMember().isChurchAdmin)
            })
        }

        backend.route("GET", "/api/reading-plans/{id}") { call ->
            val p = plan(call)
            Reply.ok(buildJsonObject {
                put("plan", JsonObject(planFields(p) + ("days" to JsonArray(p.days.map { d ->
                    buildJsonObject {
                        put("id", d.id); put("dayNumber", d.dayNumber); put("title", d.title); put("readingContent", d.readingContent)
                        put("scriptureReferences", JsonArray(d.scriptureReferences.map { JsonPrimitive(it) }))
                        put("reflection", d.reflection); put("prayerApplication", d.prayerApplication); put("notes", d.notes)
                    }
                }))))
                put("progress", progressJson(p, progress[call.requireMember().id to p.id]))
                put("canManage", call.requireMember().isChurchAdmin)
            })
        }

        backend.route("POST", "/api/reading-plans/{id}/start") { call ->
            val p = plan(call)
            progress.getOrPut(call.requireMember().id to p.id) { ReadingPlanProgress(Instant.now().toString()) }
            Reply.ok(buildJsonObject { put("ok", true) })
        }

        backend.route("POST", "/api/reading-plans/{id}/progress") { call ->
            val p = plan(call)
            val mine = progress[call.requireMember().id to p.id] ?: throw Reply.Failure(Reply.error(409, "Start the plan first"))
            val dayId = call.str("dayId")?.takeIf { id -> p.days.any { it.id == id } } ?: throw Reply.Failure(Reply.error(404, "No such day"))
            if (call.str("completed") == "true") mine.completedDayIds += dayId else mine.completedDayIds -= dayId
            Reply.ok(buildJsonObject { put("ok", true); put("progress", progressJson(p, mine)) })
        }
    }

    /** The church's admins write reading plans: create, edit (status too), delete, and upload the PDF a plan is imported from. */
    private fun registerReadingPlanAuthoring(backend: StubBackend, state: State) {
        val store = backend.store
        val statuses = setOf("draft", "published", "archived")

        fun requireAuthor(call: Call) {
            if (!call.requireMember().isChurchAdmin) throw Reply.Failure(Reply.error(403, "Only the church's admins manage reading plans"))
        }

        fun plan(call: Call) = state.readingPlans.firstOrNull { it.id == call.param("id") && it.churchId == churchOf(call) }
            ?: throw Reply.Failure(Reply.error(404, "Reading plan not found"))

        fun status(call: Call) = call.str("status")?.also { if (it !in statuses) throw Reply.Failure(Reply.error(400, "Unknown status $it")) }

        // The days as sent, numbered as sent; a day without an id gets a new one.
        fun days(call: Call) = (call.body["days"] as? JsonArray)?.map { element ->
            val d = element.jsonObject
            val title = str(d, "title")?.trim().orEmpty()
            val number = str(d, "dayNumber")?.toIntOrNull()
            if (title.isEmpty() || number == null) throw Reply.Failure(Reply.error(400, "Each day needs a dayNumber and a title"))
            ReadingPlanDay(str(d, "id")?.ifEmpty { null } ?: store.newId(), number, title,
                (d["scriptureReferences"] as? JsonArray).orEmpty().map { it.jsonPrimitive.content },
                str(d, "readingContent"), str(d, "reflection"), str(d, "prayerApplication"), str(d, "notes"))
        }

        backend.route("POST", "/api/reading-plans") { call ->
            requireAuthor(call)
            val title = call.str("title")?.trim().orEmpty()
            if (title.isEmpty()) throw Reply.Failure(Reply.error(400, "title is required"))
            val p = ReadingPlan(store.newId(), churchOf(call), title, call.str("description"), days(call).orEmpty())
            p.status = status(call) ?: "draft"
            call.str("contentLanguage")?.let { p.contentLanguage = it }
            call.str("sourceType")?.let { p.sourceType = it }
            p.sourceDocumentKey = call.str("sourceDocumentKey")?.takeIf { it in state.readingPlanDocuments }
            p.sourceDocumentName = call.str("sourceDocumentName")
            call.str("rightsConfirmed")?.let { p.rightsConfirmed = it == "true" }
            state.readingPlans += p
            Reply.ok(buildJsonObject { put("ok", true); put("id", p.id) })
        }

        // Only the fields sent change.
        backend.route("PATCH", "/api/reading-plans/{id}") { call ->
            requireAuthor(call)
            val p = plan(call)
            call.str("title")?.trim()?.let { if (it.isEmpty()) throw Reply.Failure(Reply.error(400, "title is required")) else p.title = it }
            call.str("description")?.let { p.description = it }
            call.str("contentLanguage")?.let { p.contentLanguage = it }
            status(call)?.let { p.status = it }
            call.str("rightsConfirmed")?.let { p.rightsConfirmed = it == "true" }
            days(call)?.let { p.days = it }
            Reply.ok(buildJsonObject { put("ok", true) })
        }

        backend.route("DELETE", "/api/reading-plans/{id}") { call ->
            requireAuthor(call)
            val p = plan(call)
            state.readingPlans -= p
            state.readingPlanProgress.keys.removeAll { it.second == p.id }
            Reply.ok(buildJsonObject { put("ok", true) })
        }

        backend.route("POST", "/api/reading-plans/import-upload") { call ->
            requireAuthor(call)
            val file = FinanceScreensRoutes.multipart(call).first ?: throw Reply.Failure(Reply.error(400, "file is required"))
            val key = store.newId()
            state.readingPlanDocuments[key] = file
            Reply.ok(buildJsonObject { put("sourceDocumentKey", key); put("sourceDocumentName", file.fileName) })
        }
    }

    /** Sermons of the member's church, newest first, and each member's own notes on them (one per sermon). */
    private fun registerSermons(backend: StubBackend, sermons: MutableList<Sermon>, notes: MutableList<SermonNote>) {
        val store = backend.store

        fun sermonJson(s: Sermon) = buildJsonObject {
            put("id", s.id); put("title", s.title); put("preacherName", s.preacherName); put("serviceDate", s.serviceDate)
            put("mainReference", s.mainReference); put("summary", s.summary); put("status", s.status); put("archivedAt", s.archivedAt)
            // A member who preached shows under the name the church knows them by.
            put("preacherMemberId", s.preacherMemberId); put("preacherDisplayName", s.preacherMemberId?.let { store.members[it]?.name }); put("additionalReferences", JsonArray(s.additionalReferences.map { JsonPrimitive(it) }))
            put("outline", s.outline); put("reflectionQuestions", s.reflectionQuestions); put("mediaUrl", s.mediaUrl); put("resourceUrl", s.resourceUrl)
        }

        // The rest of the editor's form: on an edit, a field left out is cleared, as the main reference is.
        fun fill(s: Sermon, call: Call) {
            s.preacherMemberId = call.str("preacherMemberId"); s.outline = call.str("outline"); s.reflectionQuestions = call.str("reflectionQuestions")
            s.mediaUrl = call.str("mediaUrl"); s.resourceUrl = call.str("resourceUrl")
            s.additionalReferences = (call.body["additionalReferences"] as? JsonArray).orEmpty().map { it.jsonPrimitive.content }
        }

        fun noteJson(n: SermonNote) = buildJsonObject { put("id", n.id); put("sermonId", n.sermonId); put("reference", n.reference); put("note", n.note) }

        fun mine(call: Call) = sermons.filter { it.churchId == churchOf(call) && (it.status == "published" && it.archivedAt == null || call.requireMember().isChurchAdmin) }
            .sortedByDescending { it.serviceDate }

        fun requirePastor(call: Call) {
            if (!call.requireMember().isChurchAdmin) throw Reply.Failure(Reply.error(403, "Only pastors publish sermons"))
        }

        // A pastor publishes a sermon (or keeps it as a draft), and edits it later.
        backend.route("POST", "/api/sermons") { call ->
            requirePastor(call)
            val title = call.str("title")?.trim().orEmpty()
            val date = call.str("serviceDate")?.trim().orEmpty()
            if (title.isEmpty() || date.isEmpty()) throw Reply.Failure(Reply.error(400, "title and serviceDate are required"))
            val s = Sermon(store.newId(), churchOf(call), title, call.str("preacherName").orEmpty(), date, call.str("mainReference"), call.str("summary"))
            s.status = call.str("status") ?: "draft"
            fill(s, call)
            sermons += s
            Reply.ok(buildJsonObject { put("ok", true); put("id", s.id) })
        }

        backend.route("PATCH", "/api/sermons/{id}") { call ->
            requirePastor(call)
            val s = mine(call).firstOrNull { it.id == call.param("id") } ?: throw Reply.Failure(Reply.error(404, "Sermon not found"))
            call.str("title")?.trim()?.takeIf { it.isNotEmpty() }?.let { s.title = it }
            call.str("serviceDate")?.trim()?.takeIf { it.isNotEmpty() }?.let { s.serviceDate = it }
            s.preacherName = call.str("preacherName").orEmpty()
            s.mainReference = call.str("mainReference"); s.summary = call.str("summary")
            call.str("status")?.let { s.status = it }
            fill(s, call)
            Reply.ok(buildJsonObject { put("sermon", sermonJson(s)); put("canManage", true) })
        }

        // A pastor's Delete archives the sermon; Restore brings it back to the library.
        backend.route("DELETE", "/api/sermons/{id}") { call ->
            requirePastor(call)
            val s = mine(call).firstOrNull { it.id == call.param("id") } ?: throw Reply.Failure(Reply.error(404, "Sermon not found"))
            s.archivedAt = s.archivedAt ?: Instant.now().toString()
            Reply.ok(buildJsonObject { put("ok", true) })
        }

        backend.route("POST", "/api/sermons/{id}/restore") { call ->
            requirePastor(call)
            val s = mine(call).firstOrNull { it.id == call.param("id") } ?: throw Reply.Failure(Reply.error(404, "Sermon not found"))
            s.archivedAt = null
            Reply.ok(buildJsonObject { put("ok", true) })
        }

        // With archived, the archived sermons; otherwise the library's live ones.
        backend.route("GET", "/api/sermons") { call ->
            val archived = call.query["archived"] == "1"
            Reply.ok(buildJsonObject { put("sermons", JsonArray(mine(call).filter { (it.archivedAt != null) == archived }.map { sermonJson(it) })); put("canManage", call.requireMember().isChurchAdmin) })
        }

        backend.route("GET", "/api/sermons/latest") { call ->
            Reply.ok(buildJsonObject { put("sermon", mine(call).firstOrNull { it.status == "published" && it.archivedAt == null }?.let { sermonJson(it) } ?: JsonNull) })
        }

        backend.route("GET", "/api/sermons/{id}") { call ->
            val s = mine(call).firstOrNull { it.id == call.param("id") } ?: throw Reply.Failure(Reply.error(404, "Sermon not found"))
            Reply.ok(buildJsonObject { put("sermon", sermonJson(s)); put("canManage", call.requireMember().isChurchAdmin) })
        }

        backend.route("GET", "/api/bible/notes") { call ->
            val member = call.requireMember()
            val sermonId = call.query["sermonId"]
            Reply.ok(buildJsonObject {
                put("note", notes.firstOrNull { it.memberId == member.id && it.sermonId == sermonId }?.let { noteJson(it) } ?: JsonNull)
            })
        }

        backend.route("POST", "/api/bible/notes") { call ->
            val member = call.requireMember()
            val sermonId = call.str("sermonId")?.takeIf { id -> mine(call).any { it.id == id } } ?: throw Reply.Failure(Reply.error(404, "Sermon not found"))
            if (notes.any { it.memberId == member.id && it.sermonId == sermonId }) throw Reply.Failure(Reply.error(409, "You already have a note on this sermon"))
            val n = SermonNote(store.newId(), member.id, sermonId, call.str("reference").orEmpty(), call.str("note").orEmpty())
            notes += n
            Reply.ok(buildJsonObject { put("note", noteJson(n)) })
        }

        backend.route("PATCH", "/api/bible/notes/{id}") { call ->
            val member = call.requireMember()
            val n = notes.firstOrNull { it.id == call.param("id") && it.memberId == member.id } ?: throw Reply.Failure(Reply.error(404, "Note not found"))
            call.str("reference")?.let { n.reference = it }
            call.str("note")?.let { n.note = it }
            Reply.ok(buildJsonObject { put("note", noteJson(n)) })
        }
    }

    private fun registerMembership(backend: StubBackend, newcomers: MutableList<Newcomer>, renewals: MutableList<Renewal>) {
        val store = backend.store

        backend.route("GET", "/api/members") { call ->
            val church = churchOf(call)
            val me = call.requireMember()
            Reply.ok(buildJsonObject {
                put("members", buildJsonArray {
                    // The membership number last issued and the phone the member saved (InboxRoutes); the phone shows to
                    // leaders, to the member and, where the church's directory privacy lets it, to everyone.
                    val inbox = InboxRoutes.data(backend)
                    val phoneShown = me.isChurchAdmin || inbox.settings[church]?.directoryPrivacy?.get("phone") == true
                    store.members.values.filter { it.churchId == church && (call.query["assignable"] == null || it.status == "active") }.sortedBy { it.name }.forEach {
                        add(buildJsonObject {
                            put("id", it.id); put("name", it.name); put("initials", initials(it.name)); put("isChurchAdmin", it.isChurchAdmin)
                            put("membershipId", inbox.memberNumbers[it.id])
                            // As AuthRoutes.memberStatus gives it: a rejected applicant still waits on the church.
                            put("status", if (it.status == "rejected") "pending" else it.status)
                            if (phoneShown || it.id == me.id) put("phone", inbox.profiles[it.id]?.get("phone"))
                            if (call.query["assignable"] == "1") put("username", it.username)
                            // Leaders may send any other member a password-reset link.
                            if (me.isChurchAdmin) put("admin", buildJsonObject {
                                put("username", it.username); put("self", it.id == me.id)
                                put("can", buildJsonObject { put("resetPassword", it.id != me.id) })
                            })
                        })
                    }
                })
                put("canManage", me.isChurchAdmin)
                put("canPromoteAdmins", me.isChurchAdmin)
            })
        }

        // A leader's reset link for a member: a one-time reset code (the same the sign-in form's reset takes) in a link.
        backend.route("POST", "/api/members/{id}/password-reset-link") { call ->
            val me = call.requireMember()
            if (!me.isChurchAdmin) throw Reply.Failure(Reply.error(403, "Leaders only"))
            val member = store.members[call.param("id")]?.takeIf { it.churchId == churchOf(call) && it.id != me.id }
                ?: throw Reply.Failure(Reply.error(404, "Member not found"))
            val code = java.util.UUID.randomUUID().toString().take(8)
            store.resetCodes[code] = member.id
            Reply.ok(buildJsonObject {
                put("resetUrl", "${backend.baseUrl}/reset-password?token=$code")
                put("expiresAt", Instant.now().plusSeconds(86_400).toString())
                put("member", buildJsonObject { put("id", member.id); put("name", member.name); put("username", member.username) })
            })
        }

        // A leader revokes a member's card: its QR no longer checks in, and the member's next card is a new one.
        backend.route("POST", "/api/members/{id}/card-token") { call ->
            if (!call.requireMember().isChurchAdmin) throw Reply.Failure(Reply.error(403, "Leaders only"))
            val member = store.members[call.param("id")]?.takeIf { it.churchId == churchOf(call) }
                ?: throw Reply.Failure(Reply.error(404, "Member not found"))
            if (call.str("action") != "revoke") throw Reply.Failure(Reply.error(400, "Unknown action"))
            HomeRoutes.data(backend).cardTokens.remove(member.id)
            Reply.ok(buildJsonObject { put("ok", true) })
        }

        // The church's members who may be the person being added: the same name (any case), phone or e-mail.
        backend.route("POST", "/api/members/duplicate-check") { call ->
            if (!call.requireMember().isChurchAdmin) throw Reply.Failure(Reply.error(403, "Leaders only"))
            val inbox = InboxRoutes.data(backend)
            fun same(given: String?, held: String?) = !given.isNullOrBlank() && given.trim().equals(held?.trim(), ignoreCase = true)
            Reply.ok(buildJsonObject {
                put("matches", buildJsonArray {
                    store.members.values.filter { it.churchId == churchOf(call) }.forEach { m ->
                        val phone = inbox.profiles[m.id]?.get("phone")
                        if (same(call.str("name"), m.name) || same(call.str("phone"), phone) || same(call.str("email"), m.email)) add(buildJsonObject {
                            put("id", m.id); put("name", m.name); put("phone", phone); put("email", m.email); put("membershipId", inbox.memberNumbers[m.id])
                        })
                    }
                })
            })
        }

        backend.route("GET", "/api/newcomers") { call ->
            val member = call.requireMember()
            if (!member.isChurchAdmin) throw Reply.Failure(Reply.error(403, "Leaders only"))
            // Newcomers not yet converted nor archived: a converted one is a member now, out of the list and its counters,
            // and in the archived list (archived=1) with the archived ones.
            val mine = newcomers.filter { it.churchId == churchOf(call) && (it.memberId != null || it.archived) == (call.query["archived"] == "1") }
            Reply.ok(buildJsonObject {
                put("newcomers", buildJsonArray {
                    mine.forEach {
                        add(buildJsonObject {
                            put("id", it.id); put("fullName", it.fullName); put("initials", initials(it.fullName))
                            put("firstVisitDate", it.firstVisitDate); put("serviceAttended", it.serviceAttended)
                            put("journeyStatus", it.journeyStatus); put("lastFollowUpAt", it.lastFollowUpAt); put("phone", it.phone)
                            put("assignedLeaderId", it.assignedLeaderId); put("assignedLeaderName", it.assignedLeaderId?.let { id -> store.members[id]?.name })
                        })
                    }
                })
                put("stats", buildJsonObject {
                    put("firstTimeVisitors", mine.count { it.journeyStatus == "first_time" })
                    put("returningVisitors", mine.count { it.journeyStatus == "returning" })
                    put("followUpPending", mine.count { it.lastFollowUpAt == null }); put("totalNewcomers", mine.size)
                })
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

        fun newcomer(call: Call): Newcomer {
            if (!call.requireMember().isChurchAdmin) throw Reply.Failure(Reply.error(403, "Leaders only"))
            return newcomers.firstOrNull { it.id == call.param("id") && it.churchId == churchOf(call) }
                ?: throw Reply.Failure(Reply.error(404, "Newcomer not found"))
        }

        // A newcomer's follow-up record for leaders (who may manage, follow up and convert).
        fun newcomerDetail(n: Newcomer) = buildJsonObject {
            put("newcomer", buildJsonObject {
                put("id", n.id); put("fullName", n.fullName); put("firstVisitDate", n.firstVisitDate)
                put("serviceAttended", n.serviceAttended); put("journeyStatus", n.journeyStatus); put("memberId", n.memberId)
                put("lastFollowUpAt", n.lastFollowUpAt); put("phone", n.phone)
                put("visits", JsonArray(n.visits.mapIndexed { i, v ->
                    buildJsonObject { put("id", "${n.id}-v$i"); put("visitDate", v[0]); put("eventLabel", v[1]); put("notes", v[2]) }
                }))
                put("communications", JsonArray(n.contacts.mapIndexed { i, c ->
                    buildJsonObject { put("id", "${n.id}-c$i"); put("channel", c[0]); put("label", c[1]); put("sentAt", c[2]) }
                }))
                put("prayers", JsonArray(n.prayers.map { p ->
                    buildJsonObject { put("id", p.id); put("body", p.body); put("status", p.status); put("createdByName", p.requester) }
                }))
            })
            put("canManage", true); put("canFollowUp", true); put("canConvert", n.memberId == null)
        }

        // The church's welcome form for newcomers, by its code (the link the welcome QR carries).
        backend.route("GET", "/api/newcomers/qr") { call ->
            val church = backend.store.churches[churchOf(call)] ?: throw Reply.Failure(Reply.error(404, "Church not found"))
            Reply.ok(buildJsonObject {
                put("churchName", church.name); put("churchCode", church.inviteCode)
                put("welcomePath", "/welcome/${church.inviteCode}"); put("welcomeUrl", "${backend.baseUrl}/welcome/${church.inviteCode}")
            })
        }

        backend.route("GET", "/api/newcomers/{id}") { call -> Reply.ok(newcomerDetail(newcomer(call))) }

        backend.route("DELETE", "/api/newcomers/{id}") { call ->
            newcomer(call).archived = true
            Reply.ok(buildJsonObject { put("ok", true) })
        }

        // A leader moves the newcomer along the journey or logs a contact with them.
        backend.route("PATCH", "/api/newcomers/{id}") { call ->
            val n = newcomer(call)
            call.str("journeyStatus")?.let { n.journeyStatus = it }
            (call.body["communication"] as? JsonObject)?.let { c ->
                n.contacts += listOf(c["channel"]!!.jsonPrimitive.content, c["label"]?.jsonPrimitive?.content.orEmpty(), Instant.now().toString())
                n.lastFollowUpAt = n.contacts.last()[2]
            }
            if (call.str("followUpCompleted") == "true") n.lastFollowUpAt = Instant.now().toString()
            Reply.ok(newcomerDetail(n))
        }

        backend.route("POST", "/api/newcomers/{id}/visits") { call ->
            val n = newcomer(call)
            val date = call.str("visitDate")?.takeIf { it.isNotBlank() } ?: throw Reply.Failure(Reply.error(400, "visitDate required"))
            n.visits += listOf(date, call.str("eventLabel"), call.str("notes"))
            Reply.ok(buildJsonObject { put("ok", true) })
        }

        backend.route("POST", "/api/newcomers/{id}/prayers") { call ->
            val n = newcomer(call)
            val body = call.str("body")?.trim().orEmpty()
            if (body.isEmpty()) throw Reply.Failure(Reply.error(400, "body required"))
            val prayer = NewcomerPrayer(store.newId(), body, call.str("requester").orEmpty())
            n.prayers += prayer
            Reply.ok(buildJsonObject { put("ok", true); put("id", prayer.id) })
        }

        backend.route("PATCH", "/api/newcomers/{id}/prayers/{prayerId}") { call ->
            val n = newcomer(call)
            val prayer = n.prayers.firstOrNull { it.id == call.param("prayerId") } ?: throw Reply.Failure(Reply.error(404, "Prayer not found"))
            call.str("status")?.let { prayer.status = it }
            Reply.ok(buildJsonObject { put("ok", true) })
        }

        // Converting a newcomer makes them a member of the church with the sign-in given.
        backend.route("POST", "/api/newcomers/{id}/convert") { call ->
            val n = newcomer(call)
            if (n.memberId != null) throw Reply.Failure(Reply.error(409, "Already a member"))
            val username = call.str("username")?.trim().orEmpty()
            if (username.isEmpty() || store.members.values.any { it.username == username }) throw Reply.Failure(Reply.error(409, "That username is taken"))
            val member = Store.Member(store.newId(), username, n.fullName, call.str("email"), store.hash(call.str("password").orEmpty()), "active", n.churchId, false, "en")
            store.members[member.id] = member
            n.memberId = member.id
            n.journeyStatus = "member"
            Reply.ok(buildJsonObject { put("id", member.id) })
        }

        // A visitor's card, filled in at the door on a member's phone: a newcomer of the church, once per name.
        backend.route("POST", "/api/newcomers/visitor-card") { call ->
            val name = call.str("fullName")?.trim().orEmpty()
            if (name.isEmpty()) throw Reply.Failure(Reply.error(400, "fullName required"))
            val church = churchOf(call)
            val known = newcomers.any { it.churchId == church && it.fullName.equals(name, ignoreCase = true) }
            if (!known) newcomers += Newcomer(store.newId(), church, name, java.time.LocalDate.now().toString(), "visitor card").also { it.phone = call.str("phone")?.trim()?.ifEmpty { null } }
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
            if (renewal.status != "due") throw Reply.Failure(Reply.error(409, "This renewal is already decided"))
            renewal.status = when (call.str("decision")) {
                "approve" -> "renewed"
                "reject" -> "lapsed"
                else -> throw Reply.Failure(Reply.error(400, "decision must be approve or reject"))
            }
            Reply.ok(buildJsonObject { put("ok", true) })
        }

        // Governance's oversight of the church's renewals in a fiscal year: the renewals held are this
        // year's (as the MPG workspace counts them); a renewed member is "confirmed", a lapsed one "inactive".
        backend.route("GET", "/api/governance/membership-renewals") { call ->
            if (!call.requireMember().isChurchAdmin) fail(403, "Leaders only")
            val church = churchOf(call)
            val year = call.query["fiscalYear"]?.toIntOrNull() ?: fail(400, "fiscalYear required")
            val held = if (year == LocalDate.now().year) renewals else emptyList()
            Reply.ok(buildJsonObject {
                put("fiscalYear", year); put("cycleStart", "$year-01-01"); put("cycleEnd", "$year-12-31")
                put("rows", JsonArray(held.mapNotNull { r -> store.members[r.memberId]?.takeIf { it.churchId == church }?.let { r to it } }.map { (r, m) ->
                    buildJsonObject {
                        put("memberName", m.name)
                        put("status", when (r.status) { "renewed" -> "confirmed"; "lapsed" -> "inactive"; else -> r.status })
                    }
                }))
            })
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

    /** Water baptism: leaders open classes and move applications on; members apply to an open class (once) and may withdraw while it is not done. */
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

        // Leaders move an application on: class attended, approved, baptised (or rejected).
        backend.route("PATCH", "/api/baptism/applications") { call ->
            if (!call.requireMember().isChurchAdmin) throw Reply.Failure(Reply.error(403, "Leaders only"))
            val church = churchOf(call)
            val a = applications.firstOrNull { a -> a.id == call.str("applicationId") && classes.any { it.id == a.classId && it.churchId == church } }
                ?: throw Reply.Failure(Reply.error(404, "Application not found"))
            val status = call.str("status")
            if (status !in setOf("class_attended", "approved", "baptized", "rejected")) throw Reply.Failure(Reply.error(400, "Unknown status"))
            if (a.status !in active) throw Reply.Failure(Reply.error(409, "This application is closed"))
            a.status = status!!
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

    /** Joining a group: the church's joinable units and the member's requests; a request also reaches the leaders' list of join requests. */
    private fun registerJoinRequests(backend: StubBackend, state: State) {
        backend.route("GET", "/api/join-requests/options") { call ->
            val member = call.requireMember()
            val church = churchOf(call)
            val decisions = ManagementRoutes.data(backend).joinRequests.associate { it.id to it.decision }
            Reply.ok(buildJsonObject {
                put("joinableUnits", JsonArray(state.joinableUnits.filter { it.churchId == church }.map {
                    buildJsonObject { put("id", it.id); put("name", it.name); put("unitType", it.unitType); put("unitTypeLabel", it.unitTypeLabel) }
                }))
                put("requests", JsonArray(state.joinRequests.filter { it.memberId == member.id }.mapNotNull { r ->
                    state.joinableUnits.firstOrNull { it.id == r.unitId }?.let { unit ->
                        buildJsonObject {
                            put("id", r.id); put("organizationUnitId", unit.id); put("unitName", unit.name); put("note", r.note)
                            put("status", decisions[r.id] ?: "pending"); put("createdAt", r.createdAt)
                        }
                    }
                }))
            })
        }

        backend.route("POST", "/api/join-requests") { call ->
            val member = call.requireMember()
            val unit = state.joinableUnits.firstOrNull { it.id == call.str("organizationUnitId") && it.churchId == churchOf(call) }
                ?: throw Reply.Failure(Reply.error(404, "Group not found"))
            val decisions = ManagementRoutes.data(backend).joinRequests.associate { it.id to it.decision }
            if (state.joinRequests.any { it.memberId == member.id && it.unitId == unit.id && decisions[it.id] == null }) {
                throw Reply.Failure(Reply.error(409, "You already asked to join this group"))
            }
            val r = MemberJoinRequest(backend.store.newId(), member.id, unit.id, call.str("note"), Instant.now().toString())
            state.joinRequests += r
            ManagementRoutes.data(backend).joinRequests += ManagementRoutes.JoinRequest(r.id, member.name, unit.name, unit.churchId, r.note, r.createdAt, r.memberId)
            Reply.ok(buildJsonObject { put("ok", true); put("id", r.id) })
        }
    }

    /**
     * The membership report for leaders, counted from the church's members, households, care requests and newcomers; and each
     * member's own journey: their approval, and the milestones (approved, in a household, baptized) the church's records show.
     */
    private fun registerMembershipReport(backend: StubBackend, state: State) {
        backend.route("GET", "/api/reports/membership") { call ->
            if (!call.requireMember().isChurchAdmin) throw Reply.Failure(Reply.error(403, "Leaders only"))
            val church = churchOf(call)
            val members = backend.store.members.values.filter { it.churchId == church }
            val newcomers = state.newcomers.filter { it.churchId == church }
            Reply.ok(buildJsonObject {
                put("stats", buildJsonObject {
                    put("activeMembers", members.count { it.status == "active" })
                    put("pendingMembers", members.count { it.status == "pending" })
                    // The approvals waiting on a leader's decision (GET /api/membership-approvals lists them).
                    put("ready_for_review", members.count { it.status == "pending" })
                    put("rejected", members.count { it.status == "rejected" })
                    put("totalMemberships", members.size)
                    put("households", state.households.count { it.churchId == church })
                    put("openCare", state.careRequests.count { it.churchId == church && it.status == "open" })
                })
                put("journeyCounts", buildJsonObject { newcomers.groupingBy { it.journeyStatus }.eachCount().forEach { (status, n) -> put(status, n) } })
                put("recentNewcomers", JsonArray(newcomers.takeLast(5).reversed().map {
                    buildJsonObject { put("id", it.id); put("fullName", it.fullName); put("journeyStatus", it.journeyStatus); put("firstVisitDate", it.firstVisitDate) }
                }))
            })
        }

        backend.route("GET", "/api/membership-journey") { call ->
            val member = call.requireMember()
            val done = mapOf(
                "approved" to (member.status == "active"),
                "household" to state.households.any { member.id in it.members },
                "baptized" to state.baptismApplications.any { it.memberId == member.id && it.status == "baptized" },
            )
            Reply.ok(buildJsonObject {
                put("journey", buildJsonObject {
                    put("approvalStatusLabel", member.status.replaceFirstChar { it.uppercase() })
                    put("milestones", JsonArray(done.map { (id, reached) ->
                        buildJsonObject { put("id", id); put("label", id.replaceFirstChar { it.uppercase() }); put("done", reached) }
                    }))
                })
            })
        }
    }

    /**
     * Households: church admins see and manage every household of the church and invite members into one; a member sees
     * their own household and the invitations addressed to them, which they accept (joining with the invited role) or decline.
     * Admins also edit a household (name, address, notes), change a member's role, take a member out, and delete the household.
     */
    private fun registerHouseholds(backend: StubBackend, households: MutableList<Household>, invitations: MutableList<HouseholdInvitation>) {
        val store = backend.store

        fun household(call: Call): Household {
            val member = call.requireMember()
            return households.firstOrNull { it.id == call.param("id") && it.churchId == churchOf(call) && (member.isChurchAdmin || member.id in it.members) }
                ?: throw Reply.Failure(Reply.error(404, "Household not found"))
        }

        fun membersJson(h: Household) = JsonArray(h.members.map { (id, role) ->
            buildJsonObject { put("id", "${h.id}:$id"); put("memberId", id); put("name", store.members[id]?.name ?: ""); put("role", role) }
        })

        backend.route("GET", "/api/households/mine") { call ->
            val member = call.requireMember()
            val h = households.firstOrNull { member.id in it.members && it.churchId == churchOf(call) }
            Reply.ok(buildJsonObject {
                put("household", h?.let { buildJsonObject { put("id", it.id); put("name", it.name); put("members", JsonArray(emptyList())) } } ?: JsonNull)
            })
        }

        backend.route("GET", "/api/households/invitations") { call ->
            val member = call.requireMember()
            Reply.ok(buildJsonObject {
                put("invitations", JsonArray(invitations.filter { it.memberId == member.id && it.status == "pending" }.map { i ->
                    buildJsonObject {
                        put("id", i.id); put("householdId", i.householdId); put("householdName", households.firstOrNull { it.id == i.householdId }?.name ?: "")
                        put("role", i.role); put("invitedByName", store.members[i.invitedBy]?.name ?: ""); put("createdAt", i.createdAt)
                    }
                }))
            })
        }

        backend.route("POST", "/api/households/invitations/{id}") { call ->
            val member = call.requireMember()
            val i = invitations.firstOrNull { it.id == call.param("id") && it.memberId == member.id && it.status == "pending" }
                ?: throw Reply.Failure(Reply.error(404, "Invitation not found"))
            when (call.str("action")) {
                "accept" -> { i.status = "accepted"; households.first { it.id == i.householdId }.members[member.id] = i.role }
                "decline" -> i.status = "declined"
                else -> throw Reply.Failure(Reply.error(400, "action must be accept or decline"))
            }
            Reply.ok(buildJsonObject { put("ok", true) })
        }

        backend.route("GET", "/api/households") { call ->
            if (!call.requireMember().isChurchAdmin) throw Reply.Failure(Reply.error(403, "Leaders only"))
            Reply.ok(buildJsonObject {
                put("households", JsonArray(households.filter { it.churchId == churchOf(call) }.map {
                    buildJsonObject { put("id", it.id); put("name", it.name); put("memberCount", it.members.size) }
                }))
                put("canManageAll", true)
            })
        }

        fun detail(h: Household, call: Call): Reply {
            val admin = call.requireMember().isChurchAdmin
            return Reply.ok(buildJsonObject {
                put("household", buildJsonObject {
                    put("id", h.id); put("name", h.name); put("homeAddress", h.homeAddress); put("notes", h.notes); put("members", membersJson(h))
                })
                put("canManageAll", admin); put("canManageMembers", admin)
            })
        }

        fun managed(call: Call): Household {
            if (!call.requireMember().isChurchAdmin) throw Reply.Failure(Reply.error(403, "Leaders only"))
            return household(call)
        }

        backend.route("GET", "/api/households/{id}") { call -> detail(household(call), call) }

        // Fields left out of the body stay as they are; a null clears the address or notes.
        backend.route("PATCH", "/api/households/{id}") { call ->
            val h = managed(call)
            val name = call.str("name")?.trim()
            if (name != null) h.name = name.ifEmpty { throw Reply.Failure(Reply.error(400, "name required")) }
            if ("homeAddress" in call.body) h.homeAddress = call.str("homeAddress")
            if ("notes" in call.body) h.notes = call.str("notes")
            detail(h, call)
        }

        backend.route("DELETE", "/api/households/{id}") { call ->
            val h = managed(call)
            households.remove(h)
            invitations.removeAll { it.householdId == h.id }
            Reply.ok(buildJsonObject { put("ok", true) })
        }

        fun memberOf(h: Household, call: Call): String =
            call.param("memberId").takeIf { it in h.members } ?: throw Reply.Failure(Reply.error(404, "Not in this household"))

        backend.route("PATCH", "/api/households/{id}/members/{memberId}") { call ->
            val h = managed(call)
            val role = call.str("role")?.takeIf { it.isNotBlank() } ?: throw Reply.Failure(Reply.error(400, "role required"))
            h.members[memberOf(h, call)] = role
            Reply.ok(buildJsonObject { put("ok", true) })
        }

        backend.route("DELETE", "/api/households/{id}/members/{memberId}") { call ->
            val h = managed(call)
            h.members.remove(memberOf(h, call))
            Reply.ok(buildJsonObject { put("ok", true) })
        }

        backend.route("GET", "/api/households/{id}/invitations") { call ->
            val h = household(call)
            Reply.ok(buildJsonObject {
                put("invitations", JsonArray(invitations.filter { it.householdId == h.id && it.status == "pending" }.map {
                    buildJsonObject { put("id", it.id); put("memberId", it.memberId); put("memberName", store.members[it.memberId]?.name ?: ""); put("role", it.role); put("createdAt", it.createdAt) }
                }))
            })
        }

        backend.route("POST", "/api/households/{id}/members") { call ->
            val admin = call.requireMember()
            if (!admin.isChurchAdmin) throw Reply.Failure(Reply.error(403, "Leaders only"))
            val h = household(call)
            val memberId = call.str("memberId")?.takeIf { id -> store.members[id]?.churchId == h.churchId }
                ?: throw Reply.Failure(Reply.error(404, "Member not found"))
            if (memberId in h.members) throw Reply.Failure(Reply.error(409, "Already in this household"))
            val i = invitations.firstOrNull { it.householdId == h.id && it.memberId == memberId && it.status == "pending" }
                ?: HouseholdInvitation(store.newId(), h.id, memberId, call.str("role") ?: "member", admin.id, Instant.now().toString()).also { invitations += it }
            Reply.ok(buildJsonObject { put("ok", true); put("invited", true); put("invitationId", i.id) })
        }
    }

    /** Care requests: members send them, which tells the church's admins; they see every one (the inbox) and mark them answered. */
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
            val me = call.requireMember()
            val r = CareRequest(store.newId(), churchOf(call), me.id, call.str("kind") ?: "prayer", body,
                call.str("isPrivate") == "true", Instant.now().toString()).also { requests += it }
            // The church's active admins are told; the notification's link opens the care inbox.
            val from = if (r.isPrivate) "A member" else me.name
            store.members.values.filter { it.churchId == r.churchId && it.isChurchAdmin && it.status == "active" }.forEach {
                InboxRoutes.notify(backend, it.id, "Care request", "$from sent a ${r.kind} request", "care", "care_requests", r.id, "/modules/membership?section=care-inbox")
            }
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
                            put("location", it.location); put("endDate", it.endDate); put("summary", it.summary); put("goalNotes", it.goalNotes)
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
            val c = Campaign(
                store.newId(), churchOf(call), title, call.str("campaignType"), call.str("startDate"),
                call.str("location"), call.str("endDate"), call.str("summary"), call.str("goalNotes"),
            )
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
