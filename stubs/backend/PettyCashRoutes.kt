/*
 * The backend stand-in's petty cash (see StubBackend.kt): members file requests for a unit's petty
 * cash, church admins approve or reject them and pay them out; a request can be cancelled while it
 * waits, and what is left of a paid one is returned. Receipts are added to a request and removed with a
 * reason, by their uploader or a church admin. The units are the ministry stand-in's (MinistryRoutes.seedUnit).
 */
package stubs.backend

import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.time.Instant

object PettyCashRoutes {
    class Request(
        val id: String,
        val memberId: String,
        val unitId: String,
        val month: String,
        var purpose: String?,
        var amount: Double,
        var payoutMethod: String,
        var bankName: String?,
        var bankAccount: String?,
        var bankAccountName: String?,
        val createdAt: String,
    ) {
        var status = "pending"
        val approvals = mutableListOf<Pair<String, String?>>() // (decision, note) as decided
        var paidReference: String? = null
        val transactions = mutableListOf<Pair<String, Double>>() // (description, amount) logged against the cash paid out
        val attachments = mutableListOf<Pair<String, FinanceScreensRoutes.Attachment>>() // (uploader id, file)
    }

    class Data { val requests = mutableListOf<Request>() }

    private val dataOf = java.util.WeakHashMap<StubBackend, Data>()
    fun data(backend: StubBackend): Data = synchronized(dataOf) { dataOf.getOrPut(backend) { Data() } }

    fun register(backend: StubBackend) {
        val store = backend.store
        val data = data(backend)

        fun unitName(id: String) = MinistryRoutes.data(backend).units.firstOrNull { it.id == id }?.name.orEmpty()

        fun row(r: Request) = buildJsonObject {
            put("id", r.id); put("memberId", r.memberId); put("memberName", store.members[r.memberId]?.name)
            put("organizationUnitId", r.unitId); put("unitName", unitName(r.unitId)); put("month", r.month)
            put("purpose", r.purpose); put("amount", r.amount); put("bankName", r.bankName); put("bankAccount", r.bankAccount)
            put("status", r.status); put("createdAt", r.createdAt)
        }

        fun request(call: Call): Request {
            val member = call.requireMember()
            val r = data.requests.firstOrNull { it.id == call.param("id") }
                ?: throw Reply.Failure(Reply.error(404, "No such petty cash request"))
            if (r.memberId != member.id && !member.isChurchAdmin) throw Reply.Failure(Reply.error(403, "Not allowed"))
            return r
        }

        backend.route("GET", "/api/petty-cash") { call ->
            val member = call.requireMember()
            if (call.query["capabilities"] == "1") {
                return@route Reply.ok(buildJsonObject {
                    put("approver", member.isChurchAdmin); put("monitor", member.isChurchAdmin)
                    put("canManageFund", member.isChurchAdmin); put("canRecordFund", member.isChurchAdmin)
                })
            }
            // all=1 lists the church's requests (for those who may see them), mine=1 the member's own.
            val all = call.query["all"] == "1" && member.isChurchAdmin
            val list = data.requests.filter { if (all) store.members[it.memberId]?.churchId == member.churchId else it.memberId == member.id }
            Reply.ok(buildJsonObject { putJsonArray("requests") { list.forEach { add(row(it)) } } })
        }

        backend.route("POST", "/api/petty-cash") { call ->
            val member = call.requireMember()
            val amount = call.body["amount"]?.jsonPrimitive?.double ?: 0.0
            val unitId = call.str("organizationUnitId").orEmpty()
            if (amount <= 0.0 || unitId.isEmpty()) return@route Reply.error(400, "A unit and an amount are required")
            val r = Request(
                store.newId(), member.id, unitId, call.str("month").orEmpty(), call.str("purpose"), amount,
                call.str("payoutMethod") ?: "cash", call.str("bankName"), call.str("bankAccount"), call.str("bankAccountName"),
                Instant.now().toString(),
            )
            data.requests += r
            Reply.ok(buildJsonObject { put("id", r.id) }, 201)
        }

        backend.route("GET", "/api/petty-cash/{id}") { call ->
            val r = request(call)
            val admin = call.member?.isChurchAdmin == true
            val paid = if (r.status == "paid") r.amount - r.transactions.sumOf { it.second } else 0.0
            Reply.ok(buildJsonObject {
                put("request", buildJsonObject {
                    put("id", r.id); put("memberName", store.members[r.memberId]?.name); put("organizationUnitId", r.unitId)
                    put("unitName", unitName(r.unitId)); put("month", r.month); put("purpose", r.purpose); put("amount", r.amount)
                    put("status", r.status); put("bankName", r.bankName); put("bankAccount", r.bankAccount)
                    put("bankAccountName", r.bankAccountName); put("payoutMethod", r.payoutMethod); put("createdAt", r.createdAt)
                })
                putJsonArray("approvals") {
                    r.approvals.forEachIndexed { i, (decision, note) ->
                        add(buildJsonObject { put("id", "${r.id}-$i"); put("stepOrder", i + 1); put("status", decision); put("note", note) })
                    }
                }
                put("balance", paid)
                putJsonArray("attachments") {
                    r.attachments.forEach { (_, a) -> add(buildJsonObject {
                        put("id", a.id); put("fileName", a.fileName); put("contentType", a.contentType); put("size", a.bytes.size)
                        put("kind", a.kind); put("url", "/api/petty-cash/${r.id}/attachments/${a.id}")
                    }) }
                }
                putJsonObject("can") { put("decide", admin && r.status == "pending"); put("cancel", r.status == "pending") }
            })
        }

        backend.route("POST", "/api/petty-cash/{id}/decide") { call ->
            val r = request(call)
            if (call.member?.isChurchAdmin != true) return@route Reply.error(403, "Only a church admin decides petty cash")
            if (r.status != "pending") return@route Reply.error(409, "This request is not waiting for a decision")
            val status = when (call.str("action")) {
                "approve" -> "approved"
                "reject" -> "rejected"
                "return" -> "returned"
                else -> return@route Reply.error(400, "Unknown decision")
            }
            r.status = status
            r.approvals += status to call.str("note")
            Reply.ok(buildJsonObject { put("id", r.id); put("ok", true); put("status", status) })
        }

        backend.route("POST", "/api/petty-cash/{id}/pay") { call ->
            val r = request(call)
            if (call.member?.isChurchAdmin != true) return@route Reply.error(403, "Only a church admin pays petty cash")
            if (r.status != "approved") return@route Reply.error(409, "Only an approved request can be paid")
            r.status = "paid"
            r.paidReference = call.str("reference")
            Reply.ok(buildJsonObject { put("ok", true); put("requestId", r.id) })
        }

        // A transaction logged against paid-out cash (a balance returned) lowers what is left of it.
        backend.route("POST", "/api/petty-cash/{id}/transactions") { call ->
            val r = request(call)
            if (r.status != "paid") return@route Reply.error(409, "Only a paid request has cash to account for")
            val amount = call.body["amount"]?.jsonPrimitive?.double ?: 0.0
            if (amount <= 0.0 || amount > r.amount - r.transactions.sumOf { it.second }) return@route Reply.error(400, "The amount must be above zero and within the balance")
            r.transactions += call.str("description").orEmpty() to amount
            Reply.ok(buildJsonObject { put("id", "${r.id}-t${r.transactions.size}") })
        }

        backend.route("POST", "/api/petty-cash/{id}/attachments") { call ->
            val r = request(call)
            val (file, fields) = FinanceScreensRoutes.multipart(call)
            if (file == null || file.bytes.isEmpty()) return@route Reply.error(400, "A file is required")
            val a = FinanceScreensRoutes.Attachment(store.newId(), fields["kind"] ?: "receipt", file.fileName, file.contentType, file.bytes)
            r.attachments += call.requireMember().id to a
            Reply.ok(buildJsonObject { put("id", a.id); put("url", "/api/petty-cash/${r.id}/attachments/${a.id}") })
        }
        backend.route("GET", "/api/petty-cash/{id}/attachments/{attachmentId}") { call ->
            val a = request(call).attachments.firstOrNull { it.second.id == call.param("attachmentId") }?.second
                ?: return@route Reply.error(404, "No such attachment")
            Reply(200, a.bytes, a.contentType)
        }
        backend.route("DELETE", "/api/petty-cash/{id}/attachments/{attachmentId}") { call ->
            val r = request(call)
            val member = call.requireMember()
            val entry = r.attachments.firstOrNull { it.second.id == call.param("attachmentId") } ?: return@route Reply.error(404, "No such attachment")
            if (entry.first != member.id && !member.isChurchAdmin) return@route Reply.error(403, "Not allowed")
            if (call.str("reason").isNullOrBlank()) return@route Reply.error(400, "Give a reason")
            r.attachments -= entry
            Reply.ok(buildJsonObject { put("ok", true) })
        }

        backend.route("POST", "/api/petty-cash/{id}/cancel") { call ->
            val r = request(call)
            if (r.status != "pending") return@route Reply.error(409, "Only a waiting request can be cancelled")
            r.status = "cancelled"
            Reply.ok(buildJsonObject { put("id", r.id); put("ok", true) })
        }
    }

}
