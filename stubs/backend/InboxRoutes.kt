/*
 * Stand-in for the backend endpoints of the church screens, part 2 (app/finance/ui2, M-Z); not the
 * real server. Notifications: each member's notifications, read one by one or all at once. Today:
 * the member's day, computed from their rota invites and notifications; a member accepts or
 * declines an invite; the day also says which profile fields the member has yet to fill. Member
 * profiles: a member reads a profile of their church (another's fields as its directory privacy lets them) and edits their own (an admin any). Workflow polls: the voters vote, the poll passes or fails once a majority is
 * reached, and a tie waits for the chair's decision. Membership settings: a church admin sets the
 * church code, the probation period, which directory fields members see and the check-in venue,
 * and reissues the members' numbers from the church code. The unified approvals inbox lists what waits
 * on a church admin (the join requests of ManagementRoutes, and the church's claims, petty cash
 * requests, department fund withdrawals, direct payments, ministry proposals, reports and cross
 * releases and asset disposals from the stores their decide routes use, a claim at the step of its
 * approval route), with counts for the membership tiles (members and baptism applications waiting)
 * and the account deletion tile (ChurchScreensRoutes' open requests),
 * and its history those same items once decided.
 * Re-routing: an admin rebuilds the undecided steps of a pending request from the church's current
 * flow for its type; approved steps stay, a step only the requester could decide or no step left
 * blocks it, and the requester and the new approvers are notified. The other stand-ins notify through
 * notify() (a decision to its requester, a join or a care request to the church's admins); a test may also seed notifications,
 * rota invites and polls with the seed functions.
 */
package stubs.backend

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.time.Instant
import java.time.LocalDate

object InboxRoutes {
    class Notification(val id: String, val memberId: String, val kind: String, val title: String, val body: String, val createdAt: String) {
        var readAt: String? = null
        /** The link section and id of the thing the notification is about (DeepLinkRouter.resolveLink), if any. */
        var itemType: String? = null
        var itemId: String? = null
        /** The link's query, which some sections read too (DeepLinkRouter.resolveLink), if any. */
        var url: String? = null
    }

    class RotaInvite(val id: String, val memberId: String, val date: String, val roleLabel: String, val unitName: String, val eventTitle: String) {
        var status = "invited"
    }

    class Poll(val id: String, val entityType: String, val entityId: String, val voters: List<String>, val chairId: String) {
        val createdAt: String = Instant.now().toString()
        /** memberId to (decision, note). */
        val votes = linkedMapOf<String, Pair<String, String?>>()
        var status = "open"
        var closedAt: String? = null
        val requiredYes: Int get() = voters.size / 2 + 1
        fun count(decision: String) = votes.values.count { it.first == decision }
    }

    /** A step of a request's approval route: who decides it and how it stands. */
    class RouteStep(val stepName: String, val positionName: String, var status: String = "waiting")

    /** A request waiting on its approval route (e.g. a claim), by type and id. */
    class Routed(val type: String, val id: String, val requesterId: String, val title: String, val steps: MutableList<RouteStep>) {
        var status = "pending"
    }

    /** The profile fields a member fills in themselves (GET/PATCH /api/members/{id}). */
    val PROFILE_FIELDS = listOf(
        "phone", "dateOfBirth", "gender", "maritalStatus", "address", "joinDate", "emergencyContactName", "emergencyContactPhone", "photoKey",
    )

    class ChurchSettings(var churchCode: String) {
        var probationMonths: Int? = null
        val directoryPrivacy = linkedMapOf(
            "phone" to false, "email" to false, "gender" to false, "dateOfBirth" to false,
            "maritalStatus" to false, "joinDate" to false, "address" to false, "emergencyContact" to false,
        )
        var venue: Triple<Double?, Double?, Double?> = Triple(null, null, null)
    }

    class Data {
        /** churchId to its membership settings. */
        val settings = mutableMapOf<String, ChurchSettings>()
        /** memberId to the membership number last issued to them. */
        val memberNumbers = mutableMapOf<String, String>()
        /** memberId to the profile fields set so far. */
        val profiles = mutableMapOf<String, MutableMap<String, String>>()
        /** memberId to their photo as uploaded. */
        val photos = mutableMapOf<String, FinanceScreensRoutes.Attachment>()
        val notifications = mutableListOf<Notification>()
        val invites = mutableListOf<RotaInvite>()
        val polls = mutableListOf<Poll>()
        val routed = mutableListOf<Routed>()
        /** Request type to the church's current approval flow: (step name, position name) in order. */
        val flows = mutableMapOf<String, List<Pair<String, String>>>()
        /** Position name to the members who hold it. */
        val holders = mutableMapOf<String, MutableSet<String>>()
    }

    private val dataOf = java.util.WeakHashMap<StubBackend, Data>()

    fun data(backend: StubBackend): Data = dataOf.getOrPut(backend) { Data() }

    /** A member's rota invites and ministry duties dated today or later, as the Today list and the Home nudge and widget show them. */
    fun dutiesAhead(backend: StubBackend, memberId: String): List<RotaInvite> = LocalDate.now().toString().let { today ->
        (data(backend).invites + MinistryRoutes.dutiesOf(backend, memberId)).filter { it.memberId == memberId && it.date >= today }
    }

    fun notify(backend: StubBackend, memberId: String, title: String, body: String, kind: String = "general", itemType: String? = null, itemId: String? = null, url: String? = null): Notification =
        Notification(backend.store.newId(), memberId, kind, title, body, Instant.now().toString())
            .also { it.itemType = itemType; it.itemId = itemId; it.url = url; data(backend).notifications += it }

    fun seedRotaInvite(backend: StubBackend, memberId: String, date: String, roleLabel: String, unitName: String, eventTitle: String): RotaInvite =
        RotaInvite(backend.store.newId(), memberId, date, roleLabel, unitName, eventTitle).also { data(backend).invites += it }

    fun seedPoll(backend: StubBackend, entityType: String, voters: List<String>, chairId: String): Poll =
        Poll(backend.store.newId(), entityType, backend.store.newId(), voters, chairId).also { data(backend).polls += it }

    /** The approval route of the request [id] (e.g. a claim); requests come into being through their own modules. */
    fun seedRouted(backend: StubBackend, type: String, requesterId: String, title: String, steps: List<RouteStep>, id: String = backend.store.newId()): Routed =
        Routed(type, id, requesterId, title, steps.toMutableList()).also { data(backend).routed += it }

    /** What a re-route would make of [r]'s steps: the approved ones, then the current flow's rest. */
    private fun rerouted(data: Data, r: Routed): List<RouteStep> {
        val approved = r.steps.filter { it.status == "approved" }
        return approved + data.flows[r.type].orEmpty().drop(approved.size).map { RouteStep(it.first, it.second) }
    }

    /** Why [r] can't be re-routed now (code, step name), or null. */
    private fun blocked(data: Data, r: Routed): Pair<String, String?>? {
        val after = rerouted(data, r)
        val waiting = after.filter { it.status == "waiting" }
        if (waiting.isEmpty()) return "no_remaining_step" to null
        waiting.firstOrNull { data.holders[it.positionName].orEmpty().none { id -> id != r.requesterId } }?.let {
            return "no_eligible_approver" to it.stepName
        }
        if (after.map { it.stepName to it.positionName } == r.steps.map { it.stepName to it.positionName }) return "unchanged" to null
        return null
    }

    private fun stepsJson(steps: List<RouteStep>) = kotlinx.serialization.json.JsonArray(steps.mapIndexed { i, step ->
        buildJsonObject { put("stepOrder", i + 1); put("stepName", step.stepName); put("positionName", step.positionName); put("status", step.status) }
    })

    fun register(backend: StubBackend) {
        val store = backend.store
        val data = data(backend)
        fun notFound(): Nothing = throw Reply.Failure(Reply.error(404, "Not found"))

        // Notifications: newest first, with the unread count.
        backend.route("GET", "/api/notifications") { call ->
            val me = call.requireMember()
            val mine = data.notifications.filter { it.memberId == me.id }.reversed()
            Reply.ok(buildJsonObject {
                putJsonArray("notifications") { mine.forEach { add(notificationJson(it)) } }
                put("unreadCount", mine.count { it.readAt == null })
            })
        }
        backend.route("POST", "/api/notifications/read-all") { call ->
            val me = call.requireMember()
            data.notifications.filter { it.memberId == me.id && it.readAt == null }.forEach { it.readAt = Instant.now().toString() }
            ok()
        }
        backend.route("POST", "/api/notifications/{id}/read") { call ->
            val me = call.requireMember()
            val item = data.notifications.firstOrNull { it.id == call.param("id") && it.memberId == me.id } ?: notFound()
            if (item.readAt == null) item.readAt = Instant.now().toString()
            ok()
        }

        // Today: the member's rota duties from today on, and their notifications as announcements.
        backend.route("GET", "/api/me/today") { call ->
            val me = call.requireMember()
            val today = LocalDate.now()
            val mine = data.notifications.filter { it.memberId == me.id }.reversed()
            val profile = data.profiles[me.id].orEmpty()
            // What the Today card asks a member to complete: a photo, a phone and an emergency contact.
            val missing = listOfNotNull(
                "photo".takeIf { profile["photoKey"] == null },
                "phone".takeIf { profile["phone"] == null },
                "emergencyContact".takeIf { profile["emergencyContactName"] == null || profile["emergencyContactPhone"] == null },
            )
            Reply.ok(buildJsonObject {
                put("date", today.toString())
                putJsonObject("profile") {
                    put("percent", 100 - missing.size * 100 / 3)
                    putJsonArray("missing") { missing.forEach { add(kotlinx.serialization.json.JsonPrimitive(it)) } }
                }
                put("isSunday", today.dayOfWeek == java.time.DayOfWeek.SUNDAY)
                // The member's birthday (the month and day of their date of birth) greets them.
                if (profile["dateOfBirth"]?.drop(5) == today.toString().drop(5)) putJsonObject("birthday") { put("greeting", "Happy birthday, ${me.name}!") }
                putJsonArray("duties") {
                    dutiesAhead(backend, me.id).filter { it.status != "declined" }
                        .sortedBy { it.date }
                        .forEach {
                            add(buildJsonObject {
                                put("kind", "rota")
                                put("slotId", it.id)
                                put("assignmentId", it.id)
                                put("status", it.status)
                                put("date", it.date)
                                put("roleLabel", it.roleLabel)
                                put("unitName", it.unitName)
                                put("eventTitle", it.eventTitle)
                            })
                        }
                }
                putJsonObject("announcements") {
                    put("unread", mine.count { it.readAt == null })
                    putJsonArray("latest") {
                        mine.take(3).forEach { add(buildJsonObject { put("id", it.id); put("title", it.title); put("createdAt", it.createdAt) }) }
                    }
                }
            })
        }
        // A rota invite is accepted or declined by the member it was sent to.
        backend.route("PATCH", "/api/ministry/volunteers/assignments/{id}") { call ->
            val me = call.requireMember()
            val invite = data.invites.firstOrNull { it.id == call.param("id") } ?: notFound()
            if (invite.memberId != me.id) return@route Reply.error(403, "Not your assignment")
            invite.status = when (call.str("action")) {
                "accept" -> "accepted"
                "decline" -> "declined"
                else -> return@route Reply.error(400, "Unknown action")
            }
            ok()
        }

        // Member profiles, within the member's church.
        fun profileMember(call: Call): Pair<Store.Member, Store.Member> {
            val me = call.requireMember()
            val member = store.members[call.param("id")]?.takeIf { it.churchId == me.churchId } ?: notFound()
            return me to member
        }
        backend.route("GET", "/api/members/{id}") { call ->
            val (me, member) = profileMember(call)
            // As the directory gives the phone: the member and the church's admins see every field, anyone else
            // a field with a directory privacy switch only where it is on (the emergency contact's two under one).
            val privacy = data.settings[member.churchId]?.directoryPrivacy ?: ChurchSettings("").directoryPrivacy
            fun shown(key: String) = me.id == member.id || me.isChurchAdmin ||
                privacy[if (key.startsWith("emergencyContact")) "emergencyContact" else key] ?: true
            Reply.ok(buildJsonObject {
                putJsonObject("profile") {
                    put("id", member.id)
                    put("username", member.username)
                    put("name", member.name)
                    member.email?.takeIf { shown("email") }?.let { put("email", it) }
                    put("status", member.status)
                    data.profiles[member.id].orEmpty().filterKeys(::shown).forEach { (key, value) -> put(key, value) }
                }
                put("isSelf", me.id == member.id)
                put("canManage", me.isChurchAdmin)
                // The household the member belongs to, as the church's households hold it.
                CongregationRoutes.state(backend).households.firstOrNull { it.churchId == member.churchId && member.id in it.members }?.let { h ->
                    putJsonObject("household") { put("id", h.id); put("name", h.name); put("memberCount", h.members.size); put("role", h.members[member.id]) }
                }
            })
        }
        backend.route("PATCH", "/api/members/{id}") { call ->
            val (me, member) = profileMember(call)
            if (me.id != member.id && !me.isChurchAdmin) return@route Reply.error(403, "You may only edit your own profile.")
            call.str("name")?.takeIf { it.isNotBlank() }?.let { member.name = it }
            val profile = data.profiles.getOrPut(member.id) { mutableMapOf() }
            // A field sent as null is cleared; a field left out stays as it was.
            PROFILE_FIELDS.filter { it in call.body }.forEach { key ->
                val value = call.str(key)
                if (value == null) profile.remove(key) else profile[key] = value
            }
            ok()
        }

        // A member's photo (their own, or any for an admin): the upload is kept and named on the profile.
        backend.route("POST", "/api/members/{id}/photo") { call ->
            val (me, member) = profileMember(call)
            if (me.id != member.id && !me.isChurchAdmin) return@route Reply.error(403, "You may only change your own photo.")
            val file = FinanceScreensRoutes.multipart(call).first ?: return@route Reply.error(400, "file is required")
            if (!file.contentType.startsWith("image/")) return@route Reply.error(400, "Only photos can be uploaded.")
            data.photos[member.id] = file
            data.profiles.getOrPut(member.id) { mutableMapOf() }["photoKey"] = "members/${member.id}/photo"
            ok()
        }
        // The photo as uploaded, with its image type, for any member of the church.
        backend.route("GET", "/api/members/{id}/photo") { call ->
            val photo = data.photos[profileMember(call).second.id] ?: notFound()
            Reply(200, photo.bytes, photo.contentType)
        }
        backend.route("DELETE", "/api/members/{id}/photo") { call ->
            val (me, member) = profileMember(call)
            if (me.id != member.id && !me.isChurchAdmin) return@route Reply.error(403, "You may only change your own photo.")
            data.photos -= member.id
            data.profiles[member.id]?.remove("photoKey")
            ok()
        }
        // The member's own address to verify, with their password: a verification mail goes to it.
        backend.route("POST", "/api/members/{id}/email/request-verification") { call ->
            val (me, member) = profileMember(call)
            if (me.id != member.id) return@route Reply.error(403, "You may only verify your own email.")
            if (store.hash(call.str("currentPassword").orEmpty()) != member.passwordHash) return@route Reply.error(403, "The current password is not correct.")
            val email = call.str("email")?.trim().orEmpty()
            if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) return@route Reply.error(400, "Enter a valid email address.")
            store.outbox += Store.Mail(email, "Verify your email", "Confirm $email for ${member.name} with code ${store.newId()}")
            Reply.ok(buildJsonObject { put("ok", true) })
        }

        // Membership settings of the member's church; only its admins change them.
        fun settingsOf(me: Store.Member): ChurchSettings {
            val church = me.churchId?.let { store.churches[it] } ?: notFound()
            return data.settings.getOrPut(church.id) { ChurchSettings(church.inviteCode) }
        }
        fun requireAdmin(me: Store.Member) {
            if (!me.isChurchAdmin) throw Reply.Failure(Reply.error(403, "Only church admins may change membership settings."))
        }
        backend.route("GET", "/api/church/membership-settings") { call ->
            val me = call.requireMember()
            val settings = settingsOf(me)
            Reply.ok(buildJsonObject {
                put("churchCode", settings.churchCode)
                settings.probationMonths?.let { put("membershipProbationMonths", it) }
                putJsonObject("directoryPrivacy") { settings.directoryPrivacy.forEach { (key, shown) -> put(key, shown) } }
                ManagementRoutes.data(backend).sundaySettings[me.churchId]?.forEach { (key, value) -> put(key, value) }
                put("canManage", me.isChurchAdmin)
            })
        }
        backend.route("PATCH", "/api/church/membership-settings") { call ->
            val me = call.requireMember()
            requireAdmin(me)
            val settings = settingsOf(me)
            call.str("churchCode")?.takeIf { it.isNotBlank() }?.let { settings.churchCode = it }
            call.str("membershipProbationMonths")?.toIntOrNull()?.let { settings.probationMonths = it }
            (call.body["directoryPrivacy"] as? JsonObject)?.forEach { (key, value) ->
                if (key in settings.directoryPrivacy) settings.directoryPrivacy[key] = value.toString() == "true"
            }
            ok()
        }
        // Numbers follow the church code, in the order the members joined: GRACE1-0001, GRACE1-0002 ...
        backend.route("POST", "/api/church/membership-settings/reissue-ids") { call ->
            val me = call.requireMember()
            requireAdmin(me)
            val settings = settingsOf(me)
            store.members.values.filter { it.churchId == me.churchId && it.status == "active" }.forEachIndexed { index, member ->
                data.memberNumbers[member.id] = settings.churchCode + "-" + (index + 1).toString().padStart(4, '0')
            }
            ok()
        }
        backend.route("PATCH", "/api/church/gps-settings") { call ->
            val me = call.requireMember()
            requireAdmin(me)
            val settings = settingsOf(me)
            fun number(key: String, old: Double?) = if (key in call.body) call.str(key)?.toDoubleOrNull() else old
            settings.venue = Triple(
                number("latitude", settings.venue.first), number("longitude", settings.venue.second),
                number("checkInRadiusMeters", settings.venue.third),
            )
            Reply.ok(buildJsonObject {
                settings.venue.first?.let { put("latitude", it) }
                settings.venue.second?.let { put("longitude", it) }
                settings.venue.third?.let { put("checkInRadiusMeters", it) }
                put("canManage", true)
            })
        }

        // Workflow polls.
        fun poll(call: Call) = data.polls.firstOrNull { it.id == call.param("id") } ?: notFound()
        fun tally(poll: Poll) = buildJsonObject {
            put("yes", poll.count("yes"))
            put("no", poll.count("no"))
            put("abstain", poll.count("abstain"))
            put("total", poll.votes.size)
        }
        backend.route("GET", "/api/workflow-polls/{id}") { call ->
            val me = call.requireMember()
            val poll = poll(call)
            val myVote = poll.votes[me.id]
            val canVote = me.id in poll.voters && myVote == null && poll.status == "open"
            Reply.ok(buildJsonObject {
                putJsonObject("poll") {
                    put("id", poll.id)
                    put("entityType", poll.entityType)
                    put("entityId", poll.entityId)
                    put("status", poll.status)
                    put("majorityRule", "simple")
                    put("totalVoters", poll.voters.size)
                    put("requiredYes", poll.requiredYes)
                    put("createdAt", poll.createdAt)
                    poll.closedAt?.let { put("closedAt", it) }
                }
                put("canVote", canVote)
                if (!canVote) put("voteReason", if (me.id !in poll.voters) "You are not a voter on this poll." else "Voting is closed.")
                if (myVote != null) putJsonObject("myVote") { put("decision", myVote.first); myVote.second?.let { put("note", it) } }
                put("tally", tally(poll))
                putJsonObject("voters") {
                    poll.votes.forEach { (memberId, vote) -> put(store.members[memberId]?.name ?: memberId, vote.first) }
                }
                put("awaitingChairDecision", poll.status == "awaiting_chair")
                put("canChairDecide", me.id == poll.chairId)
            })
        }
        backend.route("POST", "/api/workflow-polls/{id}/vote") { call ->
            val me = call.requireMember()
            val poll = poll(call)
            if (me.id !in poll.voters) return@route Reply.error(403, "You are not a voter on this poll.")
            if (poll.status != "open") return@route Reply.error(409, "Voting is closed.")
            if (me.id in poll.votes) return@route Reply.error(409, "You have already voted.")
            val decision = call.str("decision")
            if (decision !in setOf("yes", "no", "abstain")) return@route Reply.error(400, "Unknown decision")
            poll.votes[me.id] = decision!! to call.str("note")
            // A majority either way closes the poll; all votes in without one is a tie for the chair.
            poll.status = when {
                poll.count("yes") >= poll.requiredYes -> "passed"
                poll.count("no") >= poll.requiredYes -> "failed"
                poll.votes.size == poll.voters.size -> "awaiting_chair"
                else -> "open"
            }
            if (poll.status == "passed" || poll.status == "failed") poll.closedAt = Instant.now().toString()
            Reply.ok(buildJsonObject {
                put("ok", true)
                put("decision", decision)
                put("tally", tally(poll))
                put("pollStatus", poll.status)
                put("result", if (poll.status == "passed" || poll.status == "failed") poll.status else "pending")
            })
        }
        backend.route("POST", "/api/workflow-polls/{id}/chair-decision") { call ->
            val me = call.requireMember()
            val poll = poll(call)
            if (me.id != poll.chairId) return@route Reply.error(403, "Only the chair may decide.")
            if (poll.status != "awaiting_chair") return@route Reply.error(409, "The poll does not await a decision.")
            poll.status = when (call.str("decision")) {
                "yes" -> "passed"
                "no" -> "failed"
                else -> return@route Reply.error(400, "Unknown decision")
            }
            poll.closedAt = Instant.now().toString()
            Reply.ok(buildJsonObject { put("ok", true); put("pollStatus", poll.status) })
        }

        // The church's claims, petty cash requests, department fund withdrawals and direct payments, the
        // ministry's proposals, reports and cross-department releases and the assets' disposals as inbox
        // items: those [me] may decide now (never their own claim, petty cash request, withdrawal, payment,
        // proposal or report), or with [decided] those already decided, with how each stands.
        fun requestItems(me: Store.Member, decided: Boolean): List<JsonObject> {
            fun item(kind: String, label: String, id: String, title: String, requester: String?, amount: Double?, at: String?, status: String, step: String?, link: String? = null) =
                buildJsonObject {
                    put("id", id); put("kind", kind); put("kindLabel", label); put("title", title); put("itemId", id)
                    put("subtitle", if (decided) status else requester ?: ""); put("amount", amount); put("submittedAt", at)
                    if (!decided) put("stepName", step)
                    // A withdrawal's kind names its decide route; its link opens its page in the app.
                    if (kind == "fund_withdrawals") put("deepLink", "/modules/department_fund_withdrawals?id=$id")
                    link?.let { put("deepLink", it) }
                }
            fun name(memberId: String) = store.members[memberId]?.name
            fun amount(fields: JsonObject, key: String) = (fields[key] as? kotlinx.serialization.json.JsonPrimitive)?.content?.toDoubleOrNull()
            val claims = FinanceScreensRoutes.claimsOf(backend).filter {
                it.churchId == me.churchId && if (decided) it.decidedBy != null else it.status == "pending" && it.memberId != me.id
            }
            val petty = PettyCashRoutes.data(backend).requests.filter {
                store.members[it.memberId]?.churchId == me.churchId && if (decided) it.approvals.isNotEmpty() else it.status == "pending" && it.memberId != me.id
            }
            val withdrawals = FinancePaymentsRoutes.withdrawalsOf(backend).filter {
                it.churchId == me.churchId && if (decided) it.status in setOf("approved_for_payment", "rejected") else it.status == "submitted" && it.memberId != me.id
            }
            val payments = FinanceScreensRoutes.directPayments(backend).filter {
                it.churchId == me.churchId && if (decided) it.decidedBy != null && it.status != "pending" else it.status == "pending" && it.preparedBy != me.id
            }
            // A proposal or report waits on an admin other than its author (the ministry stand-in's canDecide).
            val ministry = MinistryRoutes.data(backend)
            val ministryItems = ministry.items.values.filter {
                store.members[it.createdBy]?.churchId == me.churchId &&
                    if (decided) it.status in setOf("approved", "rejected") else it.status == "pending" && it.createdBy != me.id
            }
            // The ministry and management stand-ins keep no church on a release or an asset: all of theirs are listed.
            val releases = ministry.releases.filter { if (decided) it.status != "pending" else it.status == "pending" }
            val disposals = ManagementRoutes.data(backend).assets.mapNotNull { a -> a.disposal?.let { a to it } }
                .filter { (_, d) -> if (decided) d.status != "pending" else d.status == "pending" }
            return claims.map { c ->
                // A claim on an approval route waits at its route's first undecided step.
                val route = data.routed.firstOrNull { it.type == "claim" && it.id == c.id }
                item("claims", "Claim", c.id, c.fields.str("note") ?: "Claim", name(c.memberId), c.total, c.createdAt, c.status,
                    route?.steps?.firstOrNull { it.status == "waiting" }?.stepName ?: "Finance")
            } + petty.map { r ->
                item("petty_cash", "Petty cash", r.id, r.purpose ?: "Petty cash", name(r.memberId), r.amount, r.createdAt, r.status, null)
            } + withdrawals.map { w ->
                item("fund_withdrawals", "Fund withdrawal", w.id, w.fields.str("purpose") ?: "Fund withdrawal", name(w.memberId),
                    (w.fields["amount"] as? kotlinx.serialization.json.JsonPrimitive)?.content?.toDoubleOrNull(), w.createdAt, w.status, "Finance")
            } + payments.map { p ->
                item("direct_payments", "Direct payment", p.id, p.fields.str("purpose") ?: p.fields.str("payeeName") ?: "Direct payment",
                    name(p.preparedBy), amount(p.fields, "amount"), null, p.status, "Finance")
            } + ministryItems.map { i ->
                val kind = if (i.kind == "proposal") "proposals" else "reports"
                item(kind, if (i.kind == "proposal") "Proposal" else "Report", i.id, i.fields.str("title") ?: "", name(i.createdBy),
                    amount(i.fields, "budgetEstimate"), null, i.status, i.steps.firstOrNull { it.status == "pending" }?.name,
                    "/modules/ministry?section=$kind&id=${i.id}")
            } + releases.map { r ->
                item("cross_release", "Cross-release", r.id, "${r.memberName} (${r.role})", r.requestedBy, null, null, r.status, null,
                    "/headquarters?section=my-approvals&kind=cross_release&id=${r.id}")
            } + disposals.map { (a, d) ->
                // The disposal is decided here; its link opens the asset.
                item("asset_disposals", "Asset disposal", d.id, a.fields.str("name") ?: a.assetCode, d.requestedByName,
                    d.expectedPriceCents?.let { it / 100.0 }, d.createdAt, d.status, "Church council",
                    "/?module=leadership&section=church-assets&asset=${a.id}")
            }
        }

        // The unified inbox: what waits on a church admin, by kind.
        backend.route("GET", "/api/approvals/pending") { call ->
            val me = call.requireMember()
            if (!me.isChurchAdmin) return@route Reply.error(403, "Access restricted")
            val joins = ManagementRoutes.data(backend).joinRequests.filter { it.decision == null && it.churchId == me.churchId }
            val requests = requestItems(me, decided = false)
            Reply.ok(buildJsonObject {
                putJsonArray("items") {
                    requests.forEach { add(it) }
                    joins.forEach {
                        add(buildJsonObject {
                            put("id", it.id)
                            put("kind", "join_requests")
                            put("kindLabel", "Join request")
                            put("title", it.memberName)
                            put("subtitle", it.unitName)
                            put("itemId", it.id)
                        })
                    }
                }
                putJsonObject("counts") {
                    if (joins.isNotEmpty()) put("join_requests", joins.size)
                    requests.groupingBy { it.str("kind")!! }.eachCount().forEach { (kind, count) -> put(kind, count) }
                    // The membership tiles' badges, sent only to the tiles' counts request (countsOnly), as the
                    // list above holds none of them: members who joined and wait for approval, and baptism
                    // applications a leader has yet to move on (applied, class attended, approved).
                    val tiles = call.query["countsOnly"] != null
                    val members = store.members.values.count { it.churchId == me.churchId && it.status == "pending" }
                    if (tiles && members > 0) put("membership", members)
                    val congregation = CongregationRoutes.state(backend)
                    val baptisms = congregation.baptismApplications.count { a ->
                        a.status in setOf("applied", "class_attended", "approved") && congregation.baptismClasses.any { it.id == a.classId && it.churchId == me.churchId }
                    }
                    if (tiles && baptisms > 0) put("baptism", baptisms)
                    // The Settings tile's badge: the church's members' account deletion requests still open.
                    val deletions = ChurchScreensRoutes.deletionRequestsOf(backend).count { it.status == "requested" && store.members[it.memberId]?.churchId == me.churchId }
                    if (tiles && deletions > 0) put("account_deletion", deletions)
                }
                // The church's members still due for renewal, by the MPG workspace's rule.
                put("membershipRenewalsDue", CongregationRoutes.state(backend).renewals
                    .count { it.status == "due" && store.members[it.memberId]?.churchId == me.churchId })
            })
        }

        // The inbox's history: the items of the pending list once decided, with how each ended.
        backend.route("GET", "/api/approvals/history") { call ->
            val me = call.requireMember()
            if (!me.isChurchAdmin) return@route Reply.error(403, "Access restricted")
            val joins = ManagementRoutes.data(backend).joinRequests.filter { it.decision != null && it.churchId == me.churchId }
            Reply.ok(buildJsonObject {
                putJsonArray("items") {
                    requestItems(me, decided = true).forEach { add(it) }
                    joins.forEach {
                        add(buildJsonObject {
                            put("id", it.id); put("kind", "join_requests"); put("kindLabel", "Join request")
                            put("title", it.memberName); put("subtitle", it.decision); put("itemId", it.id)
                        })
                    }
                }
            })
        }

        fun routed(type: String?, id: String?) = data.routed.firstOrNull { it.type == type && it.id == id } ?: notFound()
        backend.route("GET", "/api/approvals/reroute") { call ->
            val me = call.requireMember()
            val r = routed(call.query["type"], call.query["id"])
            val blocked = blocked(data, r)
            // The first undecided step whose position nobody holds.
            val vacant = r.steps.firstOrNull { it.status == "waiting" && data.holders[it.positionName].isNullOrEmpty() }
            Reply.ok(buildJsonObject {
                put("canReroute", me.isChurchAdmin); put("pending", r.status == "pending")
                vacant?.let { putJsonObject("vacant") { put("stepName", it.stepName); put("positionName", it.positionName) } }
                put("current", stepsJson(r.steps)); put("after", stepsJson(rerouted(data, r)))
                blocked?.let { putJsonObject("blocked") { put("code", it.first); put("stepName", it.second) } }
            })
        }
        backend.route("POST", "/api/approvals/reroute") { call ->
            val me = call.requireMember()
            if (!me.isChurchAdmin) return@route Reply.error(403, "Access restricted")
            val r = routed(call.str("type"), call.str("id"))
            val reason = call.str("reason")?.trim().orEmpty()
            if (reason.length < 5) return@route Reply.error(400, "Give a reason", "reason_required")
            if (r.requesterId == me.id) return@route Reply.error(403, "Your own request", "own_request")
            if (r.status != "pending") return@route Reply.error(409, "Not pending", "not_pending")
            blocked(data, r)?.let { return@route Reply.error(409, "Blocked", it.first) }
            val after = rerouted(data, r)
            val approvers = after.filter { it.status == "waiting" }.flatMap { data.holders[it.positionName].orEmpty() }.toSet() - r.requesterId
            // A re-routed claim's notification opens the claim (the app's "claims" link section).
            (approvers + r.requesterId).forEach {
                notify(backend, it, "Request re-routed", "${r.title}: $reason", "reroute").also { n -> if (r.type == "claim") { n.itemType = "claims"; n.itemId = r.id } }
            }
            r.steps.clear(); r.steps += after
            Reply.ok(buildJsonObject { put("ok", true); put("id", r.id) })
        }
    }

    private fun notificationJson(n: Notification): JsonObject = buildJsonObject {
        put("id", n.id)
        put("kind", n.kind)
        put("title", n.title)
        put("body", n.body)
        n.readAt?.let { put("readAt", it) }
        put("itemType", n.itemType)
        put("itemId", n.itemId)
        n.url?.let { put("url", it) }
        put("createdAt", n.createdAt)
    }
}
