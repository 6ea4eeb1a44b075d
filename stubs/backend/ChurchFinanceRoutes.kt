/*
 * The backend stand-in's wrong-transfer refunds (see StubBackend.kt; petty cash is PettyCashRoutes.kt): a
 * member files a refund for money sent to the church by mistake; a church admin approves or rejects it,
 * records its payment and completes it; the filer edits or withdraws it while it waits. Amounts are kept
 * in cents, as the app's models read them.
 */
package stubs.backend

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import kotlin.math.roundToInt

object ChurchFinanceRoutes {
    class Refund(val id: String, val churchId: String, val createdBy: String) {
        var fields = JsonObject(emptyMap())
        var status = "SUBMITTED"
        var decidedBy: String? = null
        var note: String? = null
        var credit: Pair<String, String>? = null
    }

    fun register(backend: StubBackend) {
        val refunds = mutableListOf<Refund>()

        fun fail(status: Int, message: String): Nothing = throw Reply.Failure(Reply.error(status, message))
        fun JsonObject.text(name: String) = (this[name] as? JsonPrimitive)?.content.orEmpty()
        fun cents(r: Refund) = ((r.fields.text("amount").toDoubleOrNull() ?: 0.0) * 100).roundToInt()

        fun item(r: Refund) = buildJsonObject {
            put("id", r.id); put("status", r.status); put("createdBy", r.createdBy); put("amountCents", cents(r))
            listOf("requesterName", "requesterContact", "transferredOn", "senderBankName", "reason", "refundBankName",
                "refundAccountName", "refundAccountNumber").forEach { put(it, r.fields.text(it)) }
            put("onBehalf", r.fields.text("onBehalf") == "true")
            put("decidedBy", r.decidedBy?.let { backend.store.members[it]?.name }); put("decisionNote", r.note)
            r.credit?.let { (statement, transaction) ->
                putJsonObject("credit") { put("statementId", statement); put("transactionId", transaction) }
            }
        }

        fun detail(r: Refund, member: Store.Member) = buildJsonObject {
            put("item", item(r))
            val mine = r.createdBy == member.id
            val admin = member.isChurchAdmin
            putJsonObject("can") {
                put("decide", admin && r.status == "SUBMITTED"); put("pay", admin && r.status == "APPROVED")
                put("edit", mine && r.status in setOf("SUBMITTED", "RETURNED")); put("withdraw", mine && r.status == "SUBMITTED")
                put("link", admin)
            }
            putJsonArray("candidates") {}
        }

        fun refund(call: Call, member: Store.Member): Refund =
            refunds.firstOrNull { it.id == call.param("id") && it.churchId == member.churchId }
                ?.takeIf { it.createdBy == member.id || member.isChurchAdmin } ?: fail(404, "No such refund")

        fun checked(body: JsonObject): JsonObject {
            if (body.text("requesterName").isBlank()) fail(400, "The payer's name is required")
            if ((body.text("amount").toDoubleOrNull() ?: 0.0) <= 0.0) fail(400, "The amount must be above zero")
            return body
        }

        backend.route("GET", "/api/finance/wrong-transfers") { call ->
            val member = call.requireMember()
            // Church admins see the church's refunds; others see those they filed.
            val seen = refunds.filter { it.churchId == member.churchId && (member.isChurchAdmin || it.createdBy == member.id) }
            val waiting = seen.filter { it.status == "SUBMITTED" }
            Reply.ok(buildJsonObject {
                putJsonArray("items") { seen.asReversed().forEach { add(item(it)) } }
                put("canDecide", member.isChurchAdmin)
                putJsonObject("summary") {
                    put("count", waiting.size); put("amountCents", waiting.sumOf { cents(it) }); put("waiting", waiting.size)
                }
            })
        }
        backend.route("POST", "/api/finance/wrong-transfers") { call ->
            val member = call.requireMember()
            val r = Refund(backend.store.newId(), member.churchId ?: fail(404, "No church"), member.id)
            r.fields = checked(call.body)
            refunds += r
            Reply.ok(buildJsonObject { put("item", item(r)) })
        }
        backend.route("GET", "/api/finance/wrong-transfers/{id}") { call ->
            val member = call.requireMember()
            Reply.ok(detail(refund(call, member), member))
        }
        // One path for both an edit (the form's fields, no action) and a workflow action.
        backend.route("POST", "/api/finance/wrong-transfers/{id}") { call ->
            val member = call.requireMember()
            val r = refund(call, member)
            val action = call.str("action")?.uppercase()
            val note = call.str("note")?.trim()?.ifEmpty { null }
            fun move(from: String, to: String, admin: Boolean = true) {
                if (admin && !member.isChurchAdmin) fail(403, "Only a church admin may do this")
                if (r.status != from) fail(409, "This refund is ${r.status.lowercase()}")
                r.status = to
                if (admin) { r.decidedBy = member.id; r.note = note ?: r.note }
            }
            when (action) {
                null -> {
                    if (r.createdBy != member.id || r.status !in setOf("SUBMITTED", "RETURNED")) fail(409, "This refund can't be edited")
                    r.fields = checked(call.body); r.status = "SUBMITTED"
                }
                "APPROVE" -> move("SUBMITTED", "APPROVED")
                "REJECT", "RETURN" -> {
                    if (note == null) fail(400, "Give a reason")
                    move("SUBMITTED", if (action == "REJECT") "REJECTED" else "RETURNED")
                }
                "PAY" -> move("APPROVED", "PAID")
                "COMPLETE" -> move("PAID", "COMPLETED")
                "WITHDRAW" -> {
                    if (r.createdBy != member.id) fail(403, "Only the filer may withdraw it")
                    move("SUBMITTED", "WITHDRAWN", admin = false)
                }
                "LINK" -> {
                    if (!member.isChurchAdmin) fail(403, "Only a church admin may link a bank line")
                    r.credit = (call.str("statementId") ?: fail(400, "statementId is required")) to
                        (call.str("transactionId") ?: fail(400, "transactionId is required"))
                }
                else -> fail(400, "Unknown action")
            }
            Reply.ok(detail(r, member))
        }
    }
}
