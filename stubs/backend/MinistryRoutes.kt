/*
 * Stand-in for the ministry endpoints of the app's REST backend (see StubBackend.kt): departments
 * and cell groups, event proposals with their approval step and comments, ministry reports,
 * events and cross-department volunteer releases, serving slots, members' duties and serving
 * profiles, the Sunday rota, a department's own account and ledger, the board's budget poll on an
 * outside-budget proposal, the seats (positions) members hold in a unit, the church's rota reminder setting, the ministry's analytics, and
 * a department's annual budget in the planning cycle and the PIC of the takwim's church events (the cycles are
 * the management stand-in's; a test adds takwim events with seedTakwim). It keeps what the app sends in memory and
 * computes its answers from that; it is not the real server. Units, events and releases come into
 * being in the real system through other modules, so a test adds them with the seed functions.
 */
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.time.Instant

/**
 * Keeps one Data per backend in a weak map, so seed functions and routes called on the same
 * backend, in either order, read and change the same lists. register installs the handlers once
 * per backend; its local helpers close over that Data and the backend's store, and most handlers
 * check the caller with requireMember before reading or changing anything. Proposals and reports
 * share one Item flow: created as a draft, submitted to a single pending step named by whether a
 * unit is set, then approved or rejected by another admin of the author's church. A department
 * budget's status is kept in step with its row on the management cycle's submission board through
 * setBudgetStatus.
 */
object MinistryRoutes {
    class Unit(val id: String, val name: String, val unitType: String, val parentId: String?, var isWorshipUnit: Boolean = false)
    class Step(val id: String, val name: String, var status: String = "pending", var note: String? = null)
    class Comment(val id: String, val memberId: String, val memberName: String, val text: String, val createdAt: String)
    class Item(val id: String, val kind: String, var fields: JsonObject, val createdBy: String, var status: String) {
        var discarded = false
        var decisionNote: String? = null
        val steps = mutableListOf<Step>()
        val comments = mutableListOf<Comment>()
        var poll: Poll? = null
        val attachments = mutableListOf<JsonObject>()
    }
    /** The board's poll on an outside-budget proposal: each listed voter's "yes"/"no", or null before voting. */
    class Poll(val id: String, val note: String?, val closesAt: String, val votes: MutableMap<String, String?>, var status: String = "open")
    class Event(val id: String, val title: String, val unitId: String?, val startAt: String, val description: String? = null, var followUpStatus: String = "pending") {
        var progressPercent = 0
        val messages = mutableListOf<Comment>()
        var evaluation: JsonObject? = null
        /** Ids of the department checklist rows ticked off for this event. */
        val done = mutableSetOf<String>()
        /** The annual budget lines set aside for this event: name, approved amount and what was spent. */
        val budgetLines = mutableListOf<Triple<String, Double, Double>>()
    }
    class Release(val id: String, val memberName: String, val role: String, val requestingUnitId: String, val homeUnitId: String, val requestedBy: String) {
        var status = "pending"
        var decisionNotes: String? = null
    }

    /** A newcomer the intake routed to a department (reason "assigned" or "komsel_referral"), with its follow-ups. */
    class RoutedNewcomer(val id: String, val departmentId: String, val fullName: String, val reason: String) {
        var journeyStatus = "first_time"
        var nextFollowUpDate: String? = null
        var lastFollowUpAt: String? = null
        val notes = mutableListOf<String>()
        var placedInCellId: String? = null
    }

    /** A serving slot of an event (a role that needs people) and the members invited to it. */
    class Slot(val id: String, val eventId: String, val unitId: String, val roleLabel: String, val neededCount: Int, val slotAt: String?) {
        val assignments = mutableListOf<Assignment>()
    }
    class Assignment(val id: String, val memberId: String, var status: String = "invited")

    /** A member's seat in a unit: one of the unit's positions (see [positions]), active until ended. */
    class Seat(val id: String, val memberId: String, val unitId: String, val positionId: String) {
        var status = "active"
        var endDate: String? = null
    }

    /** A row of a department's programme (aturcara) or checklist template. */
    class TemplateRow(val id: String, val fields: JsonObject, var sortOrder: Int, var status: String = "active")

    /** A role on a department's Sunday rota and the people on it (name to status). */
    class RotaEntry(val id: String, val unitId: String, val sunday: String, val roleLabel: String) {
        val people = mutableListOf<Pair<String, String>>()
    }

    /** An entry of a department's own ledger; amounts in cents. A reversal is the opposite entry of another ([reversalOf]), and an entry is reversed once. */
    class LedgerEntry(
        val id: String, val account: String, val direction: String, val transactionType: String, val amount: Int, val date: String,
        val description: String, val payee: String?, val reference: String?, val budgetCode: String?, val isReversal: Int = 0,
        val reversalOf: String? = null,
    )

    /** The ministry data of one running stand-in. */
    class Data {
        /** Each member's serving profile as last saved, by member id. */
        val servingProfiles = mutableMapOf<String, JsonObject>()
        /** Each department's ledger, by department id. */
        val ledgers = mutableMapOf<String, MutableList<LedgerEntry>>()
        val rota = mutableListOf<RotaEntry>()
        /** The roles of each department's rota template, by department id. */
        val rotaTemplates = mutableMapOf<String, List<String>>()
        /** Template rows by department id and kind ("aturcara" or "checklist"). */
        val templates = mutableMapOf<Pair<String, String>, MutableList<TemplateRow>>()
        val units = mutableListOf<Unit>()
        val items = mutableMapOf<String, Item>()
        val events = mutableListOf<Event>()
        val releases = mutableListOf<Release>()
        val newcomers = mutableListOf<RoutedNewcomer>()
        val slots = mutableListOf<Slot>()
        val seats = mutableListOf<Seat>()
        val budgets = mutableListOf<DeptBudget>()
        val takwim = mutableListOf<TakwimItem>()
        /** Each church's rota reminder setting as last saved, by church id. */
        val rotaSettings = mutableMapOf<String?, JsonObject>()
        /** The church's limit for an event proposal's budget (finance settings); null when none is set. */
        var eventProposalLimit: Double? = null
        /** Departments' opening balances (G29) by year and unit, the changes made to them, and the units' proposals. */
        val openings = mutableMapOf<Pair<Int, String>, Opening>()
        val openingHistory = mutableListOf<Pair<Int, JsonObject>>()
        val openingProposals = mutableListOf<OpeningProposal>()
        /** The church's funds other than the departments' (id to name), whose opening balances are set beside theirs. */
        val otherFunds = mutableListOf<Pair<String, String>>()
    }

    /** A department's opening balance of a year (cents; null until set) and whether it may be below zero. */
    class Opening(var amountCents: Long? = null, var note: String? = null, var setBy: String? = null, var setAt: String? = null) {
        var allowNegative = false
    }

    /** A department's proposal of its opening balance, decided by the treasurer (an admin). */
    class OpeningProposal(val id: String, val unitId: String, val year: Int, val amountCents: Long, val note: String, val proposedBy: String) {
        val proposedAt = Instant.now().toString()
        var status = "PENDING"
        var decidedBy: String? = null
        var decisionNote: String? = null
        var confirmedAmountCents: Long? = null
    }

    private val dataOf = java.util.WeakHashMap<StubBackend, Data>()
    private val registered = java.util.Collections.newSetFromMap(java.util.WeakHashMap<StubBackend, Boolean>())

    fun data(backend: StubBackend): Data = dataOf.getOrPut(backend) { Data() }

    /** Sets a department budget's status in both its records: the department's budget and its row on the cycle's submission board. */
    fun setBudgetStatus(backend: StubBackend, budgetId: String, status: String) {
        data(backend).budgets.firstOrNull { it.id == budgetId }?.status = status
        ManagementRoutes.data(backend).cycles.forEach { c -> c.departments.filter { it.budgetId == budgetId }.forEach { it.status = status } }
    }

    fun seedUnit(backend: StubBackend, name: String, unitType: String = "department", parentId: String? = null): Unit =
        Unit(backend.store.newId(), name, unitType, parentId).also { data(backend).units += it }

    fun seedEvent(backend: StubBackend, title: String, unitId: String?, startAt: Instant, description: String? = null): Event =
        Event(backend.store.newId(), title, unitId, startAt.toString(), description).also { data(backend).events += it }

    /** A church fund (building, mission ...) is opened by the church office, not this app. */
    fun seedOtherFund(backend: StubBackend, name: String): String = backend.store.newId().also { data(backend).otherFunds += it to name }

    fun seedRelease(backend: StubBackend, memberName: String, role: String, requestingUnitId: String, homeUnitId: String, requestedBy: String): Release =
        Release(backend.store.newId(), memberName, role, requestingUnitId, homeUnitId, requestedBy).also { data(backend).releases += it }

    fun seedNewcomer(backend: StubBackend, departmentId: String, fullName: String, reason: String = "assigned"): RoutedNewcomer =
        RoutedNewcomer(backend.store.newId(), departmentId, fullName, reason).also { data(backend).newcomers += it }

    fun seedTakwim(backend: StubBackend, cycleId: String, title: String, startAt: String): TakwimItem =
        TakwimItem(backend.store.newId(), cycleId, title, startAt).also { data(backend).takwim += it }

    fun seedRota(backend: StubBackend, unitId: String, sunday: java.time.LocalDate, role: String, vararg people: String): RotaEntry =
        RotaEntry(backend.store.newId(), unitId, sunday.toString(), role).also { e ->
            people.forEach { e.people += it to "confirmed" }
            data(backend).rota += e
        }

    /** A department's annual budget in a planning cycle (H20), and its lines (fields as sent, amounts in cents). */
    class DeptBudget(val id: String, val cycleId: String, val unitId: String) {
        var status = "DRAFT"
        var submissionCount = 0
        val lines = mutableListOf<Pair<String, JsonObject>>()
        /** The ABM's programmes (each with its id) and its plan text as last saved. */
        val programs = mutableListOf<JsonObject>()
        var plan = JsonObject(emptyMap())
    }

    /** A church event of a cycle's takwim (the year's calendar the church office plans) and the department in charge (PIC). */
    class TakwimItem(val id: String, val cycleId: String, val title: String, val startAt: String) {
        var picUnitId: String? = null
    }

    /**
     * A member's serving slot invitations and confirmed duties, soonest first, built as my-duties builds its rows, as
     * the rota invites that Today, the Home nudge and the "My serving" widget list beside the seeded ones.
     */
    fun dutiesOf(backend: StubBackend, memberId: String): List<InboxRoutes.RotaInvite> = data(backend).let { data ->
        data.slots.flatMap { s -> s.assignments.filter { it.memberId == memberId && it.status in listOf("invited", "confirmed") }.map { s to it } }
            .map { (s, a) -> Triple(s, a, data.events.firstOrNull { it.id == s.eventId }) }
            .sortedBy { it.third?.startAt }
            .map { (s, a, e) ->
                InboxRoutes.RotaInvite(a.id, memberId, e?.startAt?.take(10) ?: "", s.roleLabel, data.units.firstOrNull { it.id == s.unitId }?.name ?: "", e?.title ?: "")
                    .also { it.status = a.status }
            }
    }

    /** A unit's positions: id, name and built-in role (the lead seat and the plain member seat). */
    fun positions(unit: Unit) = listOf(
        Triple("${unit.id}:lead", "Department Lead", null),
        Triple("${unit.id}:member", "Department Member", "default:department-member"),
    )

    /** Registers the routes once per stand-in (a second call does nothing). */
    fun register(backend: StubBackend) {
        if (!registered.add(backend)) return
        val store = backend.store
        val data = data(backend)
        fun unitName(id: String?) = data.units.firstOrNull { it.id == id }?.name
        fun now() = Instant.now().toString()
        fun unitJson(u: Unit) = buildJsonObject {
            put("id", u.id); put("name", u.name); put("unitType", u.unitType); put("parentUnitId", u.parentId)
            // The members holding an active seat in the unit, each counted once.
            put("memberCount", data.seats.filter { it.unitId == u.id && it.status == "active" }.distinctBy { it.memberId }.size)
        }
        // An item is its author's church's.
        fun ofChurch(item: Item, member: Store.Member?) = store.members[item.createdBy]?.churchId == member?.churchId
        fun item(call: Call, kind: String): Item =
            data.items[call.param("id")]?.takeIf { it.kind == kind && ofChurch(it, call.member) } ?: throw Reply.Failure(Reply.error(404, "Not found"))
        // Only the church's admins decide, nobody decides their own item, and a discarded one waits until it is restored.
        fun canDecide(item: Item, member: Store.Member) = member.isChurchAdmin && ofChurch(item, member) && item.createdBy != member.id && item.status == "pending" && !item.discarded
        fun listItem(i: Item) = buildJsonObject {
            put("id", i.id); put("title", str(i.fields, "title") ?: ""); put("status", i.status)
            put("organizationUnitId", str(i.fields, "organizationUnitId")); put("unitName", unitName(str(i.fields, "organizationUnitId")))
            put("startDate", str(i.fields, "startDate"))
            put("currentStepName", i.steps.firstOrNull { it.status == "pending" }?.name)
            if (i.kind == "proposal") {
                put("proposalType", str(i.fields, "proposalType"))
                put("budgetEstimate", (i.fields["budgetEstimate"] as? JsonPrimitive)?.doubleOrNull ?: 0.0)
                put("fundingSource", str(i.fields, "fundingSource"))
            } else {
                put("reportType", str(i.fields, "reportType")); put("summary", str(i.fields, "summary"))
            }
        }
        fun itemsFor(call: Call, kind: String): List<Item> {
            val member = call.requireMember()
            val discarded = call.query["discarded"] == "1"
            return data.items.values.filter { it.kind == kind && it.discarded == discarded && ofChurch(it, member) }.filter {
                when (call.query["scope"]) {
                    "pending" -> canDecide(it, member)
                    "mine" -> it.createdBy == member.id
                    // "all": every item a member may see: their own, and any that left draft.
                    else -> it.createdBy == member.id || it.status != "draft"
                }
            }
        }
        fun submit(item: Item) {
            item.status = "pending"
            item.steps.clear()
            item.steps += Step(store.newId(), if (str(item.fields, "organizationUnitId") != null) "Department head" else "Church board")
        }
        fun decide(call: Call, kind: String): Reply {
            val member = call.requireMember()
            val item = item(call, kind)
            if (!canDecide(item, member)) return Reply.error(403, "You cannot decide this $kind")
            val action = call.str("action")
            val step = item.steps.first { it.status == "pending" }
            item.status = when (action) {
                "approve" -> "approved"
                "reject" -> "rejected"
                else -> return Reply.error(400, "Unknown decision")
            }
            step.status = item.status
            step.note = call.str("note")?.takeIf { it.isNotBlank() }
            item.decisionNote = step.note
            InboxRoutes.notify(backend, item.createdBy, "${kind.replaceFirstChar { it.uppercase() }} ${item.status}", str(item.fields, "title").orEmpty(), "decision", if (kind == "proposal") "ministry_proposals" else "ministry_reports", item.id)
            return Reply.ok(buildJsonObject { put("ok", true); put("status", item.status) })
        }
        // The proposer holds their proposal's money (every unit here keeps its own: creatableUnits' money) until it is decided.
        fun canEditMoney(item: Item, member: Store.Member) = item.kind == "proposal" && item.createdBy == member.id && !item.discarded && item.status in listOf("draft", "pending")
        fun patch(call: Call, kind: String): Reply {
            val member = call.requireMember()
            val item = item(call, kind)
            val mine = item.createdBy == member.id
            // A discarded item is neither submitted nor recalled until it is restored.
            when (call.str("action")) {
                "submit" -> if (mine && !item.discarded && item.status == "draft") submit(item) else return Reply.error(409, "Only your drafts can be submitted")
                "recall" -> if (mine && !item.discarded && item.status == "pending") { item.status = "draft"; item.steps.clear() } else return Reply.error(409, "Only a pending $kind of yours can be recalled")
                "discard" -> if (mine) item.discarded = true else return Reply.error(403, "Not yours")
                "restore" -> if (mine) item.discarded = false else return Reply.error(403, "Not yours")
                // The budget fill: the four money fields replace those the proposal had.
                "save" -> if (canEditMoney(item, member)) item.fields = JsonObject(item.fields + listOf("budgetEstimate", "fundingSource", "churchFundAmount", "departmentFundAmount").associateWith { call.body[it] ?: JsonNull }) else return Reply.error(403, "You cannot change this budget")
                // No action: the owner's changed draft replaces the fields it sends.
                null -> if (mine && !item.discarded && item.status == "draft") item.fields = JsonObject(item.fields + call.body) else return Reply.error(409, "Only your drafts can be changed")
                else -> return Reply.error(400, "Unknown action")
            }
            return Reply.ok(buildJsonObject { put("ok", true) })
        }
        fun create(call: Call, kind: String): Reply {
            val member = call.requireMember()
            val submitted = (call.body["submit"] as? JsonPrimitive)?.booleanOrNull == true
            if (submitted && str(call.body, "title").isNullOrBlank()) return Reply.error(400, "Title is required.")
            // Each budget line is given its id once, as it is stored.
            val lines = (call.body["budgetLines"] as? JsonArray)?.map { JsonObject((it as JsonObject) + ("id" to JsonPrimitive(store.newId()))) }
            val item = Item(store.newId(), kind, if (lines == null) call.body else JsonObject(call.body + ("budgetLines" to JsonArray(lines))), member.id, "draft")
            if (submitted) submit(item)
            data.items[item.id] = item
            return Reply.ok(buildJsonObject { put("id", item.id); put("status", item.status) }, 201)
        }
        fun steps(item: Item) = buildJsonArray {
            item.steps.forEachIndexed { index, s ->
                add(buildJsonObject { put("id", s.id); put("stepOrder", index + 1); put("stepName", s.name); put("status", s.status); put("note", s.note) })
            }
        }
        fun permissions(item: Item, member: Store.Member) = buildJsonObject {
            val mine = item.createdBy == member.id
            val open = mine && !item.discarded
            put("edit", open && item.status == "draft"); put("submit", open && item.status == "draft")
            put("recall", open && item.status == "pending"); put("decide", canDecide(item, member)); put("editMoney", canEditMoney(item, member))
            put("discard", mine && !item.discarded); put("restore", mine && item.discarded); put("addPhoto", mine)
            put("currentStepName", item.steps.firstOrNull { it.status == "pending" }?.name)
        }
        fun detailFields(item: Item) = buildJsonObject {
            item.fields.forEach { (k, v) -> if (k != "submit") put(k, v) }
            put("id", item.id); put("status", item.status); put("decisionNote", item.decisionNote)
            put("unitName", unitName(str(item.fields, "organizationUnitId")))
            put("createdByName", store.members[item.createdBy]?.name)
        }

        fun rows(call: Call, kind: String) = data.templates.getOrPut(call.param("id") to kind) { mutableListOf() }
        for ((kind, listKey, idKey) in listOf(Triple("aturcara", "templateRows", "templateRowId"), Triple("checklist", "templateItems", "templateItemId"))) {
            val path = "/api/ministry/departments/{id}/$kind-template"
            backend.route("GET", path) { call ->
                call.requireMember()
                Reply.ok(buildJsonObject {
                    putJsonArray(listKey) {
                        rows(call, kind).sortedBy { it.sortOrder }.forEach { row ->
                            add(buildJsonObject {
                                row.fields.forEach { (k, v) -> put(k, v) }
                                put("id", row.id); put("sortOrder", row.sortOrder); put("status", row.status)
                            })
                        }
                    }
                })
            }
            backend.route("POST", path) { call ->
                if (call.member?.isChurchAdmin != true) return@route Reply.error(403, "Only managers edit templates")
                val list = rows(call, kind)
                list += TemplateRow(store.newId(), call.body, (list.maxOfOrNull { it.sortOrder } ?: 0) + 1)
                Reply.ok(buildJsonObject {})
            }
            backend.route("PATCH", path) { call ->
                if (call.member?.isChurchAdmin != true) return@route Reply.error(403, "Only managers edit templates")
                val ordered = rows(call, kind).sortedBy { it.sortOrder }
                val index = ordered.indexOfFirst { it.id == call.str(idKey) }
                if (index < 0) return@route Reply.error(404, "Not found")
                call.str("status")?.let { ordered[index].status = it }
                // A move swaps the row's place with its neighbour; at either end it does nothing.
                val other = when (call.str("move")) { "up" -> index - 1; "down" -> index + 1; else -> -1 }
                if (other in ordered.indices) {
                    val order = ordered[index].sortOrder
                    ordered[index].sortOrder = ordered[other].sortOrder
                    ordered[other].sortOrder = order
                }
                Reply.ok(buildJsonObject {})
            }
        }

        backend.route("GET", "/api/ministry") { call ->
            call.requireMember()
            Reply.ok(buildJsonObject {
                putJsonArray("departments") { data.units.filter { it.unitType == "department" }.forEach { add(unitJson(it)) } }
                putJsonArray("cellGroups") { data.units.filter { it.unitType == "cell_group" }.forEach { add(unitJson(it)) } }
                put("canManage", call.member?.isChurchAdmin == true)
            })
        }
        // Ministry analytics (H1), over the items the member sees: reports by status, proposals not yet
        // decided, events still to come, the five latest reports submitted.
        backend.route("GET", "/api/reports/ministry") { call ->
            val member = call.requireMember()
            val seen = data.items.values.filter { !it.discarded && ofChurch(it, member) && (it.createdBy == member.id || it.status != "draft") }
            val reports = seen.filter { it.kind == "report" }
            val proposals = seen.filter { it.kind == "proposal" }
            Reply.ok(buildJsonObject {
                putJsonObject("stats") {
                    put("totalReports", reports.size); put("approvedReports", reports.count { it.status == "approved" })
                    put("pendingReports", reports.count { it.status == "pending" }); put("draftReports", reports.count { it.status == "draft" })
                    put("openProposals", proposals.count { it.status == "draft" || it.status == "pending" })
                    put("upcomingEvents", data.events.count { Instant.parse(it.startAt).isAfter(Instant.now()) })
                }
                putJsonObject("proposalCounts") { proposals.groupingBy { it.status }.eachCount().forEach { (k, v) -> put(k, v) } }
                putJsonArray("recentReports") {
                    reports.filter { it.status != "draft" }.takeLast(5).asReversed().forEach { r ->
                        add(buildJsonObject {
                            put("id", r.id); put("title", str(r.fields, "title") ?: ""); put("status", r.status)
                            put("unitName", unitName(str(r.fields, "organizationUnitId")))
                        })
                    }
                }
            })
        }
        backend.route("GET", "/api/org-units") { call ->
            call.requireMember()
            Reply.ok(buildJsonObject { putJsonArray("units") { data.units.forEach { add(unitJson(it)) } } })
        }
        backend.route("GET", "/api/church/finance-settings/event-proposal-limit") { call ->
            call.requireMember()
            Reply.ok(buildJsonObject { put("limit", data.eventProposalLimit) })
        }
        // The church's budget lines of the start date's year (this year without one) that a proposal may be charged to:
        // the church-level lines and those of each department, from the church finance stand-in's lines.
        backend.route("GET", "/api/ministry/budget-lines") { call ->
            val member = call.requireMember()
            val year = call.query["startDate"]?.take(4)?.toIntOrNull() ?: java.time.LocalDate.now().year
            Reply.ok(buildJsonObject {
                putJsonArray("lines") {
                    ChurchFinanceRoutes.budgetLines(backend).filter { it.churchId == member.churchId && it.year == year }.forEach { l ->
                        val lineUnit = l.fields.text("departmentUnitId").ifEmpty { null }
                        add(buildJsonObject {
                            put("id", l.id); put("code", l.fields.text("code").ifEmpty { null }); put("name", l.fields.text("name")); put("amount", l.fields.number("amount"))
                            for (key in listOf("category", "section", "subsection", "remark")) l.fields.text(key).takeIf { it.isNotEmpty() }?.let { put(key, it) }
                            put("ownerType", if (lineUnit == null) "church" else "department"); put("ownerName", unitName(lineUnit) ?: "")
                            put("departmentUnitId", lineUnit); put("defaultScope", if (lineUnit == null) "church" else "department"); put("source", "budget_line")
                        })
                    }
                }
            })
        }

        backend.route("GET", "/api/ministry/proposals") { call ->
            val member = call.requireMember()
            val list = itemsFor(call, "proposal")
            val year = call.query["year"]
            Reply.ok(buildJsonObject {
                putJsonArray("proposals") { list.forEach { add(listItem(it)) } }
                putJsonObject("can") { put("create", true); put("oversight", member.isChurchAdmin) }
                putJsonArray("creatableUnits") { data.units.forEach { add(buildJsonObject { put("id", it.id); put("name", it.name); put("money", true) }) } }
                // The calendar: events of the requested year.
                putJsonArray("events") {
                    data.events.filter { year == null || it.startAt.startsWith(year) }.forEach {
                        add(buildJsonObject { put("id", it.id); put("title", it.title); put("startAt", it.startAt); put("organizationUnitId", it.unitId) })
                    }
                }
            })
        }
        backend.route("POST", "/api/ministry/proposals") { call -> create(call, "proposal") }
        backend.route("GET", "/api/ministry/proposals/{id}/comments") { call ->
            call.requireMember()
            Reply.ok(buildJsonObject {
                putJsonArray("comments") {
                    item(call, "proposal").comments.sortedByDescending { it.createdAt }.forEach {
                        add(buildJsonObject { put("id", it.id); put("memberId", it.memberId); put("memberName", it.memberName); put("comment", it.text); put("createdAt", it.createdAt) })
                    }
                }
            })
        }
        backend.route("POST", "/api/ministry/proposals/{id}/comments") { call ->
            val member = call.requireMember()
            val text = call.str("comment")?.trim().orEmpty()
            if (text.isEmpty()) return@route Reply.error(400, "Comment is empty")
            val comment = Comment(store.newId(), member.id, member.name, text, now())
            item(call, "proposal").comments += comment
            Reply.ok(buildJsonObject {
                putJsonObject("comment") { put("id", comment.id); put("memberId", member.id); put("memberName", member.name); put("comment", text); put("createdAt", comment.createdAt) }
            }, 201)
        }
        backend.route("POST", "/api/ministry/proposals/{id}/decide") { call -> decide(call, "proposal") }
        backend.route("PATCH", "/api/ministry/proposals/{id}") { call -> patch(call, "proposal") }
        backend.route("GET", "/api/ministry/proposals/{id}") { call ->
            val member = call.requireMember()
            val item = item(call, "proposal")
            Reply.ok(buildJsonObject {
                put("proposal", detailFields(item))
                put("approvals", steps(item))
                put("attachments", JsonArray(item.attachments))
                put("can", permissions(item, member))
                item.poll?.let { poll ->
                    putJsonObject("budgetPoll") {
                        put("id", poll.id); put("status", poll.status); put("note", poll.note); put("closesAt", poll.closesAt)
                        put("requiredYes", poll.votes.size / 2 + 1); put("totalVoters", poll.votes.size)
                        putJsonArray("voters") { poll.votes.forEach { (id, vote) -> add(buildJsonObject { put("memberId", id); put("decision", vote) }) } }
                    }
                }
                put("canOpenBudgetPoll", item.poll == null && canDecide(item, member) && (item.fields["outsideBudget"] as? JsonPrimitive)?.booleanOrNull == true)
            })
        }
        // The proposer's files: each kept by its name, type and size.
        backend.route("POST", "/api/ministry/proposals/{id}/attachments") { call ->
            val item = item(call, "proposal")
            if (item.createdBy != call.requireMember().id) return@route Reply.error(403, "Not yours")
            val (file, fields) = FinanceScreensRoutes.multipart(call)
            if (file == null || file.bytes.isEmpty()) return@route Reply.error(400, "A file is required")
            val id = store.newId()
            val url = "/api/ministry/proposals/${item.id}/attachments/$id"
            item.attachments += buildJsonObject {
                put("id", id); put("kind", fields["kind"] ?: "document"); put("fileName", file.fileName); put("contentType", file.contentType)
                put("size", file.bytes.size); put("url", url); put("uploadedAt", now())
            }
            Reply.ok(buildJsonObject { put("id", id); put("url", url) }, 201)
        }
        backend.route("DELETE", "/api/ministry/proposals/{id}/attachments/{attachmentId}") { call ->
            val item = item(call, "proposal")
            if (item.createdBy != call.requireMember().id) return@route Reply.error(403, "Not yours")
            if (!item.attachments.removeIf { it.text("id") == call.param("attachmentId") }) return@route Reply.error(404, "Not found")
            Reply.ok(buildJsonObject { put("ok", true) })
        }
        // The board (the church's admins but the proposer) votes; a majority of them carries the poll.
        backend.route("POST", "/api/ministry/proposals/{id}/budget-poll") { call ->
            val member = call.requireMember()
            val item = item(call, "proposal")
            if (!canDecide(item, member) || item.poll?.status == "open") return@route Reply.error(403, "You cannot open a budget poll")
            val hours = (call.body["windowHours"] as? JsonPrimitive)?.content?.toLongOrNull() ?: 48
            val voters = store.members.values.filter { it.isChurchAdmin && it.churchId == member.churchId && it.id != item.createdBy }
            item.poll = Poll(store.newId(), call.str("note"), Instant.now().plusSeconds(hours * 3600).toString(), voters.associate { it.id to null as String? }.toMutableMap())
            Reply.ok(buildJsonObject { put("ok", true) }, 201)
        }
        backend.route("POST", "/api/ministry/proposals/{id}/budget-poll/vote") { call ->
            val member = call.requireMember()
            val poll = item(call, "proposal").poll?.takeIf { it.status == "open" } ?: return@route Reply.error(404, "No open poll")
            val decision = call.str("decision")?.takeIf { it == "yes" || it == "no" } ?: return@route Reply.error(400, "Vote yes or no")
            if (!poll.votes.containsKey(member.id) || poll.votes[member.id] != null) return@route Reply.error(403, "You cannot vote in this poll")
            poll.votes[member.id] = decision
            Reply.ok(buildJsonObject { put("ok", true) })
        }
        // Closed before its deadline only once everyone has voted.
        backend.route("PATCH", "/api/ministry/proposals/{id}/budget-poll") { call ->
            val member = call.requireMember()
            val item = item(call, "proposal")
            val poll = item.poll?.takeIf { it.status == "open" } ?: return@route Reply.error(404, "No open poll")
            if (!canDecide(item, member)) return@route Reply.error(403, "You cannot close this poll")
            if (Instant.now() < Instant.parse(poll.closesAt) && poll.votes.values.any { it == null }) return@route Reply.error(409, "The poll is still open for votes")
            poll.status = if (poll.votes.values.count { it == "yes" } >= poll.votes.size / 2 + 1) "passed" else "failed"
            Reply.ok(buildJsonObject { put("ok", true) })
        }

        backend.route("GET", "/api/ministry/reports") { call ->
            val member = call.requireMember()
            if (call.query["meta"] == "1") return@route Reply.ok(buildJsonObject {
                putJsonArray("departments") { data.units.filter { it.unitType == "department" }.forEach { add(buildJsonObject { put("id", it.id); put("name", it.name) }) } }
                putJsonArray("proposals") {
                    data.items.values.filter { it.kind == "proposal" && it.status == "approved" && ofChurch(it, member) }.forEach { add(buildJsonObject { put("id", it.id); put("title", str(it.fields, "title")) }) }
                }
            })
            Reply.ok(buildJsonObject { putJsonArray("reports") { itemsFor(call, "report").forEach { add(listItem(it)) } } })
        }
        backend.route("POST", "/api/ministry/reports") { call -> create(call, "report") }
        backend.route("POST", "/api/ministry/reports/{id}/decide") { call -> decide(call, "report") }
        backend.route("PATCH", "/api/ministry/reports/{id}") { call -> patch(call, "report") }
        backend.route("GET", "/api/ministry/reports/{id}") { call ->
            val member = call.requireMember()
            val item = item(call, "report")
            val lines = item.fields["budgetLines"] as? JsonArray
            Reply.ok(buildJsonObject {
                put("report", detailFields(item))
                put("approvals", steps(item))
                put("can", permissions(item, member))
                if (lines != null) {
                    put("budgetLines", lines)
                    val net = lines.sumOf { line ->
                        val o = line as JsonObject
                        val amount = (o["amount"] as? JsonPrimitive)?.doubleOrNull ?: 0.0
                        if (str(o, "kind") == "income") amount else -amount
                    }
                    putJsonObject("budgetSummary") { put("net", net) }
                }
            })
        }

        backend.route("GET", "/api/ministry/events") { call ->
            call.requireMember()
            val year = call.query["year"]
            Reply.ok(buildJsonObject {
                putJsonArray("events") {
                    data.events.filter { year == null || it.startAt.startsWith(year) }.forEach {
                        add(buildJsonObject {
                            put("id", it.id); put("title", it.title); put("startAt", it.startAt); put("description", it.description)
                            put("organizationUnitId", it.unitId); put("unitName", unitName(it.unitId)); put("eventScope", if (it.unitId == null) "church" else "department")
                            put("followUpStatus", it.followUpStatus); put("progressPercent", it.progressPercent)
                        })
                    }
                }
            })
        }
        fun event(call: Call) = data.events.firstOrNull { it.id == call.param("id") } ?: throw Reply.Failure(Reply.error(404, "Not found"))
        fun eventJson(e: Event) = buildJsonObject {
            put("id", e.id); put("title", e.title); put("startAt", e.startAt); put("description", e.description)
            put("organizationUnitId", e.unitId); put("unitName", unitName(e.unitId)); put("eventScope", if (e.unitId == null) "church" else "department")
            put("followUpStatus", e.followUpStatus); put("progressPercent", e.progressPercent)
        }
        fun eventDetail(e: Event, member: Store.Member) = buildJsonObject {
            put("event", eventJson(e)); put("canManage", member.isChurchAdmin); put("canUpdate", member.isChurchAdmin); put("mayUpdateStatus", member.isChurchAdmin)
        }
        // An event runs by its department's active template rows.
        fun eventTemplate(e: Event, kind: String) =
            data.templates[(e.unitId ?: "") to kind].orEmpty().filter { it.status == "active" }.sortedBy { it.sortOrder }
        backend.route("GET", "/api/ministry/events/{id}/checklist") { call ->
            call.requireMember()
            val e = event(call)
            Reply.ok(buildJsonObject {
                putJsonArray("items") {
                    eventTemplate(e, "checklist").forEach { row ->
                        add(buildJsonObject { put("id", row.id); put("title", str(row.fields, "title")); put("status", if (row.id in e.done) "done" else "pending") })
                    }
                }
            })
        }
        backend.route("PATCH", "/api/ministry/events/{id}/checklist") { call ->
            call.requireMember()
            val e = event(call)
            val itemId = call.str("itemId") ?: return@route Reply.error(400, "itemId is required")
            if ((call.body["done"] as? JsonPrimitive)?.booleanOrNull == true) e.done += itemId else e.done -= itemId
            Reply.ok(buildJsonObject { put("ok", true) })
        }
        backend.route("GET", "/api/ministry/events/{id}/aturcara") { call ->
            call.requireMember()
            val e = event(call)
            Reply.ok(buildJsonObject {
                putJsonArray("items") {
                    eventTemplate(e, "aturcara").forEach { row ->
                        add(buildJsonObject {
                            put("id", row.id); put("section", str(row.fields, "section")); put("time", str(row.fields, "time"))
                            put("perkara", str(row.fields, "perkara")); put("pic", str(row.fields, "pic"))
                        })
                    }
                }
            })
        }
        backend.route("GET", "/api/ministry/events/{id}/workspace") { call ->
            call.requireMember()
            val e = event(call)
            Reply.ok(buildJsonObject {
                putJsonArray("messages") {
                    e.messages.forEach { add(buildJsonObject { put("id", it.id); put("body", it.text); put("memberId", it.memberId); put("memberName", it.memberName); put("createdAt", it.createdAt) }) }
                }
                e.evaluation?.let { put("evaluation", it) }
                put("canDiscuss", true)
                // An event can be evaluated once it has started.
                put("canEvaluate", Instant.parse(e.startAt) <= Instant.now())
            })
        }
        backend.route("POST", "/api/ministry/events/{id}/workspace") { call ->
            val member = call.requireMember()
            val body = call.str("body")?.trim().orEmpty()
            if (body.isEmpty()) return@route Reply.error(400, "Message is empty")
            event(call).messages += Comment(store.newId(), member.id, member.name, body, now())
            Reply.ok(buildJsonObject { put("ok", true) })
        }
        backend.route("PUT", "/api/ministry/events/{id}/workspace") { call ->
            call.requireMember()
            val e = event(call)
            if (Instant.parse(e.startAt) > Instant.now()) return@route Reply.error(409, "The event has not happened yet")
            e.evaluation = call.body
            Reply.ok(buildJsonObject { put("ok", true) })
        }
        backend.route("PATCH", "/api/ministry/events/{id}") { call ->
            val member = call.requireMember()
            if (!member.isChurchAdmin) return@route Reply.error(403, "You cannot update this event")
            val e = event(call)
            call.str("followUpStatus")?.let { e.followUpStatus = it }
            (call.body["progressPercent"] as? JsonPrimitive)?.content?.toIntOrNull()?.let { e.progressPercent = it.coerceIn(0, 100) }
            Reply.ok(eventDetail(e, member))
        }
        // The event's budget: its lines, the proposal raised for it (by the proposal's eventId) and the totals.
        backend.route("GET", "/api/ministry/events/{id}/budget") { call ->
            call.requireMember()
            val e = event(call)
            val proposal = data.items.values.lastOrNull { it.kind == "proposal" && str(it.fields, "eventId") == e.id && !it.discarded }
            Reply.ok(buildJsonObject {
                putJsonObject("status") {
                    put("budget", e.budgetLines.sumOf { it.second }); put("budgeted", e.budgetLines.isNotEmpty())
                    put("needsProposal", e.budgetLines.isEmpty() && proposal == null); put("proposalState", proposal?.status ?: "none")
                }
                putJsonArray("lines") {
                    e.budgetLines.forEachIndexed { i, (name, approved, actual) ->
                        add(buildJsonObject { put("id", "${e.id}-$i"); put("name", name); put("approved", approved); put("actual", actual) })
                    }
                }
                put("actualTotal", e.budgetLines.sumOf { it.third })
            })
        }
        backend.route("GET", "/api/ministry/events/{id}") { call -> Reply.ok(eventDetail(event(call), call.requireMember())) }

        // Serving slots: the overview of a unit's (and event's) slots with the church's members who may be
        // invited, creating a slot, inviting a member, and changing an invitation (cancel, confirm, decline).
        backend.route("GET", "/api/ministry/volunteers") { call ->
            val member = call.requireMember()
            // With a sunday, only the slots of that Sunday's week: Monday to the Sunday on or after the date sent,
            // a slot dated by its own time or else its event's start.
            val week = call.query["sunday"]?.let { java.time.LocalDate.parse(it).with(java.time.temporal.TemporalAdjusters.nextOrSame(java.time.DayOfWeek.SUNDAY)) }
                ?.let { it.minusDays(6)..it }
            fun dateOf(s: Slot) = (s.slotAt ?: data.events.firstOrNull { it.id == s.eventId }?.startAt)?.let { runCatching { java.time.LocalDate.parse(it.take(10)) }.getOrNull() }
            val slots = data.slots.filter { s ->
                (call.query["unitId"] == null || s.unitId == call.query["unitId"]) && (call.query["eventId"] == null || s.eventId == call.query["eventId"]) &&
                    (week == null || dateOf(s)?.let { it in week } == true)
            }
            Reply.ok(buildJsonObject {
                put("view", call.query["view"] ?: "sunday")
                putJsonArray("slots") {
                    slots.forEach { s ->
                        val e = data.events.firstOrNull { it.id == s.eventId }
                        val live = s.assignments.filter { it.status != "cancelled" && it.status != "declined" }
                        add(buildJsonObject {
                            put("id", s.id); put("eventId", s.eventId); put("eventTitle", e?.title ?: ""); put("eventStartAt", e?.startAt ?: "")
                            put("organizationUnitId", s.unitId); put("unitName", unitName(s.unitId) ?: ""); put("roleLabel", s.roleLabel)
                            put("slotAt", s.slotAt); put("neededCount", s.neededCount)
                            put("confirmedCount", live.count { it.status == "confirmed" }); put("invitedCount", live.count { it.status == "invited" })
                            putJsonArray("assignments") {
                                live.forEach { a ->
                                    add(buildJsonObject { put("id", a.id); put("memberId", a.memberId); put("memberName", store.members[a.memberId]?.name ?: ""); put("status", a.status) })
                                }
                            }
                        })
                    }
                }
                // The caller's invitations still to answer, built as my-duties builds its rows.
                putJsonArray("myPendingAssignments") {
                    data.slots.flatMap { s -> s.assignments.filter { it.memberId == member.id && it.status == "invited" }.map { s to it } }
                        .map { (s, a) -> Triple(s, a, data.events.firstOrNull { it.id == s.eventId }) }
                        .sortedBy { it.third?.startAt }
                        .forEach { (s, a, e) ->
                            add(buildJsonObject {
                                put("id", a.id); put("slotId", s.id); put("status", a.status); put("roleLabel", s.roleLabel)
                                put("eventTitle", e?.title ?: ""); put("eventStartAt", e?.startAt ?: ""); put("slotAt", s.slotAt)
                                put("unitName", unitName(s.unitId) ?: "")
                            })
                        }
                }
                // The pending cross releases the caller may decide, as the release route lets church admins decide them.
                put("pendingIncomingCount", if (member.isChurchAdmin) data.releases.count { it.status == "pending" } else 0)
                putJsonArray("unitMembers") {
                    store.members.values.filter { it.churchId == member.churchId }.sortedBy { it.name }.forEach {
                        add(buildJsonObject { put("memberId", it.id); put("memberName", it.name) })
                    }
                }
            })
        }
        backend.route("POST", "/api/ministry/volunteers/slots") { call ->
            call.requireMember()
            val unitId = call.str("unitId"); val eventId = call.str("eventId"); val role = call.str("roleLabel")?.trim()
            val needed = (call.body["neededCount"] as? JsonPrimitive)?.content?.toIntOrNull() ?: 0
            if (unitId == null || eventId == null || role.isNullOrEmpty() || needed < 1) return@route Reply.error(400, "A role and how many are needed")
            data.slots += Slot(store.newId(), eventId, unitId, role, needed, call.str("slotAt"))
            Reply.ok(buildJsonObject { put("ok", true) })
        }
        backend.route("POST", "/api/ministry/volunteers/assignments") { call ->
            call.requireMember()
            val slot = data.slots.firstOrNull { it.id == call.str("slotId") } ?: return@route Reply.error(404, "Not found")
            val memberId = call.str("memberId")?.takeIf { store.members.containsKey(it) } ?: return@route Reply.error(400, "Choose a member")
            if (slot.assignments.any { it.memberId == memberId && it.status != "cancelled" && it.status != "declined" }) return@route Reply.error(409, "Already invited")
            slot.assignments += Assignment(store.newId(), memberId)
            Reply.ok(buildJsonObject { put("ok", true) })
        }
        backend.route("PATCH", "/api/ministry/volunteers/assignments/{id}") { call ->
            call.requireMember()
            val a = data.slots.flatMap { it.assignments }.firstOrNull { it.id == call.param("id") } ?: return@route Reply.error(404, "Not found")
            if (a.status == "cancelled" && call.str("action") != "cancel") return@route Reply.error(409, "This invitation was withdrawn")
            a.status = when (call.str("action")) {
                "cancel" -> "cancelled"
                "confirm", "accept" -> "confirmed"
                "decline" -> "declined"
                else -> return@route Reply.error(400, "Unknown action")
            }
            Reply.ok(buildJsonObject { put("ok", true) })
        }
        // The Sunday rota: the coming weeks' roles, a department's week copied from the week before (with
        // its people invited again, or the roles only), and a week filled from the department's template.
        backend.route("GET", "/api/ministry/volunteers/rota-overview") { call ->
            call.requireMember()
            val from = java.time.LocalDate.now().with(java.time.temporal.TemporalAdjusters.nextOrSame(java.time.DayOfWeek.SUNDAY))
            val weeks = call.query["weeks"]?.toIntOrNull() ?: 4
            Reply.ok(buildJsonObject {
                put("from", from.toString()); put("weeks", weeks)
                putJsonArray("sundays") {
                    for (i in 0 until weeks) {
                        val sunday = from.plusWeeks(i.toLong()).toString()
                        val entries = data.rota.filter { it.sunday == sunday }
                        fun state(e: RotaEntry) = when {
                            e.people.isEmpty() -> "unfilled"
                            e.people.all { it.second == "confirmed" } -> "filled"
                            else -> "pending"
                        }
                        add(buildJsonObject {
                            put("sunday", sunday)
                            putJsonArray("slots") {
                                entries.forEach { e ->
                                    add(buildJsonObject {
                                        put("id", e.id); put("unitName", unitName(e.unitId) ?: ""); put("roleLabel", e.roleLabel); put("state", state(e))
                                        putJsonArray("people") { e.people.forEach { (n, st) -> add(buildJsonObject { put("name", n); put("status", st) }) } }
                                    })
                                }
                            }
                            for (st in listOf("unfilled", "pending", "filled")) put(st, entries.count { state(it) == st })
                        })
                    }
                }
            })
        }
        fun rotaTarget(call: Call): Pair<String, String> {
            call.requireMember()
            val unitId = call.str("unitId")?.takeIf { id -> data.units.any { it.id == id } } ?: throw Reply.Failure(Reply.error(404, "Not found"))
            val sunday = call.str("targetSunday") ?: throw Reply.Failure(Reply.error(400, "Choose a Sunday"))
            if (data.rota.any { it.unitId == unitId && it.sunday == sunday }) throw Reply.Failure(Reply.error(409, "This Sunday already has a rota"))
            return unitId to sunday
        }
        backend.route("POST", "/api/ministry/volunteers/rota/copy") { call ->
            val (unitId, sunday) = rotaTarget(call)
            val before = java.time.LocalDate.parse(sunday).minusWeeks(1).toString()
            val source = data.rota.filter { it.unitId == unitId && it.sunday == before }
            if (source.isEmpty()) return@route Reply.error(409, "No rota the week before")
            val rolesOnly = (call.body["seedFromRoles"] as? JsonPrimitive)?.booleanOrNull == true
            source.forEach { old ->
                data.rota += RotaEntry(store.newId(), unitId, sunday, old.roleLabel).also { e -> if (!rolesOnly) old.people.forEach { e.people += it.first to "invited" } }
            }
            Reply.ok(buildJsonObject { put("ok", true) })
        }
        backend.route("POST", "/api/ministry/volunteers/rota/import") { call ->
            val (unitId, sunday) = rotaTarget(call)
            val roles = data.rotaTemplates[unitId].orEmpty()
            if (roles.isEmpty()) return@route Reply.error(409, "The department has no rota template")
            roles.forEach { data.rota += RotaEntry(store.newId(), unitId, sunday, it) }
            Reply.ok(buildJsonObject { put("ok", true) })
        }
        // The church's rota reminders (H17): one day before at 18:00 until a leader saves another setting.
        backend.route("GET", "/api/ministry/volunteers/rota-settings") { call ->
            val member = call.requireMember()
            Reply.ok(buildJsonObject {
                put("reminders", data.rotaSettings[member.churchId] ?: buildJsonObject { put("daysBefore", 1); put("hour", 18); put("enabled", true) })
            })
        }
        backend.route("PUT", "/api/ministry/volunteers/rota-settings") { call ->
            val member = call.requireMember()
            if (!member.isChurchAdmin) return@route Reply.error(403, "Only leaders change the rota reminders")
            val days = call.str("daysBefore")?.toIntOrNull()?.takeIf { it in 0..14 } ?: return@route Reply.error(400, "Days before must be 0 to 14")
            val hour = call.str("hour")?.toIntOrNull()?.takeIf { it in 0..23 } ?: return@route Reply.error(400, "The hour must be 0 to 23")
            val enabled = (call.body["enabled"] as? JsonPrimitive)?.booleanOrNull ?: return@route Reply.error(400, "Enabled is required")
            val saved = buildJsonObject { put("daysBefore", days); put("hour", hour); put("enabled", enabled) }
            data.rotaSettings[member.churchId] = saved
            Reply.ok(buildJsonObject { put("reminders", saved) })
        }
        // A department's annual budget (H20): started once per department while the cycle's budgets are open,
        // its lines edited while it is a draft, in department review or returned; sent for review, then
        // submitted with at least one line. Departments classify lines as new policy or one-off, each justified.
        fun deptBudget(call: Call): DeptBudget {
            val member = call.requireMember()
            if (!member.isChurchAdmin) throw Reply.Failure(Reply.error(403, "Only department leaders prepare the budget"))
            return data.budgets.firstOrNull { it.id == call.param("id") } ?: throw Reply.Failure(Reply.error(404, "Not found"))
        }
        val editable = setOf("DRAFT", "DEPARTMENT_REVIEW", "RETURNED_FOR_REVISION")
        fun lineTotal(line: JsonObject) = (str(line, "quantity")?.toLongOrNull() ?: 0) * (str(line, "unitCostCents")?.toLongOrNull() ?: 0)
        fun checkLine(body: JsonObject): Reply? {
            if (str(body, "title").isNullOrBlank() || str(body, "category").isNullOrBlank()) return Reply.error(400, "A category and an item are required")
            if ((str(body, "quantity")?.toIntOrNull() ?: 0) < 1 || (str(body, "unitCostCents")?.toLongOrNull() ?: -1) < 0) return Reply.error(400, "Invalid quantity or cost")
            if (str(body, "classification") !in setOf("NEW_POLICY", "ONE_OFF")) return Reply.error(400, "Choose new policy or one-off")
            if (str(body, "justification").isNullOrBlank()) return Reply.error(400, "A justification is required")
            return null
        }
        backend.route("POST", "/api/annual-planning/cycles/{id}/department-budgets") { call ->
            val member = call.requireMember()
            val cycle = ManagementRoutes.data(backend).cycles.firstOrNull { it.id == call.param("id") } ?: return@route Reply.error(404, "Not found")
            if (!member.isChurchAdmin) return@route Reply.error(403, "Only department leaders prepare the budget")
            if (cycle.status != "BUDGET_OPEN") return@route Reply.error(409, "Budgets are not open")
            val unit = data.units.firstOrNull { it.id == call.str("organizationUnitId") && it.unitType == "department" } ?: return@route Reply.error(400, "Not a department")
            val budget = data.budgets.firstOrNull { it.cycleId == cycle.id && it.unitId == unit.id }
                ?: DeptBudget(store.newId(), cycle.id, unit.id).also { data.budgets += it }
            // The department stands on the cycle's submission board with this budget.
            val i = cycle.departments.indexOfFirst { it.unitId == unit.id }
            if (i < 0 || cycle.departments[i].budgetId != budget.id) {
                val row = ManagementRoutes.CycleDepartment(unit.id, budget.id, unit.name, budget.status).also { it.remindedOn = cycle.departments.getOrNull(i)?.remindedOn }
                if (i < 0) cycle.departments += row else cycle.departments[i] = row
            }
            Reply.ok(buildJsonObject { put("id", budget.id) }, 201)
        }
        backend.route("GET", "/api/annual-planning/department-budgets/{id}") { call ->
            val b = deptBudget(call)
            val totals = b.lines.groupBy({ str(it.second, "classification") }, { lineTotal(it.second) }).mapValues { it.value.sum() }
            Reply.ok(buildJsonObject {
                putJsonObject("budget") {
                    put("id", b.id); put("status", b.status); put("submissionCount", b.submissionCount)
                    // Why the review returned it, as the cycle's submission board keeps it.
                    put("returnReason", ManagementRoutes.data(backend).cycles.firstOrNull { it.id == b.cycleId }?.departments?.firstOrNull { it.budgetId == b.id }?.returnReason)
                }
                putJsonArray("lines") {
                    b.lines.forEach { (id, f) ->
                        add(buildJsonObject {
                            f.forEach { (k, v) -> put(k, v) }
                            put("id", id); put("amountCents", lineTotal(f))
                        })
                    }
                }
                putJsonObject("totals") {
                    put("totalAmountCents", totals.values.sum()); put("newPolicyAmountCents", totals["NEW_POLICY"] ?: 0L)
                    put("oneOffAmountCents", totals["ONE_OFF"] ?: 0L); put("existingPolicyAmountCents", 0L)
                }
            })
        }
        backend.route("POST", "/api/annual-planning/department-budgets/{id}/lines") { call ->
            val b = deptBudget(call)
            if (b.status !in editable) return@route Reply.error(409, "This budget can no longer be changed")
            checkLine(call.body)?.let { return@route it }
            val id = store.newId()
            b.lines += id to call.body
            Reply.ok(buildJsonObject { put("id", id) }, 201)
        }
        fun budgetLine(call: Call): Pair<DeptBudget, Int> {
            val member = call.requireMember()
            val b = data.budgets.firstOrNull { b -> b.lines.any { it.first == call.param("id") } } ?: throw Reply.Failure(Reply.error(404, "Not found"))
            if (!member.isChurchAdmin) throw Reply.Failure(Reply.error(403, "Only department leaders prepare the budget"))
            if (b.status !in editable) throw Reply.Failure(Reply.error(409, "This budget can no longer be changed"))
            return b to b.lines.indexOfFirst { it.first == call.param("id") }
        }
        backend.route("PATCH", "/api/annual-planning/department-budget-lines/{id}") { call ->
            val (b, i) = budgetLine(call)
            checkLine(call.body)?.let { return@route it }
            b.lines[i] = b.lines[i].first to call.body
            Reply.ok(buildJsonObject { put("ok", true) })
        }
        backend.route("DELETE", "/api/annual-planning/department-budget-lines/{id}") { call ->
            val (b, i) = budgetLine(call)
            b.lines.removeAt(i)
            Reply.ok(buildJsonObject { put("ok", true) })
        }
        // The treasurer's review of a submitted budget's line: its finance code, category and takwim item.
        backend.route("PATCH", "/api/annual-planning/department-budget-lines/{id}/review") { call ->
            val b = data.budgets.firstOrNull { b -> b.lines.any { it.first == call.param("id") } } ?: return@route Reply.error(404, "Not found")
            if (!call.requireMember().isChurchAdmin) return@route Reply.error(403, "Only the treasurer reviews the budget")
            if (b.status != "SUBMITTED") return@route Reply.error(409, "Only a submitted budget is reviewed")
            ManagementRoutes.codeError(backend, ManagementRoutes.data(backend).cycles.first { it.id == b.cycleId }, call.body)?.let { return@route it }
            val i = b.lines.indexOfFirst { it.first == call.param("id") }
            b.lines[i] = b.lines[i].first to JsonObject(b.lines[i].second + call.body.filterKeys { it in setOf("budgetCode", "category", "takwimItemId") })
            Reply.ok(buildJsonObject { put("ok", true) })
        }
        backend.route("POST", "/api/annual-planning/department-budgets/{id}/start-review") { call ->
            val b = deptBudget(call)
            if (b.status !in setOf("DRAFT", "RETURNED_FOR_REVISION")) return@route Reply.error(409, "This budget is not a draft")
            setBudgetStatus(backend, b.id, "DEPARTMENT_REVIEW")
            Reply.ok(buildJsonObject { put("ok", true) })
        }
        backend.route("POST", "/api/annual-planning/department-budgets/{id}/submit") { call ->
            val b = deptBudget(call)
            if (b.status != "DEPARTMENT_REVIEW") return@route Reply.error(409, "Send the budget for department review first")
            if (b.lines.isEmpty()) return@route Reply.error(409, "Add at least one line before submitting")
            setBudgetStatus(backend, b.id, "SUBMITTED")
            b.submissionCount++
            Reply.ok(buildJsonObject { put("ok", true) })
        }
        backend.route("GET", "/api/annual-planning/department-budgets/{id}/abm/export") { call ->
            val b = deptBudget(call)
            if (call.query["format"] != "pdf") return@route Reply.error(400, "Only PDF is exported")
            val year = ManagementRoutes.data(backend).cycles.firstOrNull { it.id == b.cycleId }?.planningYear
            val lines = b.lines.map { (_, f) -> "${str(f, "title")}: ${lineTotal(f) / 100.0}" }
            Reply(200, ChurchScreensRoutes.onePagePdf(listOf("ABM ${unitName(b.unitId)} $year") + lines), "application/pdf")
        }
        // Copies the lines of the unit's budget of the year before, each noted as carried ("sedia-ada:{year}:{cents}");
        // a line whose category and item the budget already holds is skipped.
        backend.route("POST", "/api/annual-planning/department-budgets/{id}/copy-previous") { call ->
            val b = deptBudget(call)
            if (b.status !in editable) return@route Reply.error(409, "This budget can no longer be changed")
            val cycles = ManagementRoutes.data(backend).cycles
            val year = cycles.first { it.id == b.cycleId }.planningYear
            val previous = data.budgets.firstOrNull { p -> p.unitId == b.unitId && cycles.any { it.id == p.cycleId && it.planningYear == year - 1 } }
                ?: return@route Reply.error(404, "There is no budget of ${year - 1} to copy")
            val (skipped, copied) = previous.lines.map { it.second }
                .partition { f -> b.lines.any { str(it.second, "category") == str(f, "category") && str(it.second, "title") == str(f, "title") } }
            copied.forEach { f -> b.lines += store.newId() to JsonObject(f + ("notes" to JsonPrimitive("sedia-ada:${year - 1}:${lineTotal(f)}"))) }
            Reply.ok(buildJsonObject { put("copied", copied.size); put("skipped", skipped.size) })
        }
        // The budget's ABM (chosen path): its three years, its programmes and plan text, editable while the budget is.
        backend.route("GET", "/api/annual-planning/department-budgets/{id}/abm") { call ->
            val b = deptBudget(call)
            val year = ManagementRoutes.data(backend).cycles.first { it.id == b.cycleId }.planningYear
            Reply.ok(buildJsonObject {
                put("departmentName", unitName(b.unitId)); put("editable", b.status in editable)
                putJsonObject("years") { put("n", year); put("n1", year - 1); put("n2", year - 2) }
                put("plan", b.plan)
                put("programs", JsonArray(b.programs))
                putJsonObject("page2") { put("editable", b.status in editable) }
                // ABM2: the lines of new policy and of one-off, with what each proposes.
                putJsonObject("abm2") {
                    listOf("newPolicy" to "NEW_POLICY", "oneOff" to "ONE_OFF").forEach { (key, kind) ->
                        val rows = b.lines.filter { str(it.second, "classification") == kind }
                        putJsonObject(key) {
                            put("proposedCents", rows.sumOf { lineTotal(it.second) })
                            putJsonArray("rows") {
                                rows.forEach { (id, f) -> add(buildJsonObject { put("lineId", id); put("title", str(f, "title")); put("justification", str(f, "justification")); put("proposedCents", lineTotal(f)) }) }
                            }
                        }
                    }
                }
            })
        }
        backend.route("PATCH", "/api/annual-planning/department-budgets/{id}/abm") { call ->
            val b = deptBudget(call)
            if (b.status !in editable) return@route Reply.error(409, "This budget can no longer be changed")
            b.plan = call.body
            Reply.ok(buildJsonObject { put("ok", true) })
        }
        // A programme for one of the ABM's years: one per title given ("title" or "titles").
        backend.route("POST", "/api/annual-planning/department-budgets/{id}/abm/programs") { call ->
            val b = deptBudget(call)
            if (b.status !in editable) return@route Reply.error(409, "This budget can no longer be changed")
            val year = ManagementRoutes.data(backend).cycles.first { it.id == b.cycleId }.planningYear
            val programYear = call.str("programYear")?.toIntOrNull()?.takeIf { it in year - 2..year } ?: return@route Reply.error(400, "Choose a year of the ABM")
            val titles = ((call.body["titles"] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.content } ?: listOfNotNull(call.str("title")))
                .map { it.trim() }.filter { it.isNotEmpty() }
            if (titles.isEmpty()) return@route Reply.error(400, "A programme title is required")
            val ids = titles.map { title ->
                store.newId().also { id ->
                    b.programs += buildJsonObject {
                        put("id", id); put("programYear", programYear); put("sourceType", "manual"); put("title", title)
                        put("plannedDate", call.str("plannedDate")); put("approved", call.str("approved") == "true")
                        put("outcome", call.str("outcome")); put("note", call.str("note"))
                    }
                }
            }
            Reply.ok(buildJsonObject { put("id", ids.first()) }, 201)
        }
        backend.route("DELETE", "/api/annual-planning/department-budgets/{id}/abm/programs/{programId}") { call ->
            val b = deptBudget(call)
            if (b.status !in editable) return@route Reply.error(409, "This budget can no longer be changed")
            if (!b.programs.removeAll { str(it, "id") == call.param("programId") }) return@route Reply.error(404, "Not found")
            Reply.ok(buildJsonObject { put("ok", true) })
        }
        // The cycle's budget parts for a unit: the takwim's church events with no PIC yet and those the unit leads.
        backend.route("GET", "/api/annual-planning/cycles/{id}/budget-parts") { call ->
            val member = call.requireMember()
            val unitId = call.query["unitId"]
            fun eventJson(t: TakwimItem) = buildJsonObject { put("id", t.id); put("title", t.title); put("proposedStartAt", t.startAt); put("picStatus", if (t.picUnitId == null) "none" else "taken") }
            Reply.ok(buildJsonObject {
                putJsonArray("events") {}
                putJsonObject("churchEvents") {
                    val ofCycle = data.takwim.filter { it.cycleId == call.param("id") }
                    putJsonArray("withoutPic") { ofCycle.filter { it.picUnitId == null }.forEach { add(eventJson(it)) } }
                    putJsonArray("mine") { ofCycle.filter { unitId != null && it.picUnitId == unitId }.forEach { add(eventJson(it)) } }
                    put("canTakePic", member.isChurchAdmin)
                }
            })
        }
        backend.route("POST", "/api/annual-planning/takwim/{id}/pic") { call ->
            val member = call.requireMember()
            val item = data.takwim.firstOrNull { it.id == call.param("id") } ?: return@route Reply.error(404, "Not found")
            if (!member.isChurchAdmin) return@route Reply.error(403, "Only department leaders take the PIC")
            val unit = data.units.firstOrNull { it.id == call.str("unitId") && it.unitType == "department" } ?: return@route Reply.error(400, "Not a department")
            when (call.str("action")) {
                "take" -> if (item.picUnitId == null) item.picUnitId = unit.id else return@route Reply.error(409, "Another department is PIC")
                "release" -> if (item.picUnitId == unit.id) item.picUnitId = null else return@route Reply.error(409, "The department is not PIC")
                else -> return@route Reply.error(400, "Unknown action")
            }
            Reply.ok(buildJsonObject { put("ok", true) })
        }
        // A member's duties: the serving slots they are invited to or confirmed on, dated today or later as
        // InboxRoutes.dutiesAhead keeps them for Today and the Home nudge and widget, soonest first.
        backend.route("GET", "/api/ministry/volunteers/my-duties") { call ->
            val member = call.requireMember()
            val ahead = InboxRoutes.dutiesAhead(backend, member.id).map { it.id }.toSet()
            Reply.ok(buildJsonObject {
                putJsonArray("duties") {
                    data.slots.flatMap { s -> s.assignments.filter { it.memberId == member.id && it.status in listOf("invited", "confirmed") && it.id in ahead }.map { s to it } }
                        .map { (s, a) -> Triple(s, a, data.events.firstOrNull { it.id == s.eventId }) }
                        .sortedBy { it.third?.startAt }
                        .forEach { (s, a, e) ->
                            add(buildJsonObject {
                                put("kind", "event"); put("slotId", s.id); put("assignmentId", a.id); put("status", a.status)
                                put("date", e?.startAt?.take(10) ?: ""); put("time", s.slotAt?.let { at -> runCatching { Instant.parse(at).atZone(java.time.ZoneId.systemDefault()).toLocalTime().toString().take(5) }.getOrNull() })
                                put("roleLabel", s.roleLabel)
                                put("unitName", unitName(s.unitId) ?: ""); put("eventTitle", e?.title ?: "")
                            })
                        }
                }
            })
        }
        // The member's serving profile: what they last saved, empty before that.
        backend.route("GET", "/api/ministry/volunteers/profile") { call ->
            val member = call.requireMember()
            Reply.ok(buildJsonObject { put("profile", data.servingProfiles[member.id] ?: buildJsonObject {}) })
        }
        backend.route("PUT", "/api/ministry/volunteers/profile") { call ->
            val member = call.requireMember()
            val max = call.body["maxDutiesPerMonth"]
            if (max is JsonPrimitive && max !is JsonNull && (max.content.toIntOrNull() ?: -1) < 0) return@route Reply.error(400, "Most duties a month must be a whole number")
            data.servingProfiles[member.id] = call.body
            Reply.ok(buildJsonObject { put("profile", call.body) })
        }

        backend.route("GET", "/api/ministry/cross-releases") { call ->
            val member = call.requireMember()
            Reply.ok(buildJsonObject {
                putJsonArray("releases") {
                    data.releases.forEach {
                        add(buildJsonObject {
                            put("id", it.id); put("targetMemberName", it.memberName); put("role", it.role); put("status", it.status)
                            put("requestingUnitName", unitName(it.requestingUnitId) ?: ""); put("homeUnitName", unitName(it.homeUnitId) ?: "")
                            put("requestedByName", it.requestedBy); put("decisionNotes", it.decisionNotes); put("createdAt", now())
                            put("canDecide", member.isChurchAdmin && it.status == "pending")
                        })
                    }
                }
            })
        }
        backend.route("POST", "/api/ministry/cross-releases/{id}/decide") { call ->
            val member = call.requireMember()
            val release = data.releases.firstOrNull { it.id == call.param("id") } ?: return@route Reply.error(404, "Not found")
            if (!member.isChurchAdmin || release.status != "pending") return@route Reply.error(403, "You cannot decide this release")
            release.status = when (call.str("action")) {
                "approve" -> "approved"
                "reject" -> "rejected"
                else -> return@route Reply.error(400, "Unknown decision")
            }
            release.decisionNotes = call.str("note")?.takeIf { it.isNotBlank() }
            Reply.ok(buildJsonObject { put("ok", true) })
        }

        // Newcomers routed to a department: the list (with the cell groups a referral may be placed in),
        // a recorded follow-up, and placing a referred newcomer in a cell group (they then leave the list).
        fun routed(call: Call): RoutedNewcomer {
            call.requireMember()
            return data.newcomers.firstOrNull { it.id == call.param("nid") && it.departmentId == call.param("id") }
                ?: throw Reply.Failure(Reply.error(404, "Not found"))
        }
        backend.route("GET", "/api/ministry/departments/{id}/newcomers") { call ->
            call.requireMember()
            Reply.ok(buildJsonObject {
                putJsonArray("newcomers") {
                    data.newcomers.filter { it.departmentId == call.param("id") && it.placedInCellId == null }.forEach { n ->
                        add(buildJsonObject {
                            put("id", n.id); put("fullName", n.fullName); put("journeyStatus", n.journeyStatus); put("createdAt", now())
                            put("nextFollowUpDate", n.nextFollowUpDate); put("lastFollowUpAt", n.lastFollowUpAt); put("reason", n.reason)
                        })
                    }
                }
                putJsonArray("cells") { data.units.filter { it.unitType == "cell_group" }.forEach { add(buildJsonObject { put("id", it.id); put("name", it.name) }) } }
            })
        }
        backend.route("PATCH", "/api/ministry/departments/{id}/newcomers/{nid}") { call ->
            val n = routed(call)
            call.str("note")?.let { n.notes += it }
            call.str("nextFollowUpDate")?.let { n.nextFollowUpDate = it }
            if ((call.body["markReturning"] as? JsonPrimitive)?.booleanOrNull == true) n.journeyStatus = "returning"
            n.lastFollowUpAt = now()
            Reply.ok(buildJsonObject { put("ok", true) })
        }
        backend.route("POST", "/api/ministry/departments/{id}/newcomers/{nid}/place") { call ->
            val n = routed(call)
            val cell = data.units.firstOrNull { it.id == call.str("cellUnitId") && it.unitType == "cell_group" }
                ?: return@route Reply.error(400, "Choose a cell group")
            n.placedInCellId = cell.id
            Reply.ok(buildJsonObject { put("ok", true) })
        }

        // A department's own account (H12): balances computed from its ledger, the ledger itself, a new
        // entry (one account, a transfer between the two, or the reversal of an entry) and the reconciliation.
        // Only church admins keep the ledger.
        fun ledger(call: Call): MutableList<LedgerEntry> {
            val member = call.requireMember()
            if (!member.isChurchAdmin) throw Reply.Failure(Reply.error(403, "Department Finance is restricted", "forbidden"))
            val unit = data.units.firstOrNull { it.id == call.param("id") } ?: throw Reply.Failure(Reply.error(404, "Not found"))
            if (unit.unitType != "department") throw Reply.Failure(Reply.error(400, "Not a department", "not_department"))
            return data.ledgers.getOrPut(unit.id) { mutableListOf() }
        }
        fun balance(entries: List<LedgerEntry>, account: String) =
            entries.filter { it.account == account }.sumOf { if (it.direction == "in") it.amount else -it.amount }
        backend.route("GET", "/api/ministry/{id}/department-account") { call ->
            val entries = ledger(call)
            val cash = balance(entries, "cash_in_hand"); val bank = balance(entries, "fund_in_bank")
            Reply.ok(buildJsonObject {
                putJsonObject("account") { put("orgUnitId", call.param("id")); put("fundInHand", cash); put("fundInBank", bank); put("totalFunds", cash + bank) }
                put("canEdit", true)
            })
        }
        backend.route("GET", "/api/ministry/{id}/department-account/fund") { call ->
            val entries = ledger(call)
            Reply.ok(buildJsonObject {
                put("organizationUnitId", call.param("id")); put("organizationUnitName", unitName(call.param("id")))
                put("availableAmount", (balance(entries, "cash_in_hand") + balance(entries, "fund_in_bank")) / 100.0); put("asOf", now())
            })
        }
        backend.route("GET", "/api/ministry/{id}/department-account/transactions") { call ->
            val entries = ledger(call)
            val year = call.query["year"] ?: java.time.Year.now().toString()
            val ofYear = entries.filter { it.date.startsWith(year) }
            fun total(type: String) = ofYear.filter { it.transactionType == type }.sumOf { if (it.isReversal == 0) it.amount else -it.amount }
            Reply.ok(buildJsonObject {
                put("year", year.toInt())
                putJsonArray("transactions") {
                    ofYear.asReversed().forEach { e ->
                        add(buildJsonObject {
                            put("id", e.id); put("account", e.account); put("direction", e.direction); put("transactionType", e.transactionType)
                            put("amount", e.amount); put("date", e.date); put("description", e.description); put("payee", e.payee)
                            put("reference", e.reference); put("budgetCode", e.budgetCode); put("isReversal", e.isReversal)
                        })
                    }
                }
                putJsonObject("summary") {
                    val cash = balance(entries, "cash_in_hand"); val bank = balance(entries, "fund_in_bank")
                    put("cashInHand", cash); put("fundInBank", bank); put("totalFunds", cash + bank)
                    put("withdrawnYtd", total("budget_withdrawal")); put("spentYtd", total("cash_out") + total("withdrawal"))
                    put("remainingPettyCash", cash)
                }
                put("canEdit", true)
            })
        }
        backend.route("POST", "/api/ministry/{id}/department-account/transactions") { call ->
            val entries = ledger(call)
            fun text(name: String) = call.str(name)?.takeIf { it.isNotBlank() }
            call.str("reverseTransactionId")?.let { id ->
                val old = entries.firstOrNull { it.id == id && it.isReversal == 0 } ?: return@route Reply.error(404, "Not found")
                if (entries.any { it.reversalOf == id }) return@route Reply.error(409, "Already reversed", "already_reversed")
                entries += LedgerEntry(store.newId(), old.account, if (old.direction == "in") "out" else "in", old.transactionType, old.amount,
                    java.time.LocalDate.now().toString(), "Reversal: ${old.description}", null, text("reason"), old.budgetCode, isReversal = 1, reversalOf = id)
                return@route Reply.ok(buildJsonObject { put("ok", true) }, 201)
            }
            val amount = call.str("amountCents")?.toIntOrNull()?.takeIf { it > 0 } ?: return@route Reply.error(400, "Invalid amount", "invalid_amount")
            val description = text("description") ?: return@route Reply.error(400, "Description required", "description_required")
            val date = text("transactionDate")?.takeIf { runCatching { java.time.LocalDate.parse(it) }.isSuccess } ?: return@route Reply.error(400, "Invalid date", "invalid_date")
            val accounts = listOf("cash_in_hand", "fund_in_bank")
            val account = call.str("account")?.takeIf { it in accounts } ?: return@route Reply.error(400, "Invalid account", "invalid_account")
            val toAccount = call.str("toAccount")
            fun entry(acc: String, direction: String, type: String) =
                LedgerEntry(store.newId(), acc, direction, type, amount, date, description, text("payee"), text("referenceNo"), text("budgetCode"))
            if (toAccount != null) {
                if (toAccount !in accounts) return@route Reply.error(400, "Invalid account", "invalid_account")
                if (toAccount == account) return@route Reply.error(400, "Same account", "same_account")
                entries += entry(account, "out", "transfer_out")
                entries += entry(toAccount, "in", "transfer_in")
            } else {
                val inTypes = listOf("opening_balance", "cash_in", "budget_withdrawal", "adjustment_in", "deposit")
                val outTypes = listOf("cash_out", "withdrawal", "adjustment_out")
                val type = call.str("transactionType")
                entries += entry(account, if (type in inTypes) "in" else if (type in outTypes) "out" else return@route Reply.error(400, "Invalid type", "invalid_type"), type!!)
            }
            Reply.ok(buildJsonObject { put("ok", true) }, 201)
        }
        backend.route("GET", "/api/ministry/{id}/department-account/reconciliation") { call ->
            val entries = ledger(call)
            Reply.ok(buildJsonObject {
                putJsonObject("reconciliation") {
                    put("year", java.time.Year.now().value); put("available", true)
                    put("departmentRecordedBankFundCents", balance(entries, "fund_in_bank"))
                    // Church finance's own figure: the year's opening balance it set, less the fund withdrawals it paid this year.
                    val year = java.time.Year.now().value
                    val paid = FinancePaymentsRoutes.vouchersOf(backend).filter { v ->
                        v.status == "PAID" && v.paymentDate.orEmpty().startsWith("$year") && v.withdrawal.fields.str("fundingSource") != "budget" &&
                            v.withdrawal.fields.str("organizationUnitId") == call.param("id")
                    }.sumOf { Math.round(((it.withdrawal.fields["amount"] as? JsonPrimitive)?.doubleOrNull ?: 0.0) * 100) }
                    val opening = data.openings[year to call.param("id")]?.amountCents
                    put("churchFinanceRecordedBankFundCents", (opening ?: 0L) - paid)
                    // The detailed comparison: each part of church finance's figure beside the department's own bank entries of
                    // this year (its opening balance, and the withdrawals and transfers out of the bank fund net of reversals).
                    fun recorded(vararg types: String) =
                        balance(entries.filter { it.transactionType in types && it.date.startsWith("$year") }, "fund_in_bank").toLong()
                    putJsonArray("lines") {
                        listOf(Triple("Opening balance", recorded("opening_balance"), opening),
                            Triple("Fund withdrawals", -recorded("withdrawal", "transfer_out"), paid)).forEach { (label, department, finance) ->
                            add(buildJsonObject {
                                put("label", label); put("departmentCents", department); put("financeCents", finance)
                                finance?.let { put("varianceCents", department - it); put("status", if (department == it) "ok" else "variance") }
                            })
                        }
                    }
                }
            })
        }

        backend.route("PATCH", "/api/ministry/{id}") { call ->
            val member = call.requireMember()
            val unit = data.units.firstOrNull { it.id == call.param("id") } ?: return@route Reply.error(404, "Not found")
            if (!member.isChurchAdmin) return@route Reply.error(403, "Only managers change this setting")
            (call.body["isWorshipUnit"] as? JsonPrimitive)?.booleanOrNull?.let { unit.isWorshipUnit = it }
            Reply.ok(buildJsonObject { put("ok", true); put("isWorshipUnit", unit.isWorshipUnit) })
        }
        backend.route("GET", "/api/ministry/{id}") { call ->
            val member = call.requireMember()
            val unit = data.units.firstOrNull { it.id == call.param("id") } ?: return@route Reply.error(404, "Not found")
            Reply.ok(buildJsonObject {
                putJsonObject("unit") {
                    put("id", unit.id); put("name", unit.name); put("unitType", unit.unitType); put("parentUnitId", unit.parentId)
                    put("parentName", unitName(unit.parentId)); put("isWorshipUnit", unit.isWorshipUnit)
                }
                putJsonArray("children") { data.units.filter { it.parentId == unit.id }.forEach { add(unitJson(it)) } }
                putJsonObject("can") { put("viewMembers", true); put("manage", member.isChurchAdmin); put("departmentAccount", member.isChurchAdmin); put("assets", false); put("assign", member.isChurchAdmin) }
                val positions = positions(unit)
                putJsonArray("assignablePositions") {
                    positions.forEach { (id, name, role) -> add(buildJsonObject { put("id", id); put("name", name); put("description", role) }) }
                }
                val seats = data.seats.filter { it.unitId == unit.id && it.status == "active" }
                fun seatJson(seat: Seat) = buildJsonObject {
                    val position = positions.first { it.first == seat.positionId }
                    put("assignmentId", seat.id); put("positionId", seat.positionId); put("positionName", position.second)
                    put("positionDescription", position.third); put("isPrimaryLeader", seat.positionId.endsWith(":lead"))
                    put("canEnd", member.isChurchAdmin)
                }
                fun person(memberId: String) = mapOf(
                    "memberId" to JsonPrimitive(memberId), "memberName" to JsonPrimitive(store.members[memberId]?.name ?: ""), "canAdd" to JsonPrimitive(member.isChurchAdmin),
                )
                putJsonArray("team") { seats.forEach { seat -> add(JsonObject(seatJson(seat) + person(seat.memberId))) } }
                // The same seats grouped by member: one person with their positions.
                putJsonArray("teamPeople") {
                    seats.groupBy { it.memberId }.forEach { (memberId, held) ->
                        add(JsonObject(person(memberId) + mapOf(
                            "isPrimaryLeader" to JsonPrimitive(held.any { it.positionId.endsWith(":lead") }), "positions" to JsonArray(held.map(::seatJson)),
                        )))
                    }
                }
            })
        }

        // Opening balances (G29): admins set each department's opening balance of a year (below zero only where allowed),
        // departments propose theirs with a note, and an admin confirms a proposal (setting the balance) or returns it.
        val noteMin = 10
        fun cents(text: String?) = text?.trim()?.toBigDecimalOrNull()?.movePointRight(2)?.setScale(0, java.math.RoundingMode.HALF_UP)?.toLong()
        fun systemFigure(unitId: String) = data.ledgers[unitId]?.takeIf { it.isNotEmpty() }?.let { balance(it, "cash_in_hand") + balance(it, "fund_in_bank") }
        fun setOpening(year: Int, unitId: String, amountCents: Long, note: String?, by: String) {
            val opening = data.openings.getOrPut(year to unitId) { Opening() }
            data.openingHistory += year to buildJsonObject {
                put("at", now()); put("by", by); put("targetId", unitId); put("name", unitName(unitId) ?: data.otherFunds.firstOrNull { it.first == unitId }?.second); put("kind", "amount")
                put("oldAmount", opening.amountCents?.let { it / 100.0 }); put("newAmount", amountCents / 100.0); put("note", note)
            }
            opening.amountCents = amountCents; opening.note = note; opening.setBy = by; opening.setAt = now()
        }
        fun proposalJson(p: OpeningProposal) = buildJsonObject {
            put("id", p.id); put("status", p.status); put("amountCents", p.amountCents); put("systemFigureCents", systemFigure(p.unitId))
            put("note", p.note); put("proposedBy", p.proposedBy); put("proposedAt", p.proposedAt); put("decidedBy", p.decidedBy)
            put("decisionNote", p.decisionNote); put("confirmedAmountCents", p.confirmedAmountCents)
        }
        fun latestProposal(unitId: String, year: Int) = data.openingProposals.lastOrNull { it.unitId == unitId && it.year == year }
        val departments = { data.units.filter { it.unitType == "department" } }
        backend.route("GET", "/api/finance/department-opening-balances") { call ->
            val member = call.requireMember()
            val year = call.query["year"]?.toIntOrNull() ?: java.time.Year.now().value
            Reply.ok(buildJsonObject {
                put("year", year); put("canChange", member.isChurchAdmin); put("canChangeNegative", member.isChurchAdmin)
                putJsonArray("units") {
                    departments().forEach { u ->
                        val o = data.openings[year to u.id]
                        add(buildJsonObject {
                            put("id", u.id); put("name", u.name); put("set", o?.amountCents != null); put("amount", o?.amountCents?.let { it / 100.0 })
                            put("note", o?.note); put("setBy", o?.setBy); put("setAt", o?.setAt); put("allowNegative", o?.allowNegative ?: false)
                        })
                    }
                }
                putJsonArray("otherFunds") {
                    data.otherFunds.forEach { (id, name) -> add(buildJsonObject { put("id", id); put("name", name); put("amount", data.openings[year to id]?.amountCents?.let { it / 100.0 }) }) }
                }
                put("history", JsonArray(data.openingHistory.filter { it.first == year }.map { it.second }.reversed()))
            })
        }
        backend.route("PUT", "/api/finance/department-opening-balances") { call ->
            val member = call.requireMember()
            if (!member.isChurchAdmin) return@route Reply.error(403, "Only the treasurer sets opening balances")
            val year = call.str("year")?.toIntOrNull() ?: return@route Reply.error(400, "A year is required")
            val unitId = call.str("unitId")?.takeIf { id -> departments().any { it.id == id } }
                ?: call.str("otherFundId")?.takeIf { id -> data.otherFunds.any { it.first == id } } ?: return@route Reply.error(404, "No such department")
            val allow = (call.body["allowNegative"] as? JsonPrimitive)?.booleanOrNull
            if (allow != null) {
                data.openings.getOrPut(year to unitId) { Opening() }.allowNegative = allow
                return@route Reply.ok(buildJsonObject { put("ok", true) })
            }
            val amount = cents(call.str("amount")) ?: return@route Reply.error(400, "Enter a valid amount")
            if (amount < 0 && data.openings[year to unitId]?.allowNegative != true) return@route Reply.error(400, "This department's opening balance may not be below zero")
            setOpening(year, unitId, amount, call.str("note"), member.name)
            Reply.ok(buildJsonObject { put("ok", true) })
        }
        // The units' proposals of a year (?year), or one unit's card (?unitId) for the current year.
        backend.route("GET", "/api/finance/department-opening-proposals") { call ->
            val member = call.requireMember()
            val unitId = call.query["unitId"]
            if (unitId == null) {
                val year = call.query["year"]?.toIntOrNull() ?: java.time.Year.now().value
                return@route Reply.ok(buildJsonObject {
                    put("year", year); put("canDecide", member.isChurchAdmin); put("noteMin", noteMin); put("locked", year < java.time.Year.now().value)
                    putJsonArray("units") {
                        departments().forEach { u ->
                            add(buildJsonObject {
                                put("id", u.id); put("name", u.name); put("systemFigureCents", systemFigure(u.id))
                                latestProposal(u.id, year)?.let { put("proposal", proposalJson(it)) }
                            })
                        }
                    }
                })
            }
            val unit = departments().firstOrNull { it.id == unitId } ?: return@route Reply.error(404, "No such department")
            val year = java.time.Year.now().value
            val proposal = latestProposal(unit.id, year)
            Reply.ok(buildJsonObject {
                put("year", year); putJsonObject("unit") { put("id", unit.id); put("name", unit.name) }
                put("canPropose", member.churchId != null); putJsonObject("window") { put("open", true) }
                put("systemFigureCents", systemFigure(unit.id)); put("noteMin", noteMin)
                data.openings[year to unit.id]?.let { o -> o.amountCents?.let { putJsonObject("opening") { put("amountCents", it); put("allowNegative", o.allowNegative) } } }
                proposal?.let { put("proposal", proposalJson(it)) }
                put("mine", proposal?.proposedBy == member.name)
            })
        }
        backend.route("POST", "/api/finance/department-opening-proposals") { call ->
            val member = call.requireMember()
            val year = call.str("year")?.toIntOrNull() ?: return@route Reply.error(400, "A year is required")
            val unitId = call.str("unitId")?.takeIf { id -> departments().any { it.id == id } } ?: return@route Reply.error(404, "No such department")
            val amount = cents(call.str("amount")) ?: return@route Reply.error(400, "Enter a valid amount")
            if (amount < 0 && data.openings[year to unitId]?.allowNegative != true) return@route Reply.error(400, "This department's opening balance may not be below zero")
            val note = call.str("note")?.trim().orEmpty()
            if (note.length < noteMin) return@route Reply.error(400, "Explain the amount in at least $noteMin characters")
            val pending = latestProposal(unitId, year)?.takeIf { it.status == "PENDING" }
            if (pending != null && pending.proposedBy != member.name) return@route Reply.error(409, "Another proposal is waiting for a decision")
            pending?.status = "SUPERSEDED"
            data.openingProposals += OpeningProposal(store.newId(), unitId, year, amount, note, member.name)
            Reply.ok(buildJsonObject { put("ok", true) }, 201)
        }
        backend.route("POST", "/api/finance/department-opening-proposals/{id}") { call ->
            val member = call.requireMember()
            val p = data.openingProposals.firstOrNull { it.id == call.param("id") } ?: return@route Reply.error(404, "Not found")
            if (p.status != "PENDING") return@route Reply.error(409, "This proposal is no longer pending")
            val note = call.str("note")?.trim()
            when (call.str("action")) {
                "withdraw" -> if (p.proposedBy == member.name) p.status = "WITHDRAWN" else return@route Reply.error(403, "Only the proposer withdraws it")
                "confirm", "return" -> {
                    if (!member.isChurchAdmin) return@route Reply.error(403, "Only the treasurer decides proposals")
                    if (call.str("action") == "return") {
                        if ((note?.length ?: 0) < noteMin) return@route Reply.error(400, "Give a reason of at least $noteMin characters")
                        p.status = "RETURNED"
                    } else {
                        val amount = call.str("amount")?.let { cents(it) ?: return@route Reply.error(400, "Enter a valid amount") } ?: p.amountCents
                        if (amount < 0 && data.openings[p.year to p.unitId]?.allowNegative != true) return@route Reply.error(400, "This department's opening balance may not be below zero")
                        setOpening(p.year, p.unitId, amount, note ?: p.note, member.name)
                        p.status = "CONFIRMED"; p.confirmedAmountCents = amount
                    }
                    p.decidedBy = member.name; p.decisionNote = note
                }
                else -> return@route Reply.error(400, "Unknown action")
            }
            Reply.ok(buildJsonObject { put("ok", true) })
        }

        // Seats (H19): a manager puts a member of the church in one of a unit's positions, or ends a seat;
        // ending the last holder of a position is refused until it is confirmed. Ids of other seats answer
        // 404, so the management stand-in's assignments are served there.
        backend.route("POST", "/api/assignments") { call ->
            val member = call.requireMember()
            val unit = data.units.firstOrNull { it.id == call.str("organizationUnitId") } ?: return@route Reply.error(404, "Not found")
            if (!member.isChurchAdmin) return@route Reply.error(403, "Only managers assign seats")
            val positionId = call.str("positionId")?.takeIf { id -> positions(unit).any { it.first == id } } ?: return@route Reply.error(400, "Choose a position")
            val memberId = call.str("memberId")?.takeIf { store.members[it]?.churchId == member.churchId } ?: return@route Reply.error(400, "Choose a member")
            if (data.seats.any { it.memberId == memberId && it.positionId == positionId && it.status == "active" }) return@route Reply.error(409, "Already holds this position")
            val seat = Seat(store.newId(), memberId, unit.id, positionId).also { data.seats += it }
            Reply.ok(buildJsonObject { put("id", seat.id); put("status", seat.status) }, 201)
        }
        backend.route("PATCH", "/api/assignments/{id}") { call ->
            val member = call.requireMember()
            val seat = data.seats.firstOrNull { it.id == call.param("id") } ?: return@route Reply.error(404, "Not found")
            if (!member.isChurchAdmin) return@route Reply.error(403, "Only managers end seats")
            if (call.str("status") != "ended" || seat.status != "active") return@route Reply.error(400, "Only an active seat can be ended")
            val holders = data.seats.count { it.positionId == seat.positionId && it.status == "active" }
            if (holders == 1 && call.body["confirmLastSeat"] != JsonPrimitive(true)) {
                return@route Reply.error(409, "This is the last holder of the position.", "last_seat_confirm")
            }
            seat.status = "ended"
            seat.endDate = call.str("endDate")
            Reply.ok(buildJsonObject { put("ok", true) })
        }
    }
}
