/*
 * Stand-in for the backend endpoints of the Home tab and the settings (jobs B and C); not the real
 * server. Dashboard: the widgets the server offers, laid out per member (enabled, size, order) as
 * the member last saved them, or in the offered order after a reset; the Home nudges (rota invites
 * and missing profile fields, from the inbox stand-in's data; the latest published planning letter); the widgets' data computed from the
 * stand-ins' records (the member's membership, their pending rota duties, their unread
 * notifications, the church's published announcements). Membership settings: reading the check-in venue. App update notice: the Android release the test publishes. Membership card: each
 * member's card token, replaced on reissue. My requests: the member's petty cash requests, claims and
 * department fund withdrawals, and the requests they may file (a wrong-transfer refund among them).
 */
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.util.UUID

object HomeRoutes {
    /** A widget as the member laid it out. */
    class Layout(val id: String, val enabled: Boolean, val size: String)

    /** The latest Android release (versionCode, versionName, downloadUrl). */
    class Release(val versionCode: Int, val versionName: String, val downloadUrl: String)

    class Data {
        /** memberId to their saved layout, in order. */
        val layouts = mutableMapOf<String, List<Layout>>()
        val cardTokens = mutableMapOf<String, String>()
        var release: Release? = null
    }

    /** The widgets the server offers: id, title, category, size. */
    val OFFERED = listOf(
        listOf("membership.my_membership", "My Membership", "membership", "small"),
        listOf("ministry.my_serving", "My Serving", "ministry", "medium"),
        listOf("core.notifications", "Notifications", "general", "small"),
        listOf("general.announcements", "Announcements", "general", "small"),
    )

    private val dataOf = java.util.WeakHashMap<StubBackend, Data>()
    fun data(backend: StubBackend): Data = synchronized(dataOf) { dataOf.getOrPut(backend) { Data() } }

    fun register(backend: StubBackend) {
        val store = backend.store
        val data = data(backend)
        val inbox = InboxRoutes.data(backend)

        backend.route("GET", "/api/dashboard/widgets") { call ->
            val me = call.requireMember()
            val layout = data.layouts[me.id] ?: OFFERED.map { Layout(it[0], true, it[3]) }
            val profile = inbox.profiles[me.id].orEmpty()
            Reply.ok(buildJsonObject {
                putJsonArray("widgets") {
                    layout.forEachIndexed { index, w ->
                        val offer = OFFERED.first { it[0] == w.id }
                        add(buildJsonObject {
                            put("id", w.id); put("title", offer[1]); put("category", offer[2]); put("size", w.size)
                            put("displayOrder", index); put("enabled", w.enabled)
                        })
                    }
                }
                put("availableCount", OFFERED.size)
                put("planLevel", "free")
                putJsonObject("nudges") {
                    // The invites the Today list opens on: those dated today or later, as GET /api/me/today lists them.
                    put("pendingRotaInvites", InboxRoutes.dutiesAhead(backend, me.id).count { it.status == "invited" })
                    putJsonArray("profileMissing") {
                        // The fields the Home card asks for; the photo is there once one was uploaded.
                        mapOf("dateOfBirth" to "dateOfBirth", "phone" to "phone", "photo" to "photoKey")
                            .filter { profile[it.value].isNullOrBlank() }.forEach { add(JsonPrimitive(it.key)) }
                    }
                    // The planning letter ("surat") of the latest cycle whose letter the office published.
                    ManagementRoutes.data(backend).cycles.filter { it.publishedAt != null }.maxByOrNull { it.planningYear }?.let {
                        putJsonObject("publishedSurat") { put("cycleId", it.id); put("planningYear", it.planningYear) }
                    }
                }
            })
        }
        backend.route("PUT", "/api/dashboard/widgets") { call ->
            val me = call.requireMember()
            val items = (call.body["widgets"] as? JsonArray).orEmpty().map { it as JsonObject }
            val known = OFFERED.map { it[0] }
            if (items.any { it["widgetId"]?.jsonPrimitive?.content !in known }) return@route Reply.error(400, "Unknown widget")
            // Widgets the member left out keep their offered place at the end, disabled.
            val saved = items.sortedBy { it["displayOrder"]?.jsonPrimitive?.intOrNull ?: 0 }.map {
                Layout(it["widgetId"]!!.jsonPrimitive.content, it["enabled"]?.jsonPrimitive?.booleanOrNull ?: true,
                    it["size"]?.jsonPrimitive?.content ?: "medium")
            }
            data.layouts[me.id] = saved + OFFERED.filter { o -> saved.none { it.id == o[0] } }.map { Layout(it[0], false, it[3]) }
            Reply.ok(JsonObject(emptyMap()))
        }
        backend.route("POST", "/api/dashboard/reset") { call ->
            data.layouts.remove(call.requireMember().id)
            Reply.ok(JsonObject(emptyMap()))
        }
        backend.route("POST", "/api/dashboard/data") { call ->
            val me = call.requireMember()
            val ids = (call.body["widgetIds"] as? JsonArray).orEmpty().map { it.jsonPrimitive.content }
            Reply.ok(buildJsonObject {
                putJsonObject("data") {
                    if ("membership.my_membership" in ids) putJsonObject("membership.my_membership") {
                        put("memberId", me.id); put("memberName", me.name); put("memberNumber", inbox.memberNumbers[me.id])
                        put("status", me.status); put("email", me.email)
                    }
                    if ("ministry.my_serving" in ids) putJsonObject("ministry.my_serving") {
                        putJsonArray("assignments") {
                            InboxRoutes.dutiesAhead(backend, me.id).filter { it.status != "declined" }.sortedBy { it.date }.forEach {
                                add(buildJsonObject {
                                    put("id", it.id); put("roleLabel", it.roleLabel); put("unitName", it.unitName)
                                    put("eventTitle", it.eventTitle); put("eventStartAt", it.date); put("status", it.status)
                                })
                            }
                        }
                    }
                    if ("core.notifications" in ids) putJsonObject("core.notifications") {
                        put("unreadCount", inbox.notifications.count { it.memberId == me.id && it.readAt == null })
                    }
                    // The church's current announcements, newest first: the widget shows the first.
                    if ("general.announcements" in ids) putJsonObject("general.announcements") {
                        putJsonArray("announcements") {
                            ManagementRoutes.currentAnnouncements(backend, me.churchId).forEach {
                                add(buildJsonObject { put("id", it.id); put("title", it.title); put("body", it.body) })
                            }
                        }
                    }
                }
            })
        }

        // The Sunday check-in venue as the inbox stand-in's PATCH /api/church/gps-settings left it.
        backend.route("GET", "/api/church/gps-settings") { call ->
            val me = call.requireMember()
            val venue = inbox.settings[me.churchId]?.venue
            Reply.ok(buildJsonObject {
                venue?.first?.let { put("latitude", it) }
                venue?.second?.let { put("longitude", it) }
                venue?.third?.let { put("checkInRadiusMeters", it) }
                put("canManage", me.isChurchAdmin)
            })
        }

        backend.route("GET", "/api/app/android-version") { _ ->
            val release = data.release ?: return@route Reply.error(404, "No release published")
            Reply.ok(buildJsonObject {
                put("latestVersionCode", release.versionCode); put("versionName", release.versionName)
                put("downloadUrl", release.downloadUrl)
            })
        }

        fun card(id: String) = buildJsonObject { put("payload", "rrcard:$id:" + data.cardTokens.getValue(id)) }
        backend.route("GET", "/api/me/card-token") { call ->
            val me = call.requireMember()
            data.cardTokens.getOrPut(me.id) { UUID.randomUUID().toString() }
            Reply.ok(card(me.id))
        }
        backend.route("POST", "/api/me/card-token") { call ->
            val me = call.requireMember()
            if (call.str("action") != "reissue") return@route Reply.error(400, "Unknown action")
            data.cardTokens[me.id] = UUID.randomUUID().toString()
            Reply.ok(card(me.id))
        }

        backend.route("GET", "/api/me/requests") { call ->
            val me = call.requireMember()
            val mine = PettyCashRoutes.data(backend).requests.filter { it.memberId == me.id }.sortedByDescending { it.createdAt }
            val claims = FinanceScreensRoutes.claimsOf(backend).filter { it.memberId == me.id }.sortedByDescending { it.createdAt }
            val withdrawals = FinancePaymentsRoutes.withdrawalsOf(backend).filter { it.memberId == me.id }.sortedByDescending { it.createdAt }
            fun row(type: String, id: String, title: String, unitId: String?, amount: Double, status: String, createdAt: String, month: String?) = buildJsonObject {
                put("type", type); put("id", id); put("title", title)
                put("unitName", MinistryRoutes.data(backend).units.firstOrNull { it.id == unitId }?.name)
                put("amount", amount); put("status", when (status) { "pending", "submitted" -> "waiting"; "approved_for_payment" -> "approved"; else -> status })
                put("rawStatus", status); put("createdAt", createdAt); put("month", month)
                // A request returned to the requester waits on their action.
                put("actionNeeded", status == "returned")
            }
            Reply.ok(buildJsonObject {
                putJsonArray("items") {
                    mine.forEach { r -> add(row("petty_cash", r.id, r.purpose ?: "Petty cash", r.unitId, r.amount, r.status, r.createdAt, r.month)) }
                    claims.forEach { c ->
                        add(row("claim", c.id, c.fields.str("note") ?: "Claim", c.fields.str("organizationUnitId"), c.total, c.status, c.createdAt, c.fields.str("month")))
                    }
                    withdrawals.forEach { w ->
                        val amount = w.fields.number("amount")
                        // Paid once its voucher is, as the withdrawals list shows it.
                        val paid = FinancePaymentsRoutes.vouchersOf(backend).firstOrNull { it.id == w.voucherId }?.status == "PAID"
                        add(row("department_fund_withdrawal", w.id, w.fields.str("purpose") ?: "Fund withdrawal", w.fields.str("organizationUnitId"), amount, if (paid) "paid" else w.status, w.createdAt, null))
                    }
                }
                put("returnedCount", mine.size)
                // Any member of a church may ask for a department fund withdrawal (POST /api/department-fund-withdrawals)
                // and file a wrong-transfer refund (POST /api/finance/wrong-transfers).
                putJsonObject("canCreate") {
                    put("claim", me.churchId != null); put("pettyCash", me.churchId != null); put("departmentFundWithdrawal", me.churchId != null)
                    put("wrongTransferRefund", me.churchId != null)
                }
            })
        }
    }
}
