/*
 * Stand-in for the management endpoints of the app's REST backend (see StubBackend.kt):
 * announcements, meetings (created, deleted) with their agenda (a department's template applied), decisions, actions, attendance and minutes (drafted
 * from a transcript, submitted, accepted or returned, approved), join requests, member logins, treasurer delegations, approval-flow
 * steps and the members who may approve, AGMs (with their reports and elections) and ending an assignment, annual planning cycles (submission board, reminders, moving a cycle on, budget review, the
 * master budget's steps, the planning letter), church assets (register, view, archive, restore),
 * governance (for leaders), leadership tasks (the meetings' action items), directory (the seat holders) and records (development,
 * mentorship, reviews, succession: seeded, as the web office keeps them), the assets' renewals needing attention and disposal settings, and the
 * MPG (council) workspace with the membership renewals it records (the renewals the membership stand-in,
 * CongregationRoutes, holds). It keeps what the app sends in memory and computes its answers from that; it is not
 * the real server. Join requests, eligible treasurer delegates and assignments come into being
 * through other modules, and so do the MPG's seats, so a test adds them with the seed functions.
 */
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.time.Instant

object ManagementRoutes {
    class Announcement(val id: String, var title: String, var body: String, var status: String, val createdByName: String, val unitId: String?, val churchId: String? = null) {
        var expiresOn: String? = null
        var pinnedAt: String? = null
        var channels: List<String> = emptyList()
    }
    /** A meeting of [churchId]'s (null: a seeded one, of the stand-in's first church). */
    class Meeting(val id: String, val title: String, val scheduledAt: String, val location: String?, val unitId: String?, val churchId: String? = null) {
        val agenda = mutableListOf<Pair<String, JsonObject>>()
        val decisions = mutableListOf<Pair<String, String>>()
        val actions = mutableListOf<Triple<String, String, String>>()
        var attendance = mapOf<String, String>()
        var minutesStatus: String? = null
        var returnReason: String? = null
        /** The minutes' body as last drafted from [transcript], and the members who approved the minutes. */
        var minutesBody: JsonObject? = null
        var transcript: String? = null
        val approvedBy = mutableSetOf<String>()
    }
    class JoinRequest(val id: String, val memberName: String, val unitName: String, val churchId: String? = null, val note: String? = null, val createdAt: String? = null, val memberId: String? = null) {
        var decision: String? = null
    }
    class Delegation(val id: String, val delegateMemberId: String, val startAt: String, val endAt: String, val reason: String) {
        var status = "active"
    }
    class Step(val id: String, val flowType: String, var stepOrder: Int, var fields: JsonObject)
    class CalendarEvent(val id: String, val title: String, val startAt: String, val location: String?) {
        var removed = false
    }
    class Assignment(val id: String, val memberId: String, val positionId: String) {
        var status = "active"
        var endDate: String? = null
    }

    class Asset(val id: String, val assetCode: String, val createdByName: String, var fields: JsonObject) {
        var archivedAt: String? = null
        var archiveReason: String? = null
        val logs = mutableListOf<AssetLog>()
        val renewals = mutableListOf<AssetRenewal>()
        /** The latest disposal request, and the asset's history of disposal events (newest first). */
        var disposal: AssetDisposal? = null
        val history = mutableListOf<JsonObject>()
        /** Its photos and receipts. */
        val attachments = mutableListOf<FinanceScreensRoutes.Attachment>()
    }
    /** A request to dispose of an asset (sell, scrap, donate, lost), pending until the council decides it. */
    class AssetDisposal(val id: String, val assetId: String, val type: String, val expectedPriceCents: Long?, val requestedByName: String, val createdAt: String) {
        var status = "pending"
        var rejectionReason: String? = null
        var decidedByName: String? = null
    }
    /** A maintenance log of an asset: its type, date, title, cost in cents, notes and receipt files (their names, types and bytes). */
    class AssetLog(val id: String, var kind: String, var occurredOn: String, var title: String, var costCents: Long?, var note: String?) {
        var archiveReason: String? = null
        val files = mutableListOf<FinanceScreensRoutes.Attachment>()
    }
    /** A renewal (road tax, insurance, licence ...): when it is due, how often it repeats, and each time it was done. */
    class AssetRenewal(val id: String, var kind: String, var label: String?, var dueDate: String, var leadDays: Int, var repeatMonths: Int?, var note: String?) {
        var status = "active"
        var archiveReason: String? = null
        val history = mutableListOf<JsonObject>()
    }

    /** A department's budget in a planning cycle: its unit, name and status (null: not started). */
    class CycleDepartment(val unitId: String, val budgetId: String, val name: String, var status: String?) {
        var remindedOn: String? = null
        var returnReason: String? = null
        /** The board's bucket for the status. */
        val bucket get() = when (status) {
            null -> "NOT_STARTED"
            "RETURNED_FOR_REVISION" -> "RETURNED"
            "DRAFT", "DEPARTMENT_REVIEW" -> "DRAFT"
            else -> status!!
        }
    }
    class Cycle(val id: String, val planningYear: Int, var status: String) {
        val departments = mutableListOf<CycleDepartment>()
        var master: MasterBudget? = null
        /** The church's finance codes for the cycle's year (code to name); with none, any code is taken. */
        val financeCodes = mutableMapOf<String, String>()
        /** The planning letter: its text as last saved (null: the drafted text), when saved and published. */
        var letterText: String? = null
        var letterUpdatedAt: String? = null
        var publishedAt: String? = null
        var publishedByName: String? = null
    }
    /** The church's master budget of a cycle: compiled from the accepted department budgets, signed, activated. */
    class MasterBudget(val id: String, val budgetYear: Int) {
        var status = "DRAFT"
        var revision = 0
        var compiledFrom = 0
        val signedBy = mutableMapOf<String, String>()
        /** The council meeting's decision that adopts it. */
        var majlisDecisionId: String? = null
        /** Its lines, copied from the accepted departments' budgets when compiled: unit and fields, code and takwim item set here. */
        val lines = mutableListOf<Triple<String, String, JsonObject>>()
    }

    /** The management data of one running stand-in. */
    class Data {
        val announcements = mutableListOf<Announcement>()
        val meetings = mutableListOf<Meeting>()
        val joinRequests = mutableListOf<JoinRequest>()
        val delegations = mutableListOf<Delegation>()
        /** Members a treasurer may delegate to: id to (name, unit). */
        val eligibleLeads = mutableMapOf<String, Pair<String, String>>()
        val steps = mutableListOf<Step>()
        val assignments = mutableListOf<Assignment>()
        val agms = mutableListOf<JsonObject>()
        val events = mutableListOf<CalendarEvent>()
        /** Member logins created here: the sent payloads, by new member id. */
        val createdAccounts = mutableMapOf<String, JsonObject>()
        val assets = mutableListOf<Asset>()
        val cycles = mutableListOf<Cycle>()
        /** The MPG's seats ("pengerusi", "setiausaha" ...), by member id. */
        val mpgSeats = mutableMapOf<String, MutableList<String>>()
        /** The church invitations made, oldest first; a church's last is the one in force. */
        val invites = mutableListOf<Invite>()
        /** The church's audit trail, oldest first: what was done, in which area, by whom and when. */
        val audit = mutableListOf<AuditEntry>()
        /** The church's contact e-mail and phone, by church id. */
        val contacts = mutableMapOf<String, Pair<String, String>>()
        /** The church's identity as last saved, and its yearly themes by year (fields as sent, with "isActive"). */
        var identity: JsonObject = JsonObject(emptyMap())
        val themes = sortedMapOf<Int, JsonObject>()
        val documents = mutableListOf<Document>()
        val activities = mutableListOf<Activity>()
        val attendanceSessions = mutableListOf<AttendanceSession>()
        /** Development items, mentorship pairs, reviews and succession roles (the web office records them), by part: church id and fields. */
        val leadership = mutableMapOf<String, MutableList<Pair<String?, JsonObject>>>()
        /** The asset disposal settings as last saved, by church id: the reviewing unit and the threshold in cents. */
        val disposalSettings = mutableMapOf<String?, Pair<String?, Long>>()
        /** The Sunday service's attendance settings (auto-open, title, check-in window) as last saved, by church id. */
        val sundaySettings = mutableMapOf<String?, JsonObject>()
    }
    class AuditEntry(val id: String, val area: String, val action: String, val actorName: String, val createdAt: String)
    /** A governing document (constitution, policy ...) and its uploaded versions, oldest first. */
    class Document(val id: String, val title: String, val category: String, val summary: String?) {
        val versions = mutableListOf<DocumentVersion>()
    }
    /** An uploaded version: pending until a leader approves or rejects it; the newest approved one is in force. */
    class DocumentVersion(val id: String, val versionLabel: String, val changeNote: String?, val fileName: String, val bytes: ByteArray, val uploadedByName: String, val contentType: String? = null) {
        var status = "pending_approval"
        var rejectReason: String? = null
    }
    /** An executive activity a department asks the board to approve. */
    class Activity(val id: String, val title: String, val unitName: String, val createdByName: String, val budgetEstimate: Double?) {
        var status = "pending"
    }
    /** A leadership meeting's attendance: each expected leader's status (present, apology, absent), by member id. */
    class AttendanceSession(val id: String, val title: String, val startsAt: String, val records: Map<String, String>)
    class Invite(val code: String, val url: String, val expiresAt: String, val churchId: String?)

    private val dataOf = java.util.WeakHashMap<StubBackend, Data>()
    private val registered = java.util.Collections.newSetFromMap(java.util.WeakHashMap<StubBackend, Boolean>())

    fun data(backend: StubBackend): Data = dataOf.getOrPut(backend) { Data() }

    /** A join request to [churchId]'s leaders (by default the stand-in's first church). */
    fun seedJoinRequest(backend: StubBackend, memberName: String, unitName: String, churchId: String? = backend.store.churches.keys.firstOrNull()): JoinRequest =
        JoinRequest(backend.store.newId(), memberName, unitName, churchId).also { data(backend).joinRequests += it }

    /** The church's published announcements that have not expired, newest first. */
    fun currentAnnouncements(backend: StubBackend, churchId: String?): List<Announcement> {
        val today = java.time.LocalDate.now().toString()
        return data(backend).announcements.filter { it.churchId == churchId && it.status == "published" && (it.expiresOn ?: today) >= today }.reversed()
    }

    /** The church whose invitation in force, unexpired, has the code [code] (or the scanned invite link ending in it), or null. */
    fun invitedChurch(backend: StubBackend, code: String?): String? {
        val key = code?.trim()?.substringAfterLast('/') ?: return null
        return data(backend).invites.associateBy { it.churchId }.values.firstOrNull { it.code.equals(key, true) && it.expiresAt >= java.time.LocalDate.now().toString() }?.churchId
    }

    fun seedEvent(backend: StubBackend, title: String, startAt: String, location: String? = null): CalendarEvent =
        CalendarEvent(backend.store.newId(), title, startAt, location).also { data(backend).events += it }

    /** A planning cycle with its departments (name to budget status; a ministry unit of that name lends its id); cycles are opened by the church office, not this app. */
    fun seedCycle(backend: StubBackend, planningYear: Int, status: String, departments: Map<String, String?>): Cycle =
        Cycle(backend.store.newId(), planningYear, status).also { cycle ->
            val units = MinistryRoutes.data(backend).units
            departments.forEach { (name, budget) -> cycle.departments += CycleDepartment(units.firstOrNull { it.name == name }?.id ?: backend.store.newId(), backend.store.newId(), name, budget) }
            data(backend).cycles += cycle
        }

    fun seedAssignment(backend: StubBackend, memberId: String, positionId: String): Assignment =
        Assignment(backend.store.newId(), memberId, positionId).also { data(backend).assignments += it }

    /** An audit entry of another module's change (finance, ministry ...); the management routes record their own. */
    fun seedAudit(backend: StubBackend, area: String, action: String, actorName: String): AuditEntry =
        AuditEntry(backend.store.newId(), area, action, actorName, auditTime(data(backend))).also { data(backend).audit += it }

    /** Now, or a millisecond after the last entry, so that entries keep their order and a page cursor splits no two. */
    private fun auditTime(data: Data): String {
        val last = data.audit.lastOrNull()?.let { Instant.parse(it.createdAt).toEpochMilli() } ?: 0L
        return Instant.ofEpochMilli(maxOf(System.currentTimeMillis(), last + 1)).toString()
    }

    /** Documents, activities and leadership sessions come from the web office and other modules. */
    fun seedDocument(backend: StubBackend, title: String, category: String, summary: String?): Document =
        Document(backend.store.newId(), title, category, summary).also { data(backend).documents += it }

    fun seedActivity(backend: StubBackend, title: String, unitName: String, createdByName: String, budgetEstimate: Double?): Activity =
        Activity(backend.store.newId(), title, unitName, createdByName, budgetEstimate).also { data(backend).activities += it }

    fun seedAttendanceSession(backend: StubBackend, title: String, startsAt: String, records: Map<String, String>): AttendanceSession =
        AttendanceSession(backend.store.newId(), title, startsAt, records).also { data(backend).attendanceSessions += it }

    /** A leadership record of [part] ("development", "mentorship", "reviews", "succession"), with the fields the app reads. */
    fun seedLeadership(backend: StubBackend, part: String, fields: JsonObject, churchId: String? = backend.store.churches.keys.firstOrNull()) {
        data(backend).leadership.getOrPut(part) { mutableListOf() } += churchId to fields
    }

    fun seedMpgSeat(backend: StubBackend, memberId: String, seat: String) {
        data(backend).mpgSeats.getOrPut(memberId) { mutableListOf() } += seat
    }

    /** A budget line's finance code and takwim item checked against its cycle's: the error to answer, or null. */
    fun codeError(backend: StubBackend, c: Cycle, body: JsonObject): Reply? {
        val code = str(body, "budgetCode")
        if (code.isNullOrBlank() || (c.financeCodes.isNotEmpty() && code !in c.financeCodes)) return Reply.error(400, "Choose one of the cycle's finance codes")
        val item = str(body, "takwimItemId") ?: return null
        return if (MinistryRoutes.data(backend).takwim.any { it.id == item && it.cycleId == c.id }) null else Reply.error(400, "Not an item of the cycle's takwim")
    }

    /** Registers the routes once per stand-in (a second call does nothing). */
    fun register(backend: StubBackend) {
        if (!registered.add(backend)) return
        val store = backend.store
        val data = data(backend)
        fun notFound(): Nothing = throw Reply.Failure(Reply.error(404, "Not found"))
        fun admin(call: Call): Store.Member =
            call.requireMember().also { if (!it.isChurchAdmin) throw Reply.Failure(Reply.error(403, "Leaders only")) }
        fun ofChurch(m: Meeting, member: Store.Member) = (m.churchId ?: store.churches.keys.firstOrNull()) == member.churchId
        fun meeting(call: Call) = data.meetings.firstOrNull { it.id == call.param("id") && ofChurch(it, call.requireMember()) } ?: notFound()
        // A unit's members and leaders are the active seats the ministry stand-in holds in it.
        fun seats(u: MinistryRoutes.Unit) = MinistryRoutes.data(backend).seats.filter { it.unitId == u.id && it.status == "active" }
        fun seatJson(u: MinistryRoutes.Unit, seat: MinistryRoutes.Seat, idKey: String) = buildJsonObject {
            put(idKey, seat.id); put("memberId", seat.memberId); put("memberName", store.members[seat.memberId]?.name ?: "")
            put("positionId", seat.positionId); put("positionName", MinistryRoutes.positions(u).first { it.first == seat.positionId }.second)
            put("isPrimaryLeader", seat.positionId.endsWith(":lead"))
        }
        fun audit(member: Store.Member, area: String, action: String) {
            data.audit += AuditEntry(store.newId(), area, action, member.name, auditTime(data))
        }

        // Announcements: a PATCH changes only the fields it sends with a value.
        backend.route("GET", "/api/communications/announcements") { call ->
            val member = call.requireMember()
            val current = currentAnnouncements(backend, member.churchId)
            Reply.ok(buildJsonObject {
                putJsonArray("announcements") {
                    data.announcements.filter { it in current || (member.isChurchAdmin && it.churchId == member.churchId && it.status != "published") }.forEach { a ->
                        add(buildJsonObject {
                            put("id", a.id); put("title", a.title); put("body", a.body); put("status", a.status)
                            put("createdByName", a.createdByName); put("expiresAt", a.expiresOn); put("pinnedAt", a.pinnedAt)
                            put("organizationUnitId", a.unitId)
                        })
                    }
                }
                put("canManage", member.isChurchAdmin)
            })
        }
        backend.route("POST", "/api/communications/announcements") { call ->
            val member = admin(call)
            val title = call.str("title").orEmpty()
            if (title.isBlank()) return@route Reply.error(400, "A title is required")
            val a = Announcement(store.newId(), title, call.str("body").orEmpty(), call.str("status") ?: "draft", member.name, call.str("organizationUnitId"), member.churchId)
            a.expiresOn = call.str("expiresOn")
            a.channels = (call.body["channels"] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.content }.orEmpty()
            data.announcements += a
            audit(member, "other", "announcement.created")
            ok(a.id)
        }
        backend.route("PATCH", "/api/communications/announcements/{id}") { call ->
            admin(call)
            val a = data.announcements.firstOrNull { it.id == call.param("id") } ?: notFound()
            call.str("title")?.let { a.title = it }
            call.str("body")?.let { a.body = it }
            call.str("status")?.let { a.status = it }
            call.str("expiresOn")?.let { a.expiresOn = it }
            (call.body["pinned"] as? JsonPrimitive)?.booleanOrNull?.let { a.pinnedAt = if (it) Instant.now().toString() else null }
            ok()
        }

        // Meetings and what is recorded in them.
        fun meetingJson(m: Meeting) = buildJsonObject {
            put("id", m.id); put("title", m.title); put("scheduledAt", m.scheduledAt); put("location", m.location)
            put("organizationUnitId", m.unitId); put("agendaItemCount", m.agenda.size); put("minutesStatus", m.minutesStatus)
        }
        backend.route("GET", "/api/meetings") { call ->
            val member = call.requireMember()
            Reply.ok(buildJsonObject {
                putJsonArray("meetings") { data.meetings.filter { ofChurch(it, member) }.sortedBy { it.scheduledAt }.forEach { add(meetingJson(it)) } }
                put("canCreate", member.isChurchAdmin)
            })
        }
        backend.route("POST", "/api/meetings") { call ->
            val member = admin(call)
            val title = call.str("title")
            val at = call.str("scheduledAt")
            if (title.isNullOrBlank() || at.isNullOrBlank()) return@route Reply.error(400, "Title and date are required")
            val m = Meeting(store.newId(), title, at, call.str("location"), call.str("organizationUnitId"), member.churchId)
            data.meetings += m
            ok(m.id)
        }
        backend.route("DELETE", "/api/meetings/{id}") { call ->
            admin(call)
            val m = meeting(call)
            data.meetings -= m
            ok(m.id)
        }
        fun minutesJson(m: Meeting, status: String) = buildJsonObject {
            put("id", "minutes-" + m.id); put("status", status); put("transcript", m.transcript)
            m.minutesBody?.let { put("body", it) }
        }
        backend.route("GET", "/api/meetings/{id}") { call ->
            val member = call.requireMember()
            val m = meeting(call)
            Reply.ok(buildJsonObject {
                put("meeting", meetingJson(m))
                putJsonArray("agenda") {
                    m.agenda.forEachIndexed { i, (id, fields) ->
                        add(buildJsonObject { put("id", id); put("itemOrder", i + 1); put("title", str(fields, "title")); put("presenterName", str(fields, "presenterName")) })
                    }
                }
                putJsonArray("decisions") {
                    m.decisions.forEachIndexed { i, (id, text) -> add(buildJsonObject { put("id", id); put("decisionNumber", i + 1); put("text", text) }) }
                }
                putJsonArray("actions") {
                    m.actions.forEach { (id, text, status) -> add(buildJsonObject { put("id", id); put("description", text); put("status", status) }) }
                }
                putJsonArray("attendance") {
                    m.attendance.forEach { (memberId, status) ->
                        add(buildJsonObject { put("memberId", memberId); put("memberName", store.members[memberId]?.name ?: ""); put("status", status) })
                    }
                }
                // Who is expected: the seat holders of the meeting's unit, or the church's members where it has none.
                putJsonArray("unitMembers") {
                    val unit = m.unitId?.let { id -> MinistryRoutes.data(backend).units.firstOrNull { it.id == id } }
                    if (unit != null) seats(unit).forEach { add(seatJson(unit, it, "assignmentId")) }
                    else store.members.values.filter { it.churchId == member.churchId && it.status == "active" }.sortedBy { it.name }.forEach {
                        add(buildJsonObject { put("memberId", it.id); put("memberName", it.name) })
                    }
                }
                m.minutesStatus?.let { put("minutes", minutesJson(m, it)) }
                putJsonObject("can") { put("manage", member.isChurchAdmin) }
            })
        }
        backend.route("POST", "/api/meetings/{id}/agenda") { call ->
            admin(call)
            val m = meeting(call)
            if (call.str("title").isNullOrBlank()) return@route Reply.error(400, "A title is required")
            m.agenda += store.newId() to call.body
            ok()
        }
        backend.route("POST", "/api/meetings/{id}/decisions") { call ->
            admin(call)
            val text = call.str("text")
            if (text.isNullOrBlank()) return@route Reply.error(400, "The decision is empty")
            meeting(call).decisions += store.newId() to text
            ok()
        }
        backend.route("POST", "/api/meetings/{id}/actions") { call ->
            admin(call)
            meeting(call).actions += Triple(store.newId(), call.str("description").orEmpty(), "pending")
            ok()
        }
        backend.route("PATCH", "/api/meetings/{id}/actions/{actionId}") { call ->
            admin(call)
            val m = meeting(call)
            val i = m.actions.indexOfFirst { it.first == call.param("actionId") }.takeIf { it >= 0 } ?: notFound()
            m.actions[i] = m.actions[i].copy(third = call.str("status") ?: m.actions[i].third)
            ok()
        }
        backend.route("PUT", "/api/meetings/{id}/attendance") { call ->
            admin(call)
            meeting(call).attendance = (call.body["entries"] as? JsonArray).orEmpty().filterIsInstance<JsonObject>()
                .associate { str(it, "memberId").orEmpty() to str(it, "status").orEmpty() }
            ok()
        }
        backend.route("POST", "/api/meetings/{id}/minutes/submit") { call ->
            admin(call)
            val m = meeting(call)
            if (m.minutesStatus != null && m.minutesStatus != "draft") return@route Reply.error(409, "The minutes were already submitted")
            m.minutesStatus = "pending_tabling"
            ok()
        }
        // Tabled minutes are accepted on a proposer and a seconder, or returned to draft with a reason.
        fun tabled(call: Call): Meeting = meeting(call).also {
            admin(call)
            if (it.minutesStatus != "pending_tabling") throw Reply.Failure(Reply.error(409, "The minutes are not awaiting tabling"))
        }
        backend.route("POST", "/api/meetings/{id}/minutes/accept") { call ->
            val m = tabled(call)
            if (call.str("minutesId") != "minutes-" + m.id) notFound()
            val proposer = call.str("proposerMemberId") ?: return@route Reply.error(400, "A proposer is required")
            if (proposer == call.str("seconderMemberId")) return@route Reply.error(400, "The seconder must be someone else")
            m.minutesStatus = "accepted"
            ok()
        }
        backend.route("POST", "/api/meetings/{id}/minutes/return") { call ->
            val m = tabled(call)
            m.returnReason = call.str("reason")?.takeIf { it.isNotBlank() } ?: return@route Reply.error(400, "A reason is required")
            m.minutesStatus = "draft"
            ok()
        }
        // The agenda template is the meeting's department's programme (aturcara) template, which the ministry
        // stand-in keeps: its active rows join the agenda in order, each item (perkara) with who leads it (pic).
        backend.route("POST", "/api/meetings/{id}/agenda/apply-template") { call ->
            admin(call)
            val m = meeting(call)
            val rows = MinistryRoutes.data(backend).templates[(m.unitId ?: "") to "aturcara"].orEmpty().filter { it.status == "active" }.sortedBy { it.sortOrder }
            if (rows.isEmpty()) return@route Reply.error(409, "The meeting's department has no agenda template")
            rows.forEach { m.agenda += store.newId() to buildJsonObject { put("title", str(it.fields, "perkara")); put("presenterName", str(it.fields, "pic")) } }
            ok()
        }
        // A leader's approval of the minutes, kept once per member.
        backend.route("POST", "/api/meetings/{id}/minutes/i-approve") { call ->
            val member = admin(call)
            val m = meeting(call)
            if (m.minutesStatus == null) return@route Reply.error(409, "There are no minutes to approve")
            m.approvedBy += member.id
            ok()
        }
        // Draft minutes from a transcript: each agenda item gets the transcript's lines that name it, beside the
        // attendance, decisions and action items recorded in the meeting.
        backend.route("POST", "/api/meetings/{id}/minutes/generate-from-transcript") { call ->
            admin(call)
            val m = meeting(call)
            val lines = call.str("transcript").orEmpty().lines().map { it.trim() }.filter { it.isNotEmpty() }
            if (lines.isEmpty()) return@route Reply.error(400, "A transcript is required")
            if (m.minutesStatus != null && m.minutesStatus != "draft") return@route Reply.error(409, "The minutes were already submitted")
            fun names(status: String) = m.attendance.filterValues { it == status }.keys.joinToString(", ") { store.members[it]?.name ?: "" }
            m.transcript = lines.joinToString("\n")
            m.minutesBody = buildJsonObject {
                put("presentAttendance", names("present")); put("absentAttendance", names("absent"))
                putJsonArray("agendaSummaries") {
                    m.agenda.forEach { (id, fields) ->
                        val title = str(fields, "title").orEmpty()
                        add(buildJsonObject { put("agendaItemId", id); put("title", title); put("content", lines.filter { it.contains(title, ignoreCase = true) }.joinToString("\n")) })
                    }
                }
                put("decisionsSummary", m.decisions.joinToString("\n") { it.second })
                put("actionItemsSummary", m.actions.joinToString("\n") { it.second })
            }
            m.minutesStatus = "draft"
            Reply.ok(buildJsonObject { put("minutes", minutesJson(m, "draft")) })
        }

        // Join requests: a decision takes the request off the list.
        backend.route("GET", "/api/join-requests") { call ->
            val member = admin(call)
            Reply.ok(buildJsonObject {
                putJsonArray("requests") {
                    data.joinRequests.filter { it.decision == null && it.churchId == member.churchId }.forEach {
                        add(buildJsonObject { put("id", it.id); put("memberName", it.memberName); put("unitName", it.unitName); put("note", it.note); put("createdAt", it.createdAt) })
                    }
                }
            })
        }
        backend.route("POST", "/api/join-requests/{id}/decide") { call ->
            val member = admin(call)
            val request = data.joinRequests.firstOrNull { it.id == call.param("id") && it.churchId == member.churchId } ?: notFound()
            val decision = call.str("decision")
            if (decision !in setOf("approved", "rejected")) return@route Reply.error(400, "Unknown decision")
            if (request.decision != null) return@route Reply.error(409, "Already decided")
            // The requester is told; the notification's kind opens their Home (DeepLinkRouter.approvalKinds).
            request.memberId?.let { InboxRoutes.notify(backend, it, "Join request", "Your request to join ${request.unitName} was $decision", "join_request_$decision") }
            request.decision = decision
            ok()
        }

        // Member logins and church-admin rights.
        backend.route("POST", "/api/members") { call ->
            admin(call)
            val username = call.str("username")
            if (call.str("name").isNullOrBlank() || username.isNullOrBlank()) return@route Reply.error(400, "Name and username are required")
            if ((call.str("password")?.length ?: 0) < 8) return@route Reply.error(400, "The password needs at least 8 characters")
            if (store.memberByUsername(username) != null) return@route Reply.error(409, "This username is taken")
            val id = store.newId()
            data.createdAccounts[id] = call.body
            // The login joins the caller's church as an active member, who signs in with it.
            store.members[id] = Store.Member(id, username, call.str("name")!!.trim(), call.str("email"), store.hash(call.str("password")!!), "active", call.requireMember().churchId, false, "en")
            audit(call.requireMember(), "people", "member.created")
            ok(id)
        }
        backend.route("PATCH", "/api/members/{id}/church-admin") { call ->
            admin(call)
            val member = store.members[call.param("id")] ?: notFound()
            member.isChurchAdmin = (call.body["isChurchAdmin"] as? JsonPrimitive)?.booleanOrNull ?: return@route Reply.error(400, "isChurchAdmin is required")
            audit(call.requireMember(), "people", "member.church_admin")
            Reply.ok(buildJsonObject { put("ok", true) })
        }

        // Treasurer delegations.
        backend.route("GET", "/api/governance/treasurer-delegations") { call ->
            admin(call)
            Reply.ok(buildJsonObject {
                putJsonArray("delegations") {
                    data.delegations.forEach { d ->
                        add(buildJsonObject {
                            put("id", d.id); put("delegateMemberId", d.delegateMemberId); put("delegateName", data.eligibleLeads[d.delegateMemberId]?.first)
                            put("startAt", d.startAt); put("endAt", d.endAt); put("reason", d.reason); put("status", d.status)
                            // An active delegation is pending before its start day and expired after its end day.
                            val today = java.time.LocalDate.now().toString()
                            put("effectiveStatus", when {
                                d.status != "active" -> d.status
                                d.startAt.take(10) > today -> "pending"
                                d.endAt.isNotEmpty() && d.endAt.take(10) < today -> "expired"
                                else -> "active"
                            })
                        })
                    }
                }
            })
        }
        backend.route("GET", "/api/governance/treasurer-delegations/eligible-leads") { call ->
            admin(call)
            Reply.ok(buildJsonObject {
                putJsonArray("eligibleDepartmentLeads") {
                    data.eligibleLeads.forEach { (id, lead) -> add(buildJsonObject { put("memberId", id); put("memberName", lead.first); put("unitName", lead.second) }) }
                }
            })
        }
        backend.route("POST", "/api/governance/treasurer-delegations") { call ->
            admin(call)
            val delegate = call.str("delegateMemberId")
            if (delegate == null || delegate !in data.eligibleLeads) return@route Reply.error(400, "This member cannot stand in for the treasurer")
            if (call.body["treasurerUnavailableConfirmed"] != JsonPrimitive(true)) return@route Reply.error(400, "Confirm the treasurer is unavailable")
            val d = Delegation(store.newId(), delegate, call.str("startAt").orEmpty(), call.str("endAt").orEmpty(), call.str("reason").orEmpty())
            data.delegations += d
            ok(d.id)
        }
        backend.route("PATCH", "/api/governance/treasurer-delegations/{id}") { call ->
            admin(call)
            val d = data.delegations.firstOrNull { it.id == call.param("id") } ?: notFound()
            d.status = "revoked"
            ok()
        }

        // Approval-flow steps: the app sends snake_case fields; a "move" swaps a step with its neighbour.
        fun stepJson(s: Step) = buildJsonObject {
            put("id", s.id); put("stepOrder", s.stepOrder); put("name", str(s.fields, "name").orEmpty())
            put("positionId", str(s.fields, "position_id").orEmpty()); put("stepKind", str(s.fields, "step_kind") ?: "single")
            put("approverSource", str(s.fields, "approver_source") ?: "position"); put("conditionKind", str(s.fields, "condition_kind") ?: "always")
            put("approverMemberId", str(s.fields, "approver_member_id")); put("requiredApprovals", (s.fields["required_approvals"] as? JsonPrimitive)?.intOrNull)
            put("voterPositionIds", s.fields["voter_position_ids"] as? JsonArray ?: JsonArray(emptyList()))
            // The app reads the threshold back from a JSON condition config.
            str(s.fields, "condition_value")?.takeIf { it.isNotBlank() }?.let { put("conditionConfig", "{\"threshold\":$it}") }
        }
        backend.route("GET", "/api/approval-flow") { call ->
            admin(call)
            val flowType = call.query["flowType"] ?: "claims"
            Reply.ok(buildJsonObject { putJsonArray("steps") { data.steps.filter { it.flowType == flowType }.sortedBy { it.stepOrder }.forEach { add(stepJson(it)) } } })
        }
        backend.route("POST", "/api/approval-flow") { call ->
            admin(call)
            if (str(call.body, "name").isNullOrBlank()) return@route Reply.error(400, "A step needs a name")
            val s = Step(store.newId(), str(call.body, "flow_type") ?: "claims", (call.body["step_order"] as? JsonPrimitive)?.intOrNull ?: 1, call.body)
            data.steps += s
            Reply.ok(buildJsonObject { put("id", s.id) })
        }
        backend.route("PATCH", "/api/approval-flow/{id}") { call ->
            admin(call)
            val s = data.steps.firstOrNull { it.id == call.param("id") } ?: notFound()
            when (val move = call.str("move")) {
                null -> s.fields = JsonObject(s.fields + call.body)
                "up", "down" -> {
                    val flow = data.steps.filter { it.flowType == s.flowType }.sortedBy { it.stepOrder }
                    val other = flow.getOrNull(flow.indexOf(s) + if (move == "up") -1 else 1)
                        ?: return@route Reply.error(400, "The step cannot move $move")
                    other.stepOrder = s.stepOrder.also { s.stepOrder = other.stepOrder }
                }
                else -> return@route Reply.error(400, "Unknown move")
            }
            Reply.ok(buildJsonObject { put("ok", true) })
        }
        backend.route("DELETE", "/api/approval-flow/{id}") { call ->
            admin(call)
            if (!data.steps.removeIf { it.id == call.param("id") }) notFound()
            Reply.ok(buildJsonObject { put("ok", true) })
        }

        // AGMs: one per year.
        backend.route("GET", "/api/governance/agm") { call ->
            val member = call.requireMember()
            Reply.ok(buildJsonObject { put("agms", JsonArray(data.agms)); put("canManage", member.isChurchAdmin) })
        }
        backend.route("POST", "/api/governance/agm") { call ->
            admin(call)
            val year = (call.body["year"] as? JsonPrimitive)?.intOrNull ?: return@route Reply.error(400, "A year is required")
            if (data.agms.any { (it["year"] as JsonPrimitive).intOrNull == year }) return@route Reply.error(409, "An AGM for $year already exists", "agm_exists")
            val agm = buildJsonObject {
                put("id", (data.agms.size + 1).toString()); put("year", year); put("title", str(call.body, "title") ?: "AGM $year")
                put("scheduledAt", str(call.body, "scheduledAt")); put("location", str(call.body, "location"))
            }
            data.agms += agm
            Reply.ok(agm)
        }
        // An AGM's reports and elections: the app has no route that records either, so an AGM holds
        // only those the web office filed (tests seed them under the AGM's "reports" / "elections").
        listOf("reports", "elections").forEach { part ->
            backend.route("GET", "/api/governance/agm/{id}/$part") { call ->
                call.requireMember()
                val agm = data.agms.firstOrNull { str(it, "id") == call.param("id") } ?: notFound()
                Reply.ok(buildJsonObject { put("year", agm.getValue("year")); put(part, agm[part] ?: JsonArray(emptyList())) })
            }
        }

        // Governance is for the church's leaders: its documents (with the version in force), the
        // board (the MPG's seats) and the executive activities awaiting the board's decision.
        fun current(d: Document) = d.versions.lastOrNull { it.status == "approved" }
        backend.route("GET", "/api/governance") { call ->
            val member = admin(call)
            when (call.query["view"]) {
                null -> Reply.ok(buildJsonObject {
                    putJsonArray("documents") {
                        data.documents.forEach { d ->
                            add(buildJsonObject {
                                put("id", d.id); put("title", d.title); put("category", d.category)
                                put("version", current(d)?.versionLabel)
                            })
                        }
                    }
                    put("canManage", true)
                })
                "board" -> Reply.ok(buildJsonObject {
                    putJsonObject("council") { put("id", "council-" + member.churchId); put("name", (store.churches[member.churchId]?.name ?: "Church") + " council") }
                    putJsonArray("officers") {
                        data.mpgSeats.forEach { (memberId, seats) ->
                            seats.forEach { seat ->
                                add(buildJsonObject { put("memberId", memberId); put("memberName", store.members[memberId]?.name ?: ""); put("positionName", seat) })
                            }
                        }
                    }
                })
                "approvals" -> Reply.ok(buildJsonObject {
                    putJsonArray("approvals") {
                        data.activities.filter { it.status == "pending" }.forEach { a ->
                            add(buildJsonObject {
                                put("id", a.id); put("title", a.title); put("unitName", a.unitName); put("createdByName", a.createdByName)
                                put("budgetEstimate", a.budgetEstimate); put("statusLabel", "Awaiting the board")
                            })
                        }
                    }
                })
                else -> notFound()
            }
        }
        listOf("approve" to "approved", "reject" to "rejected").forEach { (action, status) ->
            backend.route("POST", "/api/governance/activities/{id}/$action") { call ->
                val member = admin(call)
                val activity = data.activities.firstOrNull { it.id == call.param("id") } ?: notFound()
                if (activity.status != "pending") return@route Reply.error(409, "This activity was already decided")
                activity.status = status
                audit(member, "governance", "activity.$status")
                ok()
            }
        }
        fun document(id: String) = data.documents.firstOrNull { it.id == id } ?: notFound()
        fun version(call: Call) = data.documents.flatMap { it.versions }.firstOrNull { it.id == call.param("id") } ?: notFound()
        backend.route("GET", "/api/governance/documents/{id}") { call ->
            admin(call)
            val d = document(call.param("id"))
            Reply.ok(buildJsonObject {
                putJsonObject("document") {
                    put("id", d.id); put("title", d.title); put("category", d.category); put("summary", d.summary)
                    put("version", current(d)?.versionLabel)
                    putJsonArray("versions") {
                        d.versions.forEach { v ->
                            add(buildJsonObject {
                                put("id", v.id); put("versionLabel", v.versionLabel); put("changeNote", v.changeNote); put("fileName", v.fileName); put("contentType", v.contentType)
                                put("size", v.bytes.size); put("uploadedByName", v.uploadedByName); put("status", v.status)
                                put("url", "/api/governance/versions/${v.id}/file"); put("isCurrent", v === current(d))
                            })
                        }
                    }
                }
                put("canManage", true)
            })
        }
        // A new version comes as multipart: the file under "file", the label and change note as fields.
        backend.route("POST", "/api/governance/documents/{id}/versions") { call ->
            val member = admin(call)
            val d = document(call.param("id"))
            val (file, fields) = FinanceScreensRoutes.multipart(call)
            if (file == null) return@route Reply.error(400, "A file is required")
            val label = fields["versionLabel"]?.takeIf { it.isNotBlank() } ?: "v${d.versions.size + 1}"
            if (d.versions.any { it.versionLabel == label }) return@route Reply.error(409, "Version $label already exists")
            val v = DocumentVersion(store.newId(), label, fields["changeNote"], file.fileName, file.bytes, member.name, file.contentType)
            d.versions += v
            audit(member, "governance", "document.version_uploaded")
            Reply.ok(buildJsonObject { put("versionId", v.id) })
        }
        backend.route("POST", "/api/governance/versions/{id}/approve") { call ->
            val member = admin(call)
            val v = version(call)
            if (v.status != "pending_approval") return@route Reply.error(409, "This version was already decided")
            v.status = "approved"
            audit(member, "governance", "document.version_approved")
            ok()
        }
        backend.route("POST", "/api/governance/versions/{id}/reject") { call ->
            val member = admin(call)
            val v = version(call)
            val reason = call.str("reason")?.trim()
            if (reason.isNullOrEmpty()) return@route Reply.error(400, "A reason is required")
            if (v.status != "pending_approval") return@route Reply.error(409, "This version was already decided")
            v.status = "rejected"
            v.rejectReason = reason
            audit(member, "governance", "document.version_rejected")
            ok()
        }
        backend.route("GET", "/api/governance/versions/{id}/file") { call ->
            admin(call)
            val v = version(call)
            Reply(200, v.bytes, v.contentType ?: "application/octet-stream")
        }

        // Organisation units are the ministry stand-in's (MinistryRoutes); here one is opened,
        // renamed or deleted, and the chart drawn from their parents.
        val units = MinistryRoutes.data(backend).units
        fun unit(id: String) = units.firstOrNull { it.id == id } ?: notFound()
        fun unitJson(u: MinistryRoutes.Unit) = buildJsonObject {
            put("id", u.id); put("name", u.name); put("unitType", u.unitType); put("parentUnitId", u.parentId)
        }
        backend.route("GET", "/api/org-units/{id}") { call ->
            val member = call.requireMember()
            val u = unit(call.param("id"))
            Reply.ok(buildJsonObject {
                put("unit", unitJson(u))
                u.parentId?.let { units.firstOrNull { p -> p.id == it } }?.let { put("parentUnit", unitJson(it)) }
                putJsonArray("members") { seats(u).forEach { add(seatJson(u, it, "assignmentId")) } }
                putJsonArray("leaders") { seats(u).filter { it.positionId.endsWith(":lead") }.forEach { add(seatJson(u, it, "id")) } }
                putJsonArray("children") { units.filter { it.parentId == u.id }.forEach { add(unitJson(it)) } }
                putJsonObject("can") { put("manageUnits", member.isChurchAdmin) }
            })
        }
        backend.route("PATCH", "/api/org-units/{id}") { call ->
            val member = admin(call)
            val u = unit(call.param("id"))
            val name = call.str("name")?.trim()
            if (name.isNullOrEmpty()) return@route Reply.error(400, "A name is required")
            if (units.any { it.id != u.id && it.name.equals(name, ignoreCase = true) }) return@route Reply.error(409, "Another unit is named $name")
            units[units.indexOf(u)] = MinistryRoutes.Unit(u.id, name, u.unitType, u.parentId, u.isWorshipUnit)
            audit(member, "structure", "org_unit.renamed")
            ok(u.id)
        }
        backend.route("DELETE", "/api/org-units/{id}") { call ->
            val member = admin(call)
            val u = unit(call.param("id"))
            if (units.any { it.parentId == u.id }) return@route Reply.error(409, "Move or delete its sub-units first")
            // Its seats end with it, so no active seat is left in a position that no longer exists.
            seats(u).forEach { it.status = "ended" }
            units.remove(u)
            audit(member, "structure", "org_unit.deleted")
            ok(u.id)
        }
        backend.route("GET", "/api/org-chart") { call ->
            val member = call.requireMember()
            val church = store.churches[member.churchId]
            // A plain tree layout: a row of 140 units per level down from the church, and within a
            // row the nodes 240 apart in the order of a walk down the tree (a chip is 200 by 84).
            val at = mutableMapOf<String, Pair<Int, Int>>()
            val rows = mutableMapOf<Int, Int>()
            fun place(key: String, depth: Int) {
                val order = rows.getOrDefault(depth, 0)
                rows[depth] = order + 1
                at[key] = 240 * order to 140 * depth
                units.filter { (it.parentId ?: "church") == key }.forEach { place(it.id, depth + 1) }
            }
            place("church", 0)
            fun JsonObjectBuilder.position(key: String) = at[key]?.let { (x, y) -> put("x", x); put("y", y) }
            Reply.ok(buildJsonObject {
                putJsonArray("nodes") {
                    add(buildJsonObject { put("key", "church"); put("kind", "church"); put("title", church?.name ?: "Church"); position("church") })
                    units.forEach { u ->
                        add(buildJsonObject {
                            put("key", u.id); put("parentKey", u.parentId ?: "church"); put("title", u.name); put("unitType", u.unitType); position(u.id)
                            putJsonArray("holders") { seats(u).forEach { add(JsonPrimitive(store.members[it.memberId]?.name ?: "")) } }
                        })
                    }
                }
            })
        }
        // The members who may be named as a step's approver: the church's active members.
        backend.route("GET", "/api/org-chart/approvers") { call ->
            val member = admin(call)
            Reply.ok(buildJsonObject {
                putJsonArray("approvers") {
                    store.members.values.filter { it.churchId == member.churchId && it.status == "active" }.sortedBy { it.name }.forEach {
                        add(buildJsonObject { put("memberId", it.id); put("memberName", it.name) })
                    }
                }
            })
        }

        // Leadership attendance: each session's counts are worked out from its records.
        fun sessionJson(s: AttendanceSession) = buildJsonObject {
            put("sessionId", s.id); put("title", s.title); put("startsAt", s.startsAt)
            put("totalExpected", s.records.size); put("totalCheckedIn", s.records.values.count { it == "present" })
            put("presentCount", s.records.values.count { it == "present" }); put("apologyCount", s.records.values.count { it == "apology" })
            put("absentCount", s.records.values.count { it == "absent" })
            if (s.records.isNotEmpty()) put("attendancePercentage", 100 * s.records.values.count { it == "present" } / s.records.size)
            put("status", "closed")
        }
        // The Sunday attendance settings are saved with the church's membership settings; a save
        // of the other membership settings goes on to the membership stand-in (InboxRoutes).
        val sundayKeys = listOf("sundayServiceAutoAttendanceEnabled", "sundayServiceTime", "sundayServiceTitle", "sundayCheckinOpens", "sundayCheckinCloses", "legacyMemberCardQrEnabled")
        backend.route("PATCH", "/api/church/membership-settings") { call ->
            if (sundayKeys.none { it in call.body }) notFound()
            val member = admin(call)
            val times = listOf("sundayCheckinOpens", "sundayCheckinCloses").map { str(call.body, it).orEmpty() }
            if (times.any { it.isNotEmpty() && !Regex("([01][0-9]|2[0-3]):[0-5][0-9]").matches(it) }) return@route Reply.error(400, "Times are HH:MM")
            if (times.all { it.isNotEmpty() } && times[0] >= times[1]) return@route Reply.error(400, "Check-in must open before it closes")
            val saved = JsonObject((data.sundaySettings[member.churchId] ?: JsonObject(emptyMap())) + call.body.filterKeys { it in sundayKeys })
            data.sundaySettings[member.churchId] = saved
            audit(member, "attendance", "church.sunday_settings_saved")
            Reply.ok(saved)
        }
        backend.route("GET", "/api/leadership/attendance-reports") { call ->
            admin(call)
            Reply.ok(buildJsonObject { putJsonArray("reports") { data.attendanceSessions.sortedByDescending { it.startsAt }.forEach { add(sessionJson(it)) } } })
        }
        backend.route("GET", "/api/leadership/attendance-reports/{id}") { call ->
            admin(call)
            val s = data.attendanceSessions.firstOrNull { it.id == call.param("id") } ?: notFound()
            Reply.ok(buildJsonObject {
                put("session", sessionJson(s))
                putJsonArray("records") {
                    s.records.forEach { (id, status) -> add(buildJsonObject { put("memberId", id); put("memberName", store.members[id]?.name ?: ""); put("status", status) }) }
                }
            })
        }
        // Leadership: the tasks are the meetings' action items and the directory the members holding a seat
        // (a unit's, kept by the ministry stand-in, or a church-wide assignment); the app records no
        // development, mentorship, reviews or succession, so those answer empty.
        fun tasksJson(member: Store.Member, open: Boolean) = buildJsonArray {
            data.meetings.filter { ofChurch(it, member) }.forEach { m ->
                m.actions.filter { !open || it.third != "done" }.forEach { (id, description, status) ->
                    add(buildJsonObject {
                        put("id", id); put("description", description); put("status", status)
                        put("meetingId", m.id); put("meetingTitle", m.title); put("meetingDate", m.scheduledAt)
                    })
                }
            }
        }
        backend.route("GET", "/api/leadership/overview") { call ->
            val member = call.requireMember()
            val ministry = MinistryRoutes.data(backend)
            val today = java.time.LocalDate.now().toString()
            val tasks = tasksJson(member, open = true)
            // The church's seat holders, as the directory lists them: a unit's active seats and the church-wide assignments.
            val held = (ministry.seats.filter { it.status == "active" }.map { it.memberId } + data.assignments.filter { it.status == "active" }.map { it.memberId })
                .filter { store.members[it]?.churchId == member.churchId }
            Reply.ok(buildJsonObject {
                putJsonObject("stats") {
                    put("leaderCount", held.distinct().size)
                    put("openTasks", tasks.size)
                    put("upcomingMeetings", data.meetings.count { ofChurch(it, member) && it.scheduledAt >= today })
                }
                put("tasks", tasks)
            })
        }
        backend.route("GET", "/api/leadership/directory") { call ->
            val member = call.requireMember()
            val ministry = MinistryRoutes.data(backend)
            val names = PositionsRoutes.data(backend).names
            val seats = ministry.seats.filter { it.status == "active" }.map { seat ->
                val unit = ministry.units.firstOrNull { it.id == seat.unitId }
                val position = unit?.let { MinistryRoutes.positions(it).firstOrNull { p -> p.first == seat.positionId }?.second }
                seat.memberId to buildJsonObject {
                    put("assignmentId", seat.id); put("positionName", names[seat.positionId] ?: position.orEmpty()); put("unitName", unit?.name.orEmpty())
                    put("unitType", unit?.unitType); put("isPrimaryLeader", seat.positionId.endsWith(":lead"))
                }
            } + data.assignments.filter { it.status == "active" }.map { a ->
                a.memberId to buildJsonObject {
                    put("assignmentId", a.id); put("positionName", names[a.positionId] ?: a.positionId); put("unitName", store.churches[member.churchId]?.name.orEmpty())
                }
            }
            Reply.ok(buildJsonObject {
                putJsonArray("leaders") {
                    seats.groupBy({ it.first }, { it.second }).forEach { (id, roles) ->
                        val leader = store.members[id]?.takeIf { it.churchId == member.churchId } ?: return@forEach
                        add(buildJsonObject { put("memberId", id); put("memberName", leader.name); put("email", leader.email); put("roles", JsonArray(roles)) })
                    }
                }
                put("canManage", member.isChurchAdmin)
            })
        }
        // Development, mentorship, reviews and succession: the church's records, each given a new status (a role its readiness) by a leader.
        mapOf("development" to "items", "mentorship" to "pairs", "reviews" to "reviews", "succession" to "roles").forEach { (part, key) ->
            val records = data.leadership.getOrPut(part) { mutableListOf() }
            backend.route("GET", "/api/leadership/$part") { call ->
                val member = call.requireMember()
                Reply.ok(buildJsonObject { put(key, JsonArray(records.filter { it.first == member.churchId }.map { it.second })); put("canManage", member.isChurchAdmin) })
            }
            backend.route("PATCH", "/api/leadership/$part") { call ->
                val member = admin(call)
                val field = if (part == "succession") "readiness" else "status"
                val value = call.str(field) ?: return@route Reply.error(400, "A $field is required")
                val i = records.indexOfFirst { it.first == member.churchId && str(it.second, "id") == call.str("id") }.takeIf { it >= 0 } ?: notFound()
                records[i] = records[i].first to JsonObject(records[i].second + (field to JsonPrimitive(value)))
                ok(call.str("id"))
            }
        }
        backend.route("GET", "/api/leadership/tasks") { call ->
            val member = call.requireMember()
            Reply.ok(buildJsonObject { put("tasks", tasksJson(member, open = false)) })
        }
        backend.route("PATCH", "/api/leadership/tasks") { call ->
            admin(call)
            val id = call.str("id")
            val m = data.meetings.firstOrNull { m -> m.actions.any { it.first == id } } ?: notFound()
            val i = m.actions.indexOfFirst { it.first == id }
            m.actions[i] = m.actions[i].copy(third = call.str("status") ?: return@route Reply.error(400, "A status is required"))
            ok(id)
        }

        // The church calendar: a removed event leaves the year's list until it is restored.
        backend.route("GET", "/api/events") { call ->
            call.requireMember()
            val year = call.query["year"] ?: return@route Reply.error(400, "A year is required")
            Reply.ok(buildJsonObject {
                putJsonArray("events") {
                    data.events.filter { !it.removed && it.startAt.startsWith(year) }.sortedBy { it.startAt }.forEach {
                        add(buildJsonObject { put("id", it.id); put("title", it.title); put("startAt", it.startAt); put("location", it.location) })
                    }
                }
            })
        }
        backend.route("DELETE", "/api/events/{id}") { call ->
            admin(call)
            val event = data.events.firstOrNull { it.id == call.param("id") && !it.removed } ?: notFound()
            event.removed = true
            ok()
        }
        backend.route("POST", "/api/events/{id}/restore") { call ->
            admin(call)
            val event = data.events.firstOrNull { it.id == call.param("id") } ?: notFound()
            event.removed = false
            ok()
        }

        // Ending an assignment: the last holder of a position is ended only once confirmed.
        backend.route("PATCH", "/api/assignments/{id}") { call ->
            admin(call)
            val a = data.assignments.firstOrNull { it.id == call.param("id") } ?: notFound()
            val holders = data.assignments.count { it.positionId == a.positionId && it.status == "active" }
            if (holders == 1 && call.body["confirmLastSeat"] != JsonPrimitive(true)) {
                return@route Reply.error(409, "This is the last holder of the position.", "last_seat_confirm")
            }
            a.status = call.str("status") ?: a.status
            a.endDate = call.str("endDate")
            Reply.ok(buildJsonObject { put("ok", true) })
        }

        // Annual planning: a cycle moves one step at a time (budgets open, closed, then the budget meeting);
        // reminders go to departments still to submit, once a day each.
        val moves = mapOf("BUDGET_OPEN" to "BUDGET_CLOSED", "BUDGET_CLOSED" to "BUDGET_MEETING")
        fun cycle(call: Call) = data.cycles.firstOrNull { it.id == call.param("id") } ?: notFound()
        backend.route("GET", "/api/annual-planning/cycles") { call ->
            val member = call.requireMember()
            Reply.ok(buildJsonObject {
                putJsonArray("cycles") {
                    data.cycles.forEach { add(buildJsonObject { put("id", it.id); put("planningYear", it.planningYear); put("status", it.status) }) }
                }
                putJsonObject("can") {
                    put("review", member.isChurchAdmin); put("seeAllDepartments", member.isChurchAdmin); put("createCycle", member.isChurchAdmin)
                    put("manageMasterBudget", member.isChurchAdmin); put("viewMasterBudget", member.isChurchAdmin)
                    putJsonObject("advance") {
                        if (member.isChurchAdmin) data.cycles.mapNotNull { moves[it.status] }.forEach { put(it, true) }
                    }
                }
            })
        }
        backend.route("GET", "/api/annual-planning/cycles/{id}/submission-status") { call ->
            call.requireMember()
            val c = cycle(call)
            Reply.ok(buildJsonObject {
                putJsonArray("rows") {
                    c.departments.forEach { add(buildJsonObject {
                        put("organizationUnitId", it.unitId); put("departmentName", it.name); put("bucket", it.bucket)
                        put("status", it.status); put("returnReason", it.returnReason); if (it.status != null) put("budgetId", it.budgetId)
                    }) }
                }
                putJsonObject("totals") { c.departments.groupingBy { it.bucket }.eachCount().forEach { (bucket, n) -> put(bucket, n) } }
            })
        }
        backend.route("POST", "/api/annual-planning/cycles/{id}/remind") { call ->
            admin(call)
            val c = cycle(call)
            if (c.status != "BUDGET_OPEN") return@route Reply.error(409, "Budgets are not open")
            val today = java.time.LocalDate.now().toString()
            val due = c.departments.filter { it.bucket in setOf("NOT_STARTED", "DRAFT", "RETURNED") }
                .filter { call.str("organizationUnitId")?.let { id -> it.unitId == id } ?: true }
            val (already, toSend) = due.partition { it.remindedOn == today }
            toSend.forEach { it.remindedOn = today }
            Reply.ok(buildJsonObject {
                put("ok", true); put("sent", toSend.size)
                putJsonArray("departments") { toSend.forEach { add(JsonPrimitive(it.name)) } }
                putJsonArray("alreadyToday") { already.forEach { add(JsonPrimitive(it.name)) } }
            })
        }
        // Reviewing department budgets while budgets are open or closed.
        fun budget(call: Call): Pair<Cycle, CycleDepartment> {
            admin(call)
            val c = data.cycles.firstOrNull { c -> c.departments.any { it.budgetId == call.param("id") } } ?: notFound()
            if (c.status !in setOf("BUDGET_OPEN", "BUDGET_CLOSED")) throw Reply.Failure(Reply.error(409, "The review is closed"))
            return c to c.departments.first { it.budgetId == call.param("id") }
        }
        backend.route("POST", "/api/annual-planning/department-budgets/{id}/accept") { call ->
            val (_, d) = budget(call)
            if (d.status != "SUBMITTED") return@route Reply.error(409, "Only a submitted budget can be accepted")
            MinistryRoutes.setBudgetStatus(backend, d.budgetId, "ACCEPTED")
            ok()
        }
        backend.route("POST", "/api/annual-planning/department-budgets/{id}/return") { call ->
            val (_, d) = budget(call)
            val reason = call.str("reason")
            if (reason.isNullOrBlank()) return@route Reply.error(400, "A reason is required")
            if (d.status !in setOf("DRAFT", "DEPARTMENT_REVIEW", "SUBMITTED")) return@route Reply.error(409, "This budget cannot be returned")
            MinistryRoutes.setBudgetStatus(backend, d.budgetId, "RETURNED_FOR_REVISION"); d.returnReason = reason
            ok()
        }
        backend.route("POST", "/api/annual-planning/department-budgets/{id}/clear-no-submission") { call ->
            val (_, d) = budget(call)
            if (d.status != "NO_SUBMISSION") return@route Reply.error(409, "Not marked as no submission")
            MinistryRoutes.setBudgetStatus(backend, d.budgetId, "DRAFT")
            ok()
        }
        backend.route("POST", "/api/annual-planning/cycles/{id}/department-budgets/{unitId}/no-submission") { call ->
            admin(call)
            val d = cycle(call).departments.firstOrNull { it.unitId == call.param("unitId") } ?: notFound()
            if (d.status !in setOf(null, "DRAFT", "DEPARTMENT_REVIEW", "RETURNED_FOR_REVISION")) return@route Reply.error(409, "This budget was submitted")
            MinistryRoutes.setBudgetStatus(backend, d.budgetId, "NO_SUBMISSION")
            ok()
        }
        // The master budget: created once per cycle while budgets are closed or at the budget meeting.
        fun masterJson(m: MasterBudget?) = buildJsonObject {
            if (m == null) put("budget", JsonNull) else putJsonObject("budget") {
                put("id", m.id); put("status", m.status); put("budgetYear", m.budgetYear); put("currentRevisionNumber", m.revision)
            }
            fun cents(f: JsonObject, name: String) = str(f, name)?.toLongOrNull() ?: 0L
            putJsonArray("lines") {
                m?.lines?.forEach { (id, unitId, f) ->
                    add(buildJsonObject {
                        listOf("classification", "title", "budgetCode", "category", "takwimItemId").forEach { put(it, str(f, it)) }
                        put("id", id); put("organizationUnitId", unitId); put("quantity", cents(f, "quantity"))
                        put("unitCostCents", cents(f, "unitCostCents")); put("amountCents", cents(f, "quantity") * cents(f, "unitCostCents"))
                    })
                }
            }
        }
        fun master(call: Call): MasterBudget {
            admin(call)
            return data.cycles.mapNotNull { it.master }.firstOrNull { it.id == call.param("id") } ?: notFound()
        }
        backend.route("GET", "/api/annual-planning/cycles/{id}/master-budget") { call -> call.requireMember(); Reply.ok(masterJson(cycle(call).master)) }
        backend.route("POST", "/api/annual-planning/cycles/{id}/master-budget") { call ->
            admin(call)
            val c = cycle(call)
            if (c.status !in setOf("BUDGET_CLOSED", "BUDGET_MEETING")) return@route Reply.error(409, "Budgets are still open")
            if (c.master != null) return@route Reply.error(409, "The master budget exists")
            val m = MasterBudget(store.newId(), c.planningYear).also { c.master = it }
            ok(m.id)
        }
        // The cycle's finance codes and its takwim (the church events of the year), which a budget line is tagged with.
        backend.route("GET", "/api/annual-planning/cycles/{id}/finance-codes") { call ->
            call.requireMember()
            val c = cycle(call)
            Reply.ok(buildJsonObject {
                put("year", c.planningYear); put("free", c.financeCodes.isEmpty())
                putJsonArray("codes") { c.financeCodes.forEach { (code, name) -> add(buildJsonObject { put("code", code); put("name", name) }) } }
            })
        }
        backend.route("GET", "/api/annual-planning/cycles/{id}/takwim") { call ->
            call.requireMember()
            val id = cycle(call).id
            Reply.ok(buildJsonObject {
                putJsonArray("items") {
                    MinistryRoutes.data(backend).takwim.filter { it.cycleId == id }.forEach { add(buildJsonObject { put("id", it.id); put("title", it.title); put("proposedStartAt", it.startAt) }) }
                }
            })
        }
        backend.route("PATCH", "/api/annual-planning/master-budget-lines/{id}") { call ->
            admin(call)
            val c = data.cycles.firstOrNull { c -> c.master?.lines?.any { it.first == call.param("id") } == true } ?: notFound()
            val m = c.master!!
            if (m.status != "DRAFT") return@route Reply.error(409, "Only a draft budget's lines are changed")
            codeError(backend, c, call.body)?.let { return@route it }
            val i = m.lines.indexOfFirst { it.first == call.param("id") }
            m.lines[i] = m.lines[i].copy(third = JsonObject(m.lines[i].third + call.body.filterKeys { it in setOf("budgetCode", "takwimItemId") }))
            ok()
        }
        backend.route("POST", "/api/annual-planning/master-budgets/{id}/compile") { call ->
            val m = master(call)
            if (m.status != "DRAFT") return@route Reply.error(409, "Only a draft is compiled")
            val c = data.cycles.first { it.master === m }
            m.compiledFrom = c.departments.count { it.status == "ACCEPTED" }
            m.lines.clear()
            c.departments.filter { it.status == "ACCEPTED" }.forEach { d ->
                MinistryRoutes.data(backend).budgets.firstOrNull { it.id == d.budgetId }?.lines?.forEach { m.lines += Triple(store.newId(), d.unitId, it.second) }
            }
            m.revision += 1
            Reply.ok(buildJsonObject { put("ok", true); put("compiledCount", m.compiledFrom); put("totalLines", m.compiledFrom) })
        }
        backend.route("POST", "/api/annual-planning/master-budgets/{id}/ready-for-signature") { call ->
            val m = master(call)
            if (m.status != "DRAFT" || m.revision == 0) return@route Reply.error(409, "Compile the budget first")
            m.status = "READY_FOR_SIGNATURE"
            ok()
        }
        backend.route("POST", "/api/annual-planning/master-budgets/{id}/sign/{seat}") { call ->
            val m = master(call)
            val seat = call.param("seat")
            if (m.status != "READY_FOR_SIGNATURE" || seat !in setOf("treasurer", "chairman")) return@route Reply.error(409, "Not ready for this signature")
            if (m.signedBy.containsKey(seat)) return@route Reply.error(409, "Already signed")
            m.signedBy[seat] = call.requireMember().name
            if (m.signedBy.size == 2) m.status = "APPROVED"
            ok()
        }
        backend.route("POST", "/api/annual-planning/master-budgets/{id}/activate") { call ->
            val m = master(call)
            if (m.status != "APPROVED") return@route Reply.error(409, "Both signatures are needed first")
            m.status = "ACTIVATED"
            Reply.ok(buildJsonObject { put("ok", true); put("activationId", store.newId()); put("financeLineCount", m.compiledFrom) })
        }
        backend.route("POST", "/api/annual-planning/master-budgets/{id}/reopen") { call ->
            val m = master(call)
            if (call.str("reason").isNullOrBlank()) return@route Reply.error(400, "A reason is required")
            if (m.status == "DRAFT" || m.status == "ACTIVATED") return@route Reply.error(409, "This budget cannot be reopened")
            m.status = "DRAFT"; m.signedBy.clear()
            ok()
        }
        // An activated budget is changed through a new revision: a draft again, signed anew.
        backend.route("POST", "/api/annual-planning/master-budgets/{id}/revisions") { call ->
            val m = master(call)
            if (call.str("reason").isNullOrBlank()) return@route Reply.error(400, "A reason is required")
            if (m.status != "ACTIVATED") return@route Reply.error(409, "Only an activated budget is revised")
            m.status = "DRAFT"; m.revision += 1; m.signedBy.clear()
            ok(store.newId())
        }
        // The council meetings' decisions the budget may be linked to, and the link itself.
        backend.route("GET", "/api/annual-planning/master-budgets/{id}/majlis-meetings") { call ->
            master(call)
            Reply.ok(buildJsonObject {
                putJsonArray("meetings") {
                    data.meetings.forEach { m ->
                        add(buildJsonObject {
                            put("meetingId", m.id); put("title", m.title); put("scheduledAt", m.scheduledAt)
                            putJsonArray("decisions") {
                                m.decisions.forEachIndexed { i, (id, text) -> add(buildJsonObject { put("id", id); put("decisionNumber", i + 1); put("text", text) }) }
                            }
                        })
                    }
                }
            })
        }
        backend.route("POST", "/api/annual-planning/master-budgets/{id}/majlis-link") { call ->
            val m = master(call)
            val id = call.str("decisionId")
            if (data.meetings.none { meeting -> meeting.decisions.any { it.first == id } }) return@route Reply.error(404, "No such decision", "decision_not_found")
            if (m.status == "ACTIVATED") return@route Reply.error(409, "An activated budget keeps its decision")
            m.majlisDecisionId = id
            ok()
        }
        backend.route("DELETE", "/api/annual-planning/master-budgets/{id}/majlis-link") { call ->
            val m = master(call)
            if (m.majlisDecisionId == null) return@route Reply.error(409, "No decision is linked")
            if (m.status == "ACTIVATED") return@route Reply.error(409, "An activated budget keeps its decision")
            m.majlisDecisionId = null
            ok()
        }
        // Each of the budget's lines with its amount as masterJson gives it, then their total.
        fun linesWithTotal(m: MasterBudget): List<String> {
            val lines = (masterJson(m)["lines"] as JsonArray).map { it as JsonObject }
            fun money(cents: Long) = String.format(java.util.Locale.ROOT, "%.2f", cents / 100.0)
            return lines.map { "${str(it, "title")}: ${money(str(it, "amountCents")!!.toLong())}" } + "Total: ${money(lines.sumOf { str(it, "amountCents")!!.toLong() })}"
        }
        // The budget document and the MG summary: one-page PDFs of what the budget holds.
        fun budgetLines(c: Cycle, m: MasterBudget) = listOf("Revision ${m.revision} (${m.status})") +
            c.departments.filter { it.status == "ACCEPTED" }.map { it.name } + linesWithTotal(m) + m.signedBy.map { (seat, name) -> "$seat: $name" }
        backend.route("GET", "/api/annual-planning/master-budgets/{id}/document") { call ->
            val m = master(call)
            if (call.query["format"] != "pdf") return@route Reply.error(400, "Only PDF is exported")
            Reply(200, ChurchScreensRoutes.onePagePdf(listOf("Master budget ${m.budgetYear}") + budgetLines(data.cycles.first { it.master === m }, m)), "application/pdf")
        }
        backend.route("GET", "/api/annual-planning/cycles/{id}/mg-summary") { call ->
            admin(call)
            val c = cycle(call)
            val m = c.master ?: return@route Reply.error(404, "No master budget yet")
            if (call.query["format"] != "pdf") return@route Reply.error(400, "Only PDF is exported")
            Reply(200, ChurchScreensRoutes.onePagePdf(listOf("MG summary ${c.planningYear}", c.status) + budgetLines(c, m)), "application/pdf")
        }
        // The planning letter: the office's draft until saved; a save carries the updatedAt it was
        // based on and is refused when the letter changed since.
        fun letterText(c: Cycle) = c.letterText ?: "Annual planning ${c.planningYear}: departments submit their budgets while budgets are open."
        backend.route("GET", "/api/annual-planning/cycles/{id}/letter") { call ->
            val member = call.requireMember()
            val c = cycle(call)
            Reply.ok(buildJsonObject {
                putJsonObject("letter") {
                    put("planningYear", c.planningYear); put("saved", c.letterText != null); put("text", letterText(c))
                    put("updatedAt", c.letterUpdatedAt); put("publishedAt", c.publishedAt); put("publishedByName", c.publishedByName)
                }
                putJsonObject("can") { put("edit", member.isChurchAdmin); put("publish", member.isChurchAdmin) }
            })
        }
        fun saveLetter(call: Call, c: Cycle) {
            val text = call.str("text")
            if (text.isNullOrBlank()) throw Reply.Failure(Reply.error(400, "The letter is empty"))
            if (call.str("expectedUpdatedAt") != c.letterUpdatedAt) throw Reply.Failure(Reply.error(409, "The letter was changed meanwhile", "letter_stale"))
            c.letterText = text
            c.letterUpdatedAt = Instant.now().toString()
        }
        backend.route("PATCH", "/api/annual-planning/cycles/{id}/letter") { call ->
            admin(call)
            saveLetter(call, cycle(call))
            ok()
        }
        backend.route("POST", "/api/annual-planning/cycles/{id}/letter/publish") { call ->
            val member = admin(call)
            val c = cycle(call)
            saveLetter(call, c)
            c.publishedAt = Instant.now().toString(); c.publishedByName = member.name
            ok()
        }
        backend.route("GET", "/api/annual-planning/cycles/{id}/letter/published") { call ->
            call.requireMember()
            val c = cycle(call)
            if (c.publishedAt == null) return@route Reply.error(404, "The letter is not published")
            Reply.ok(buildJsonObject { putJsonObject("letter") { put("text", letterText(c)); put("planningYear", c.planningYear) } })
        }
        backend.route("GET", "/api/annual-planning/cycles/{id}/letter/pdf") { call ->
            call.requireMember()
            val c = cycle(call)
            Reply(200, ChurchScreensRoutes.onePagePdf(listOf("Annual planning ${c.planningYear}") + letterText(c).lines()), "application/pdf")
        }
        backend.route("POST", "/api/annual-planning/cycles/{id}/advance") { call ->
            admin(call)
            val c = cycle(call)
            if (call.str("to") == null || moves[c.status] != call.str("to")) return@route Reply.error(409, "The cycle cannot move there")
            c.status = call.str("to")!!
            ok()
        }

        // The MPG workspace: what the caller's seats see, computed from the meetings, cycles and
        // renewals held here. Approvals waiting on a seat come from other modules; none are kept here.
        // The church's members still due for renewal, as the membership stand-in holds them.
        fun dueRows(member: Store.Member) = CongregationRoutes.state(backend).renewals
            .filter { it.status == "due" && store.members[it.memberId]?.churchId == member.churchId }
        fun mpgMeeting(m: Meeting) = buildJsonObject { put("id", m.id); put("title", m.title); put("scheduledAt", m.scheduledAt); put("location", m.location) }
        backend.route("GET", "/api/governance/mpg-workspace") { call ->
            val member = call.requireMember()
            val seats = data.mpgSeats[member.id].orEmpty()
            if (seats.isEmpty()) return@route Reply.ok(buildJsonObject { put("canWorkspace", false) })
            val year = java.time.LocalDate.now().year
            val handoffs = data.meetings.filter { it.minutesStatus == "pending_tabling" }
            val cycle = data.cycles.maxByOrNull { it.planningYear }
            Reply.ok(buildJsonObject {
                put("canWorkspace", true)
                putJsonArray("officers") {
                    data.mpgSeats.flatMap { (id, held) -> held.map { it to id } }.groupBy({ it.first }, { it.second }).forEach { (seat, ids) ->
                        add(buildJsonObject {
                            put("seat", seat)
                            putJsonArray("holders") { ids.forEach { id -> add(buildJsonObject { put("memberId", id); put("name", store.members[id]?.name ?: "") }) } }
                        })
                    }
                }
                putJsonArray("mySeats") { seats.forEach { add(JsonPrimitive(it)) } }
                putJsonObject("pending") {}
                cycle?.let { c -> putJsonObject("bajetMpg") { put("cycleId", c.id); put("planningYear", c.planningYear); put("cycleStatus", c.status) } }
                val today = java.time.LocalDate.now().toString()
                data.meetings.filter { it.scheduledAt >= today }.minByOrNull { it.scheduledAt }?.let { put("nextMeeting", mpgMeeting(it)) }
                putJsonArray("decisions") {
                    data.meetings.forEach { m ->
                        m.decisions.forEachIndexed { i, (_, text) ->
                            add(buildJsonObject { put("meetingTitle", m.title); put("decisionNumber", i + 1); put("text", text); put("date", m.scheduledAt.take(10)) })
                        }
                    }
                }
                putJsonArray("letters") {
                    data.cycles.filter { it.publishedAt != null }.forEach { c ->
                        add(buildJsonObject { put("id", "letter-" + c.id); put("title", "Planning letter ${c.planningYear}"); put("publishedAt", c.publishedAt); put("planningCycleId", c.id) })
                    }
                }
                putJsonArray("myTasks") {
                    data.meetings.forEach { m ->
                        m.actions.filter { it.third == "pending" }.forEach { (id, text, status) ->
                            add(buildJsonObject { put("id", id); put("description", text); put("status", status); put("meetingTitle", m.title) })
                        }
                    }
                }
                putJsonObject("renewals") {
                    val due = dueRows(member)
                    put("fiscalYear", year); put("cycleStart", "$year-01-01"); put("cycleEnd", "$year-12-31"); put("dueCount", due.size)
                    putJsonArray("rows") {
                        due.forEach { r -> add(buildJsonObject { put("memberId", r.memberId); put("memberName", store.members[r.memberId]?.name ?: "") }) }
                    }
                }
                putJsonArray("pendingMeetings") { handoffs.forEach { add(mpgMeeting(it)) } }
                put("pendingMeetingHandoffs", handoffs.size)
            })
        }
        // Recording renewals: only an MPG seat may, and only for members still due.
        backend.route("POST", "/api/membership-renewals/decide-bulk") { call ->
            val member = call.requireMember()
            if (data.mpgSeats[member.id].isNullOrEmpty()) return@route Reply.error(403, "Only the MPG records renewals")
            val ids = (call.body["memberIds"] as? JsonArray).orEmpty().mapNotNull { (it as? JsonPrimitive)?.content }
            if (ids.isEmpty()) return@route Reply.error(400, "No members given")
            val rows = ids.map { id -> dueRows(member).firstOrNull { it.memberId == id } ?: return@route Reply.error(409, "A member is not due for renewal") }
            rows.forEach { it.status = "renewed" }
            Reply.ok(buildJsonObject { put("ok", true); put("recorded", rows.size) })
        }

        // The finance purchase line an asset is registered from, as the finance stand-in holds it: a department
        // fund withdrawal (dated by its voucher's payment) or a claim (by its first item) of the church; null for none.
        fun purchase(churchId: String?, type: String?, id: String?): JsonObject? = when (type) {
            "department_fund_withdrawal" -> FinancePaymentsRoutes.withdrawalsOf(backend).firstOrNull { it.id == id && it.churchId == churchId }?.let { w ->
                val paid = FinancePaymentsRoutes.vouchersOf(backend).firstOrNull { it.withdrawal === w }?.paymentDate
                buildJsonObject { put("label", w.fields.str("purpose")); put("date", paid ?: w.createdAt.take(10)); put("amount", w.fields.number("amount")) }
            }
            "claim" -> FinanceScreensRoutes.claimsOf(backend).firstOrNull { it.id == id && it.churchId == churchId }?.let { c ->
                val item = (c.fields["items"] as? JsonArray)?.firstOrNull() as? JsonObject
                buildJsonObject { put("label", item?.str("description")); put("date", c.paidAt?.take(10) ?: item?.str("date")); put("amount", c.total) }
            }
            else -> null
        }

        // Church assets: the register's fields as sent, a code given in order, archive with a reason and restore.
        fun assetJson(a: Asset, member: Store.Member) = buildJsonObject {
            val editable = member.isChurchAdmin && a.archivedAt == null
            putJsonObject("asset") {
                a.fields.forEach { (key, value) -> put(key, value) }
                purchase(member.churchId, str(a.fields, "sourceType"), str(a.fields, "sourceId"))?.let { line ->
                    putJsonObject("purchaseLink") { put("sourceType", str(a.fields, "sourceType")); put("sourceId", str(a.fields, "sourceId")); put("label", line.str("label")) }
                }
                putJsonArray("attachments") {
                    a.attachments.forEach { f -> add(buildJsonObject { put("id", f.id); put("kind", f.kind); put("fileName", f.fileName); put("contentType", f.contentType); put("url", "/api/church-assets/files/${f.id}") }) }
                }
                putJsonArray("maintenance") {
                    a.logs.filter { it.archiveReason == null }.forEach { l ->
                        add(buildJsonObject {
                            put("id", l.id); put("kind", l.kind); put("occurredOn", l.occurredOn); put("title", l.title)
                            put("costCents", l.costCents); put("note", l.note)
                            putJsonArray("files") {
                                l.files.forEach { f -> add(buildJsonObject { put("id", f.id); put("kind", f.kind); put("fileName", f.fileName); put("contentType", f.contentType); put("url", "/api/church-assets/files/${f.id}") }) }
                            }
                            putJsonObject("can") { put("edit", editable); put("archive", editable); put("upload", editable) }
                        })
                    }
                }
                putJsonArray("renewals") {
                    a.renewals.filter { it.archiveReason == null }.forEach { r ->
                        add(buildJsonObject {
                            put("id", r.id); put("kind", r.kind); put("label", r.label); put("dueDate", r.dueDate); put("leadDays", r.leadDays)
                            put("repeatMonths", r.repeatMonths); put("status", r.status); put("note", r.note)
                            put("daysUntilDue", java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), java.time.LocalDate.parse(r.dueDate)).toInt())
                            putJsonArray("history") { r.history.forEach { add(it) } }
                            putJsonObject("can") { put("edit", editable); put("renew", editable && r.status == "active"); put("archive", editable) }
                        })
                    }
                }
                put("id", a.id); put("assetCode", a.assetCode); put("createdByName", a.createdByName)
                put("archived", a.archivedAt != null); put("archivedAt", a.archivedAt); put("archiveReason", a.archiveReason)
                if (a.disposal?.status == "approved") { put("status", "disposed"); put("disposedAt", (a.history.firstOrNull()?.get("at") as? JsonPrimitive)?.content) }
                putJsonObject("can") {
                    put("edit", member.isChurchAdmin); put("archive", member.isChurchAdmin && a.archivedAt == null); put("upload", editable)
                    put("dispose", editable && (a.disposal == null || a.disposal?.status == "rejected"))
                    put("restore", member.isChurchAdmin && a.archivedAt != null)
                }
            }
        }
        fun asset(call: Call) = data.assets.firstOrNull { it.id == call.param("id") } ?: notFound()
        backend.route("POST", "/api/church-assets") { call ->
            val member = admin(call)
            if (call.str("name").isNullOrBlank() || call.str("category").isNullOrBlank()) {
                return@route Reply.error(400, "A name and a category are required")
            }
            val a = Asset(store.newId(), "AST-%04d".format(data.assets.size + 1), member.name, call.body)
            data.assets += a
            Reply.ok(assetJson(a, member))
        }
        backend.route("GET", "/api/church-assets") { call ->
            val member = call.requireMember()
            Reply.ok(buildJsonObject {
                putJsonArray("assets") {
                    data.assets.filter { a -> call.query["status"]?.let { if (it == "archived") a.archivedAt != null else a.archivedAt == null } ?: true }
                        .forEach { a -> add((assetJson(a, member)["asset"] as JsonObject).let { JsonObject(it - "can") }) }
                }
                putJsonObject("can") { put("create", member.isChurchAdmin); put("wholeChurch", member.isChurchAdmin) }
            })
        }
        backend.route("GET", "/api/church-assets/{id}") { call -> Reply.ok(assetJson(asset(call), call.requireMember())) }
        backend.route("PATCH", "/api/church-assets/{id}") { call ->
            val member = admin(call)
            val a = asset(call)
            when (call.str("action")) {
                "archive" -> {
                    val reason = call.str("reason")
                    if (reason.isNullOrBlank()) return@route Reply.error(400, "A reason is required")
                    a.archivedAt = Instant.now().toString(); a.archiveReason = reason
                }
                "restore" -> { a.archivedAt = null; a.archiveReason = null }
                null -> a.fields = JsonObject(a.fields + call.body)
                else -> return@route Reply.error(400, "Unknown action")
            }
            Reply.ok(assetJson(a, member))
        }
        backend.route("GET", "/api/church-assets/access") { call ->
            val member = call.requireMember()
            Reply.ok(buildJsonObject { put("canView", true); put("canManage", member.isChurchAdmin); put("wholeChurchView", member.isChurchAdmin) })
        }
        // The church's paid purchase lines (department fund withdrawals and claims) whose description holds q.
        backend.route("GET", "/api/church-assets/finance-lines") { call ->
            val member = admin(call)
            val paid = FinancePaymentsRoutes.vouchersOf(backend).filter { it.status == "PAID" || it.status == "RECONCILED" }.map { "department_fund_withdrawal" to it.withdrawal.id } +
                FinanceScreensRoutes.claimsOf(backend).filter { it.status == "paid" }.map { "claim" to it.id }
            Reply.ok(buildJsonObject {
                putJsonArray("lines") {
                    paid.forEach { (kind, id) ->
                        val line = purchase(member.churchId, kind, id) ?: return@forEach
                        if (line.str("label").orEmpty().contains(call.query["q"].orEmpty(), ignoreCase = true)) {
                            add(buildJsonObject { put("id", id); put("date", line.str("date")); put("description", line.str("label")); put("amount", line.number("amount")); put("kind", kind) })
                        }
                    }
                }
            })
        }
        // A new asset's fields drawn from the purchase line; the asset is then sent with the line's sourceType and sourceId.
        backend.route("GET", "/api/church-assets/purchase-prefill") { call ->
            val member = admin(call)
            val type = call.query["sourceType"]
            val id = call.query["sourceId"]
            val line = purchase(member.churchId, type, id) ?: notFound()
            Reply.ok(buildJsonObject {
                putJsonObject("source") { put("sourceType", type); put("sourceId", id); put("label", line.str("label")) }
                putJsonObject("draft") { put("name", line.str("label").orEmpty()); put("purchaseDate", line.str("date")); put("purchaseCostCents", Math.round(line.number("amount") * 100)) }
            })
        }
    
        // Maintenance logs and renewals. An amount comes as text ("12.50") and is kept in cents;
        // archiving takes a reason and drops the record from the asset.
        fun cents(text: String?): Long? = text?.let { runCatching { java.math.BigDecimal(it).movePointRight(2).toLong() }.getOrNull() ?: throw Reply.Failure(Reply.error(400, "The amount is not a number")) }
        fun editable(call: Call): Pair<Store.Member, Asset> {
            val member = admin(call)
            val a = asset(call)
            if (a.archivedAt != null) throw Reply.Failure(Reply.error(409, "The asset is archived"))
            return member to a
        }
        fun archiveReason(call: Call): String =
            call.str("reason")?.takeIf { it.isNotBlank() } ?: throw Reply.Failure(Reply.error(400, "A reason is required"))
        fun log(a: Asset, call: Call) = a.logs.firstOrNull { it.id == call.param("logId") && it.archiveReason == null } ?: notFound()
        // Every maintenance log's files: the receipts a log may pick again.
        fun receipts() = data.assets.flatMap { it.logs }.flatMap { it.files }
        // A receipt picked from earlier ones comes as "attachment": its file id, or null to remove the log's receipt.
        fun attach(l: AssetLog, call: Call) {
            if ("attachment" !in call.body) return
            val f = receipts().firstOrNull { it.id == call.str("attachment") }
            l.files.clear(); f?.let { l.files += it }
        }
        fun renewal(a: Asset, call: Call) = a.renewals.firstOrNull { it.id == call.param("renewalId") && it.archiveReason == null } ?: notFound()
        backend.route("POST", "/api/church-assets/{id}/maintenance") { call ->
            val (member, a) = editable(call)
            val title = call.str("title")
            if (title.isNullOrBlank()) return@route Reply.error(400, "A title is required")
            a.logs += AssetLog(store.newId(), call.str("event_type") ?: "repair", call.str("event_date") ?: java.time.LocalDate.now().toString(), title, cents(call.str("amount")), call.str("notes")).also { attach(it, call) }
            Reply.ok(assetJson(a, member))
        }
        backend.route("PATCH", "/api/church-assets/{id}/maintenance/{logId}") { call ->
            val (member, a) = editable(call)
            val l = log(a, call)
            if (call.str("action") == "archive") {
                l.archiveReason = archiveReason(call)
            } else {
                call.str("event_type")?.let { l.kind = it }
                call.str("event_date")?.let { l.occurredOn = it }
                call.str("title")?.let { l.title = it }
                if ("amount" in call.body) l.costCents = cents(call.str("amount"))
                if ("notes" in call.body) l.note = call.str("notes")
                attach(l, call)
            }
            Reply.ok(assetJson(a, member))
        }
        backend.route("POST", "/api/church-assets/{id}/maintenance/{logId}/files") { call ->
            val (member, a) = editable(call)
            val file = FinanceScreensRoutes.multipart(call).first ?: return@route Reply.error(400, "No file was sent")
            log(a, call).files += FinanceScreensRoutes.Attachment(store.newId(), "receipt", file.fileName, file.contentType, file.bytes)
            Reply.ok(assetJson(a, member))
        }
        // The asset's photos and receipts: a file sent with its kind, removed by its id.
        backend.route("POST", "/api/church-assets/{id}/attachments") { call ->
            val (member, a) = editable(call)
            val (file, form) = FinanceScreensRoutes.multipart(call)
            file ?: return@route Reply.error(400, "No file was sent")
            a.attachments += FinanceScreensRoutes.Attachment(store.newId(), form["kind"] ?: "document", file.fileName, file.contentType, file.bytes)
            Reply.ok(assetJson(a, member))
        }
        backend.route("DELETE", "/api/church-assets/{id}/attachments/{attachmentId}") { call ->
            val (member, a) = editable(call)
            if (!a.attachments.removeIf { it.id == call.param("attachmentId") }) notFound()
            Reply.ok(assetJson(a, member))
        }
        backend.route("GET", "/api/church-assets/receipts") { call ->
            admin(call)
            val q = call.query["q"].orEmpty()
            Reply.ok(JsonArray(receipts().distinct().filter { it.fileName.contains(q, ignoreCase = true) }
                .map { f -> buildJsonObject { put("id", f.id); put("fileName", f.fileName); put("contentType", f.contentType); put("url", "/api/church-assets/files/${f.id}") } }))
        }
        backend.route("GET", "/api/church-assets/files/{id}") { call ->
            call.requireMember()
            val f = (receipts() + data.assets.flatMap { it.attachments }).firstOrNull { it.id == call.param("id") } ?: notFound()
            Reply(200, f.bytes, f.contentType)
        }
        backend.route("POST", "/api/church-assets/{id}/renewals") { call ->
            val (member, a) = editable(call)
            val due = call.str("due_date")?.takeIf { runCatching { java.time.LocalDate.parse(it) }.isSuccess }
                ?: return@route Reply.error(400, "A due date is required")
            a.renewals += AssetRenewal(store.newId(), call.str("kind") ?: "other", call.str("title"), due, call.str("lead_days")?.toIntOrNull() ?: 30,
                call.str("interval_months")?.toIntOrNull(), call.str("notes"))
            Reply.ok(assetJson(a, member))
        }
        // The active renewals of the assets in use that are overdue, or due within their lead days.
        backend.route("GET", "/api/church-assets/attention") { call ->
            val member = call.requireMember()
            val due = data.assets.filter { it.archivedAt == null }.flatMap { a -> a.renewals.filter { it.archiveReason == null && it.status == "active" }.map { a to it } }
                .map { (a, r) -> Triple(a, r, java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), java.time.LocalDate.parse(r.dueDate)).toInt()) }
                .filter { it.third <= it.second.leadDays }.sortedBy { it.third }
            fun items(list: List<Triple<Asset, AssetRenewal, Int>>) = JsonArray(list.map { (a, r, days) ->
                buildJsonObject {
                    put("renewalId", r.id); put("kind", r.kind); put("label", r.label); put("dueDate", r.dueDate)
                    put("assetId", a.id); put("assetCode", a.assetCode); put("assetName", str(a.fields, "name")); put("daysUntilDue", days)
                }
            })
            Reply.ok(buildJsonObject { put("canView", member.isChurchAdmin); put("overdue", items(due.filter { it.third < 0 })); put("dueSoon", items(due.filter { it.third >= 0 })) })
        }
        // The disposal settings: the unit that reviews a disposal and the amount from which it does (1,000.00 until saved).
        fun disposalSettingsJson(member: Store.Member) = buildJsonObject {
            val (unit, threshold) = data.disposalSettings[member.churchId] ?: (null to 100000L)
            put("reviewUnitId", unit); put("thresholdCents", threshold); put("canManage", member.isChurchAdmin)
        }
        backend.route("GET", "/api/church-assets/disposal-settings") { call -> Reply.ok(disposalSettingsJson(call.requireMember())) }
        backend.route("PATCH", "/api/church-assets/disposal-settings") { call ->
            val member = admin(call)
            val threshold = cents(call.str("threshold")?.takeIf { it.isNotBlank() }) ?: return@route Reply.error(400, "The amount is required")
            data.disposalSettings[member.churchId] = call.str("reviewUnitId") to threshold
            Reply.ok(disposalSettingsJson(member))
        }
        backend.route("PATCH", "/api/church-assets/{id}/renewals/{renewalId}") { call ->
            val (member, a) = editable(call)
            val r = renewal(a, call)
            if (call.str("action") == "archive") {
                r.archiveReason = archiveReason(call)
            } else {
                call.str("kind")?.let { r.kind = it }
                if ("title" in call.body) r.label = call.str("title")
                call.str("due_date")?.let { r.dueDate = it }
                call.str("lead_days")?.toIntOrNull()?.let { r.leadDays = it }
                if ("interval_months" in call.body) r.repeatMonths = call.str("interval_months")?.toIntOrNull()
                if ("notes" in call.body) r.note = call.str("notes")
            }
            Reply.ok(assetJson(a, member))
        }
        // Renewing moves the due date on by the repeat interval; one that doesn't repeat is done.
        backend.route("POST", "/api/church-assets/{id}/renewals/{renewalId}/renew") { call ->
            val (member, a) = editable(call)
            val r = renewal(a, call)
            if (r.status != "active") return@route Reply.error(409, "This renewal is done")
            val on = call.str("completed_on") ?: return@route Reply.error(400, "The date is required")
            val was = r.dueDate
            r.repeatMonths?.let { r.dueDate = java.time.LocalDate.parse(was).plusMonths(it.toLong()).toString() } ?: run { r.status = "completed" }
            r.history += buildJsonObject {
                put("id", store.newId()); put("renewedOn", on); put("costCents", cents(call.str("cost"))); put("dueDateWas", was)
                put("nextDueDate", if (r.status == "active") r.dueDate else null); put("note", call.str("notes")); put("byName", member.name)
            }
            Reply.ok(assetJson(a, member))
        }
    
        // Disposal: one who may edit the asset requests it; a church admin approves or rejects it
        // (a rejection needs a note). Each step is kept in the asset's history.
        fun disposalJson(d: AssetDisposal?, member: Store.Member) = buildJsonObject {
            if (d == null) { put("disposal", JsonNull); return@buildJsonObject }
            putJsonObject("disposal") {
                put("id", d.id); put("disposalType", d.type); put("expectedPriceCents", d.expectedPriceCents); put("status", d.status)
                put("createdAt", d.createdAt); put("requestedByName", d.requestedByName); put("rejectionReason", d.rejectionReason)
                putJsonArray("steps") {
                    add(buildJsonObject { put("stepOrder", 1); put("stepName", "Church council"); put("status", d.status); put("decidedByName", d.decidedByName) })
                }
                putJsonObject("can") { put("decide", member.isChurchAdmin && d.status == "pending") }
            }
        }
        fun event(a: Asset, action: String, member: Store.Member, note: String?) {
            a.history.add(0, buildJsonObject { put("id", store.newId()); put("action", action); put("at", Instant.now().toString()); put("actorName", member.name); put("reason", note) })
        }
        backend.route("GET", "/api/church-assets/{id}/disposal") { call -> Reply.ok(disposalJson(asset(call).disposal, call.requireMember())) }
        backend.route("GET", "/api/church-assets/{id}/history") { call ->
            call.requireMember()
            Reply.ok(buildJsonObject { put("events", JsonArray(asset(call).history)) })
        }
        backend.route("POST", "/api/church-assets/{id}/disposal") { call ->
            val (member, a) = editable(call)
            if (a.disposal != null && a.disposal?.status != "rejected") return@route Reply.error(409, "A disposal is already requested")
            val type = call.str("action")
            if (type !in setOf("sell", "scrap", "donate", "lost")) return@route Reply.error(400, "Unknown disposal")
            val d = AssetDisposal(store.newId(), a.id, type!!, cents(call.str("amount")?.takeIf { it.isNotBlank() }), member.name, Instant.now().toString())
            a.disposal = d
            event(a, "disposal_requested", member, type)
            Reply.ok(disposalJson(d, member))
        }
        backend.route("POST", "/api/church-asset-disposals/{id}/decide") { call ->
            val member = admin(call)
            val a = data.assets.firstOrNull { it.disposal?.id == call.param("id") } ?: notFound()
            val d = a.disposal!!
            if (d.status != "pending") return@route Reply.error(409, "This disposal is already decided")
            val note = call.str("note")?.takeIf { it.isNotBlank() }
            when (call.str("action")) {
                "approve" -> d.status = "approved"
                "reject" -> { d.status = "rejected"; d.rejectionReason = note ?: return@route Reply.error(400, "Give a reason for the rejection") }
                else -> return@route Reply.error(400, "Unknown action")
            }
            d.decidedByName = member.name
            event(a, "disposal_" + d.status, member, note)
            Reply.ok(disposalJson(d, member))
        }
    
        // Church invitations: each one made replaces the church's last, with a new code valid for 30 days.
        fun inviteJson(member: Store.Member) = buildJsonObject {
            data.invites.lastOrNull { it.churchId == member.churchId }?.let { i -> putJsonObject("invite") { put("url", i.url); put("code", i.code); put("expiresAt", i.expiresAt) } }
            put("churchName", store.churches[member.churchId]?.name)
        }
        backend.route("GET", "/api/church/invites") { call -> Reply.ok(inviteJson(admin(call))) }
        backend.route("POST", "/api/church/invites") { call ->
            val member = admin(call)
            val code = java.util.UUID.randomUUID().toString().filter { it.isLetterOrDigit() }.take(8).uppercase()
            data.invites += Invite(code, backend.baseUrl + "/join/" + code, java.time.LocalDate.now().plusDays(30).toString(), member.churchId)
            Reply.ok(inviteJson(member))
        }
    
        // The audit log, newest first, 20 to a page: an area narrows it, a cursor ("before") gives
        // the entries older than the last one shown.
        backend.route("GET", "/api/church/audit-log") { call ->
            admin(call)
            val before = call.query["before"]?.let { Instant.parse(it) }
            val matching = data.audit.reversed()
                .filter { e -> call.query["area"]?.let { e.area == it } ?: true }
                .filter { e -> before == null || Instant.parse(e.createdAt) < before }
            val page = matching.take(20)
            Reply.ok(buildJsonObject {
                putJsonArray("entries") {
                    page.forEach { e -> add(buildJsonObject { put("id", e.id); put("action", e.action); put("area", e.area); put("actorName", e.actorName); put("createdAt", e.createdAt) }) }
                }
                put("nextBefore", if (matching.size > page.size) page.last().createdAt else null)
            })
        }
    
        // The church's contact details: a save that changes nothing says so; an e-mail needs an "@".
        fun profileJson(churchId: String?, unchanged: Boolean?) = buildJsonObject {
            val (email, phone) = data.contacts[churchId] ?: ("" to "")
            put("name", store.churches[churchId]?.name ?: ""); put("email", email); put("phone", phone)
            if (unchanged != null) put("unchanged", unchanged)
        }
        backend.route("GET", "/api/church/profile") { call -> Reply.ok(profileJson(call.requireMember().churchId, null)) }
        backend.route("PATCH", "/api/church/profile") { call ->
            val member = admin(call)
            val contact = call.str("email").orEmpty().trim() to call.str("phone").orEmpty().trim()
            if (contact.first.isNotEmpty() && '@' !in contact.first) return@route Reply.error(400, "Enter a valid e-mail address")
            val unchanged = data.contacts[member.churchId] ?: ("" to "") == contact
            if (!unchanged) {
                data.contacts[member.churchId ?: ""] = contact
                audit(member, "other", "church.contact_updated")
            }
            Reply.ok(profileJson(member.churchId, unchanged))
        }
    
        // Church health: counters over the church's members, attendance, care requests, ministry
        // proposals, expense claims and petty cash, and the areas that need attention. Giving and reviews
        // are kept where this stand-in can't count them, so they stay at zero.
        backend.route("GET", "/api/reports/health") { call ->
            val churchId = call.requireMember().churchId ?: return@route Reply.error(403, "Not in a church")
            val members = store.members.values.filter { it.churchId == churchId }
            val active = members.count { it.status == "active" }
            val sessions = CongregationRoutes.state(backend).sessions.filter { it.churchId == churchId }
            val since = java.time.LocalDate.now().minusDays(30).toString()
            val recent = sessions.count { it.occurredAt.take(10) >= since }
            val care = CongregationRoutes.state(backend).careRequests.count { it.churchId == churchId && it.status == "open" }
            val ids = members.map { it.id }.toSet()
            val proposals = MinistryRoutes.data(backend).items.values
                .count { it.kind == "proposal" && !it.discarded && it.createdBy in ids && it.status in setOf("draft", "pending") }
            val petty = PettyCashRoutes.data(backend).requests.count { it.memberId in ids && it.status == "pending" }
            val claims = FinanceScreensRoutes.claimsOf(backend).count { it.churchId == churchId && it.status == "pending" }
            Reply.ok(buildJsonObject {
                putJsonObject("stats") {
                    put("activeMembers", active); put("sessionsLast30Days", recent); put("openCare", care); put("openProposals", proposals); put("pendingClaims", claims)
                }
                putJsonArray("attention") {
                    if (active == 0) add("no_active_members")
                    if (sessions.isEmpty()) add("no_attendance") else if (recent == 0) add("no_attendance_30d")
                    if (proposals > 0) add("open_proposals")
                    if (care > 0) add("open_care")
                    if (claims > 0) add("pending_claims")
                    if (petty > 0) add("pending_petty")
                }
            })
        }

        // Church identity: saving keeps the identity and the year's theme as sent (a saved theme keeps
        // whether it is the active one); publishing makes that year's theme the only active one.
        fun identityJson(member: Store.Member) = buildJsonObject {
            put("identity", data.identity)
            data.themes.values.firstOrNull { (it["isActive"] as? JsonPrimitive)?.booleanOrNull == true }?.let { put("activeTheme", it) }
            put("themes", JsonArray(data.themes.values.toList()))
            put("canManage", member.isChurchAdmin)
        }
        backend.route("GET", "/api/church/identity") { call -> Reply.ok(identityJson(call.requireMember())) }
        backend.route("PUT", "/api/church/identity") { call ->
            val member = call.requireMember()
            if (!member.isChurchAdmin) return@route Reply.error(403, "Only church admins edit the identity", "identity_not_allowed")
            (call.body["identity"] as? JsonObject)?.let { data.identity = it }
            (call.body["theme"] as? JsonObject)?.let { theme ->
                val year = (theme["year"] as? JsonPrimitive)?.intOrNull ?: return@route Reply.error(400, "The theme needs a year")
                val active = data.themes[year]?.get("isActive") ?: JsonPrimitive(false)
                data.themes[year] = JsonObject(theme + mapOf("id" to JsonPrimitive("theme-$year"), "isActive" to active))
            }
            audit(member, "other", "church.identity_saved")
            Reply.ok(identityJson(member))
        }
        backend.route("POST", "/api/church/identity") { call ->
            val member = call.requireMember()
            if (!member.isChurchAdmin) return@route Reply.error(403, "Only church admins publish the theme", "identity_not_allowed")
            val year = (call.body["year"] as? JsonPrimitive)?.intOrNull ?: return@route Reply.error(400, "A year is required")
            if (str(data.themes[year] ?: JsonObject(emptyMap()), "themeTitle").isNullOrBlank()) {
                return@route Reply.error(404, "No theme is saved for $year", "theme_missing")
            }
            data.themes.keys.toList().forEach { y -> data.themes[y] = JsonObject(data.themes[y]!! + ("isActive" to JsonPrimitive(y == year))) }
            audit(member, "other", "church.theme_published")
            Reply.ok(identityJson(member))
        }
    }
}
