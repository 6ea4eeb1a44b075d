/*
 * Stand-in for the backend endpoints of the church screens (app/finance/ui2, A-L); not the real
 * server. Account deletion: a member asks for the deletion of their account, which falls due after
 * a grace period, and may cancel it before then; a church admin lists the church's pending
 * requests, notes them and completes them. Finance settings: the church's finance rules, which its
 * admins edit. The one-page PDF that the stewardship statements (FinancePaymentsRoutes) are made as.
 */
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.time.Instant
import java.time.temporal.ChronoUnit

object ChurchScreensRoutes {
    const val GRACE_DAYS = 14L

    class Request(val id: String, val memberId: String, val requestedAt: Instant) {
        var status = "requested"
        var adminNote: String? = null
        var completedAt: Instant? = null
        val dueAt: Instant get() = requestedAt.plus(GRACE_DAYS, ChronoUnit.DAYS)
    }

    /** A church's finance settings as its admins last saved them. */
    class FinanceSettings {
        var fiscalYearStartMonth = 1
        var financeRules: JsonObject = JsonObject(mapOf("version" to JsonPrimitive(1)))
        var openingBalances: JsonElement = JsonNull
        var openingBalancesEnabled = false
    }

    private val allSettings = mutableMapOf<StubBackend, MutableMap<String, FinanceSettings>>()

    /** The finance settings of each church in [backend], by church id. */
    fun financeSettings(backend: StubBackend): MutableMap<String, FinanceSettings> =
        synchronized(allSettings) { allSettings.getOrPut(backend) { mutableMapOf() } }

    private val allDeletionRequests = mutableMapOf<StubBackend, MutableList<Request>>()

    /** The account deletion requests kept in [backend], of every church. */
    fun deletionRequestsOf(backend: StubBackend): MutableList<Request> =
        synchronized(allDeletionRequests) { allDeletionRequests.getOrPut(backend) { mutableListOf() } }

    fun register(backend: StubBackend) {
        val store = backend.store
        registerAccountDeletion(backend)
        val settings = financeSettings(backend)

        fun settingsJson(member: Store.Member, s: FinanceSettings) = buildJsonObject {
            put("canManage", member.isChurchAdmin)
            put("canChangeOnBehalf", member.isChurchAdmin)
            put("canChangeCollectionTerms", member.isChurchAdmin)
            put("fiscalYearStartMonth", s.fiscalYearStartMonth)
            put("financeRules", s.financeRules)
            put("collectionDepositTermsDefault", JsonArray(listOf(JsonPrimitive("collection"), JsonPrimitive("kutipan"))))
            put("openingBalances", s.openingBalances)
            put("openingBalancesEnabled", s.openingBalancesEnabled)
        }

        fun churchSettings(member: Store.Member): FinanceSettings =
            settings.getOrPut(member.churchId ?: throw Reply.Failure(Reply.error(404, "No church"))) { FinanceSettings() }

        backend.route("GET", "/api/church/finance-settings") { call ->
            val member = call.requireMember()
            Reply.ok(settingsJson(member, churchSettings(member)))
        }
        // PATCH and POST both update whichever of the known keys the body holds.
        for (method in listOf("PATCH", "POST")) backend.route(method, "/api/church/finance-settings") { call ->
            val member = call.requireMember()
            if (!member.isChurchAdmin) return@route Reply.error(403, "You don't have permission to do this.")
            val s = churchSettings(member)
            call.body["fiscalYearStartMonth"]?.jsonPrimitive?.intOrNull?.let { month ->
                if (month !in 1..12) return@route Reply.error(400, "fiscalYearStartMonth must be 1-12")
                s.fiscalYearStartMonth = month
            }
            (call.body["financeRules"] as? JsonObject)?.let { s.financeRules = it }
            call.body["openingBalances"]?.let { s.openingBalances = it }
            (call.body["openingBalancesEnabled"] as? JsonPrimitive)?.content?.toBooleanStrictOrNull()?.let { s.openingBalancesEnabled = it }
            Reply.ok(settingsJson(member, s))
        }
    }

    /** A minimal PDF holding the lines as text, one under the other. */
    fun onePagePdf(lines: List<String>): ByteArray {
        val text = lines.mapIndexed { i, l -> "BT /F1 12 Tf 72 ${720 - 18 * i} Td (${l.replace("(", "\\(").replace(")", "\\)")}) Tj ET" }.joinToString("\n")
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${text.length} >>\nstream\n$text\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        )
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body -> out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.ISO_8859_1)
    }

    private fun registerAccountDeletion(backend: StubBackend) {
        val store = backend.store
        val requests = deletionRequestsOf(backend)

        fun open(memberId: String) = requests.lastOrNull { it.memberId == memberId && it.status == "requested" }

        /** Churches the member administers with no other admin: their account can't go before that changes. */
        fun soleAdminOf(member: Store.Member) = listOfNotNull(member.churchId?.let { store.churches[it] }).filter { church ->
            member.isChurchAdmin && store.members.values.none { it.id != member.id && it.churchId == church.id && it.isChurchAdmin }
        }

        fun requestJson(r: Request) = buildJsonObject {
            put("id", r.id)
            put("status", r.status)
            put("channel", "app")
            put("requestedAt", r.requestedAt.toString())
            put("dueAt", r.dueAt.toString())
            put("completedAt", r.completedAt?.toString())
            put("adminNote", r.adminNote)
        }

        /** The admin's church's open request with this id, or a 403/404 reply. */
        fun adminRequest(call: Call): Request {
            val admin = call.requireMember()
            if (!admin.isChurchAdmin) throw Reply.Failure(Reply.error(403, "You don't have permission to do this."))
            return requests.firstOrNull { it.id == call.param("id") && it.status != "cancelled" && store.members[it.memberId]?.churchId == admin.churchId }
                ?: throw Reply.Failure(Reply.error(404, "Request not found"))
        }

        backend.route("GET", "/api/account-deletion") { call ->
            val member = call.requireMember()
            Reply.ok(buildJsonObject {
                put("request", open(member.id)?.let { requestJson(it) } ?: JsonNull)
                put("graceDays", GRACE_DAYS)
                put("retentionYears", 7)
                put("soleSuperAdminChurches", buildJsonArray {
                    soleAdminOf(member).forEach { add(buildJsonObject { put("id", it.id); put("name", it.name) }) }
                })
            })
        }

        backend.route("POST", "/api/account-deletion") { call ->
            val member = call.requireMember()
            if (store.hash(call.str("password").orEmpty()) != member.passwordHash) {
                return@route Reply.error(400, "Password is incorrect")
            }
            if (soleAdminOf(member).isNotEmpty()) return@route Reply.error(403, "Hand the church's administration to someone else first")
            val existing = open(member.id)
            val request = existing ?: Request(store.newId(), member.id, Instant.now()).also { requests += it }
            Reply.ok(buildJsonObject { put("request", requestJson(request)); put("created", existing == null) })
        }

        backend.route("DELETE", "/api/account-deletion") { call ->
            val request = open(call.requireMember().id)
            request?.status = "cancelled"
            Reply.ok(buildJsonObject { put("ok", true); put("cancelled", request != null) })
        }

        backend.route("GET", "/api/account-deletion/requests") { call ->
            val admin = call.requireMember()
            if (!admin.isChurchAdmin) return@route Reply.error(403, "You don't have permission to do this.")
            Reply.ok(buildJsonObject {
                put("requests", buildJsonArray {
                    requests.filter { it.status == "requested" && store.members[it.memberId]?.churchId == admin.churchId }.forEach { r ->
                        add(buildJsonObject {
                            put("id", r.id)
                            put("memberId", r.memberId)
                            put("memberName", store.members[r.memberId]?.name ?: "")
                            put("requestedAt", r.requestedAt.toString())
                            put("dueAt", r.dueAt.toString())
                            put("adminNote", r.adminNote)
                        })
                    }
                })
                put("graceDays", GRACE_DAYS)
            })
        }

        backend.route("PATCH", "/api/account-deletion/requests/{id}") { call ->
            adminRequest(call).adminNote = (call.body["note"] as? JsonPrimitive)?.content
            Reply.ok(buildJsonObject { put("ok", true) })
        }

        backend.route("POST", "/api/account-deletion/requests/{id}/complete") { call ->
            val request = adminRequest(call)
            val alreadyDone = request.status == "completed"
            if (!alreadyDone) {
                request.status = "completed"
                request.completedAt = Instant.now()
                store.members[request.memberId]?.status = "deleted"
                store.revokeTokensOf(request.memberId)
            }
            Reply.ok(buildJsonObject { put("ok", true); put("alreadyDone", alreadyDone) })
        }
    }
}
