/*
 * The backend stand-in's petty cash (see StubBackend.kt): members file requests for a unit's petty
 * cash, church admins approve or reject them and pay them out; a request can be cancelled while it
 * waits (and edited by its requester), and what is left of a paid one is returned. Receipts are added to a request and removed with a
 * reason, by their uploader or a church admin. The units are the ministry stand-in's (MinistryRoutes.seedUnit).
 * The church's petty cash fund (the float) is kept by its admins: money put in (top-ups) and taken
 * out, each entry removable with a reason; a top-up recorded by one admin is confirmed by another
 * against the church's bank line of that amount (a withdrawal in its imported statements). The
 * annual overview has a line per unit with requests that year; the stand-in keeps no yearly
 * allocations, so a unit's allocation is what was approved for it.
 */
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.time.Instant

/**
 * Keeps each backend's petty cash requests and fund entries in memory, in a Data object created on
 * first use per backend and held in a weak map, and serves them as JSON routes. Each per-request
 * route looks the request up by its path id and lets through only its requester or a church admin.
 * Status moves from pending to approved, rejected or returned, or to cancelled, and only an
 * approved request can be paid; what a paid request still holds is its amount less the
 * transactions logged against it. The church fund's balance is its income entries less its expense
 * entries, and an income entry waits for confirmation by an admin other than the one who recorded
 * it, optionally tied to a statement withdrawal of the same absolute amount. The annual overview
 * groups the year's requests by unit, taking approved and paid amounts as the allocation.
 */
object PettyCashRoutes {
    class Request(
        val id: String,
        val memberId: String,
        var unitId: String,
        var month: String,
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
        var budgetLineId: String? = null // the church budget line the request is charged to
        val transactions = mutableListOf<Pair<String, Double>>() // (description, amount) logged against the cash paid out
        val attachments = mutableListOf<Pair<String, FinanceScreensRoutes.Attachment>>() // (uploader id, file)
    }

    /** Money put into ("income") or taken out of ("expense") a church's petty cash fund. */
    class FundEntry(
        val id: String,
        val churchId: String,
        val recordedBy: String,
        val date: String,
        val description: String,
        val kind: String,
        val amount: Double,
        val note: String?,
    ) {
        var confirmed = false
        var bankLineKey: String? = null
    }

    class Data {
        val requests = mutableListOf<Request>()
        val fund = mutableListOf<FundEntry>()
    }

    private val dataOf = java.util.WeakHashMap<StubBackend, Data>()
    fun data(backend: StubBackend): Data = synchronized(dataOf) { dataOf.getOrPut(backend) { Data() } }

    private fun total(list: List<FundEntry>, kind: String) = list.filter { it.kind == kind }.sumOf { it.amount }
    /** What a church's fund entries leave in its petty cash fund: the money put in less the money taken out. */
    private fun fundBalance(list: List<FundEntry>) = total(list, "income") - total(list, "expense")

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
                    put("canManageFund", member.isChurchAdmin); put("canRecordFund", member.isChurchAdmin); put("canRelease", member.isChurchAdmin)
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
            r.budgetLineId = call.str("budgetLineId")
            data.requests += r
            Reply.ok(buildJsonObject { put("id", r.id) }, 201)
        }

        registerFund(backend, data)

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
                    put("budgetLineId", r.budgetLineId)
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
                // The payer's church fund, which the payout dialog checks the amount against.
                if (admin) put("floatBalance", fundBalance(data.fund.filter { it.churchId == call.member?.churchId }))
            })
        }

        // The requester edits their own request while it waits: the fields the payload sends change, checked as a new request's.
        backend.route("PATCH", "/api/petty-cash/{id}") { call ->
            val r = request(call)
            if (r.memberId != call.requireMember().id) return@route Reply.error(403, "Only the requester edits a request")
            if (r.status != "pending") return@route Reply.error(409, "Only a waiting request can be edited")
            fun sent(key: String, old: String?) = if (key in call.body) call.str(key) else old
            val amount = call.body["amount"]?.jsonPrimitive?.double ?: r.amount
            val unitId = sent("organizationUnitId", r.unitId).orEmpty()
            if (amount <= 0.0 || unitId.isEmpty()) return@route Reply.error(400, "A unit and an amount are required")
            r.unitId = unitId; r.month = sent("month", r.month).orEmpty(); r.purpose = sent("purpose", r.purpose); r.amount = amount
            r.payoutMethod = sent("payoutMethod", r.payoutMethod) ?: "cash"; r.bankName = sent("bankName", r.bankName)
            r.bankAccount = sent("bankAccount", r.bankAccount); r.bankAccountName = sent("bankAccountName", r.bankAccountName)
            r.budgetLineId = sent("budgetLineId", r.budgetLineId)
            Reply.ok(buildJsonObject { put("id", r.id) })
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
            // The requester is told; the notification opens the request.
            InboxRoutes.notify(backend, r.memberId, "Petty cash $status", call.str("note") ?: r.purpose.orEmpty(), "decision", "petty_cash", r.id)
            Reply.ok(buildJsonObject { put("id", r.id); put("ok", true); put("status", status) })
        }

        backend.route("POST", "/api/petty-cash/{id}/pay") { call ->
            val r = request(call)
            if (call.member?.isChurchAdmin != true) return@route Reply.error(403, "Only a church admin pays petty cash")
            if (r.status != "approved") return@route Reply.error(409, "Only an approved request can be paid")
            r.status = "paid"
            r.paidReference = call.str("reference")
            InboxRoutes.notify(backend, r.memberId, "Petty cash paid", r.purpose.orEmpty(), "decision", "petty_cash", r.id)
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

    /** The fund, its top-ups to confirm, the holdings summary and the annual overview (G11). */
    private fun registerFund(backend: StubBackend, data: Data) {
        val store = backend.store

        fun admin(call: Call) = call.requireMember().also {
            if (!it.isChurchAdmin || it.churchId == null) throw Reply.Failure(Reply.error(403, "Only a church admin keeps the petty cash fund"))
        }
        fun entries(churchId: String) = data.fund.filter { it.churchId == churchId }
        fun entry(call: Call): FundEntry = entries(admin(call).churchId!!).firstOrNull { it.id == call.param("id") }
            ?: throw Reply.Failure(Reply.error(404, "No such fund entry"))

        // The withdrawals in the church's imported statements that match a top-up's amount.
        fun candidates(e: FundEntry) = (FinanceScreensRoutes.state(backend, e.churchId).snapshot["statements"] as? JsonArray).orEmpty()
            .flatMap { ((it as? JsonObject)?.get("transactions") as? JsonArray).orEmpty() }
            .mapNotNull { it as? JsonObject }
            .filter { t -> t.text("kind").ifEmpty { "expense" } == "expense" && kotlin.math.abs(t.text("amount").toDoubleOrNull() ?: 0.0) == e.amount }
        fun toConfirm(member: Store.Member) = entries(member.churchId!!).filter { it.kind == "income" && !it.confirmed && it.recordedBy != member.id }

        fun released(r: Request) = r.amount - r.transactions.sumOf { it.second } // what a paid request still holds
        fun churchRequests(churchId: String) = data.requests.filter { store.members[it.memberId]?.churchId == churchId }

        backend.route("GET", "/api/petty-cash/fund-entries") { call ->
            val member = admin(call)
            val list = entries(member.churchId!!)
            Reply.ok(buildJsonObject {
                putJsonArray("entries") {
                    list.sortedByDescending { it.date }.forEach { e -> add(buildJsonObject {
                        put("id", e.id); put("date", e.date); put("description", e.description); put("kind", e.kind)
                        put("amount", e.amount); put("note", e.note); put("canChange", true)
                        put("confirmed", e.confirmed); put("bankMatched", e.bankLineKey != null)
                    }) }
                }
                putJsonObject("summary") {
                    put("fundIncome", total(list, "income")); put("fundExpense", total(list, "expense"))
                    put("fundBalance", fundBalance(list))
                }
                put("canConfirmTopUps", true)
                putJsonArray("topUpsToConfirm") {
                    toConfirm(member).forEach { e -> add(buildJsonObject {
                        put("id", e.id); put("date", e.date); put("amount", e.amount); put("description", e.description)
                        put("recordedByName", store.members[e.recordedBy]?.name)
                        putJsonArray("candidates") {
                            candidates(e).forEach { t -> add(buildJsonObject {
                                put("key", t.text("id")); put("date", t.text("date")); put("amount", e.amount); put("description", t.text("description"))
                            }) }
                        }
                    }) }
                }
            })
        }

        backend.route("POST", "/api/petty-cash/fund-entries") { call ->
            val member = admin(call)
            val amount = call.str("amount")?.toDoubleOrNull() ?: 0.0
            val kind = call.str("kind")
            if (amount <= 0.0 || kind !in setOf("income", "expense") || call.str("date").isNullOrBlank() || call.str("description").isNullOrBlank()) {
                return@route Reply.error(400, "A date, a description, in or out and an amount above zero are required")
            }
            val e = FundEntry(store.newId(), member.churchId!!, member.id, call.str("date")!!, call.str("description")!!, kind!!, amount, call.str("note"))
            data.fund += e
            Reply.ok(buildJsonObject { put("id", e.id); put("ok", true) }, 201)
        }

        backend.route("POST", "/api/petty-cash/fund-entries/{id}/confirm") { call ->
            val e = entry(call)
            if (e !in toConfirm(call.requireMember())) return@route Reply.error(409, "This top-up is not waiting for your confirmation")
            if (call.str("action") != "confirm") return@route Reply.error(400, "Unknown action")
            val key = call.str("bankLineKey")
            if (key != null && candidates(e).none { it.text("id") == key }) return@route Reply.error(400, "That bank line does not match the top-up")
            e.confirmed = true
            e.bankLineKey = key
            Reply.ok(buildJsonObject { put("id", e.id); put("ok", true) })
        }

        backend.route("DELETE", "/api/petty-cash/fund-entries/{id}") { call ->
            val e = entry(call)
            if (call.query["reason"].isNullOrBlank()) return@route Reply.error(400, "Give a reason")
            data.fund -= e
            Reply.ok(buildJsonObject { put("id", e.id); put("ok", true) })
        }

        // The fund's cash and what is still out on paid requests (the floats).
        backend.route("GET", "/api/petty-cash/accounts-summary") { call ->
            val member = admin(call)
            val list = entries(member.churchId!!)
            val floats = churchRequests(member.churchId!!).filter { it.status == "paid" && released(it) > 0.0 }
            val balance = fundBalance(list)
            Reply.ok(buildJsonObject {
                putJsonObject("summary") {
                    put("closingBalance", balance); put("floatClosingBalance", floats.sumOf { released(it) })
                    put("fundIncome", total(list, "income")); put("fundExpense", total(list, "expense")); put("fundBalance", balance)
                    put("totalFloat", floats.sumOf { it.amount }); put("activeFloats", floats.size); put("transactionCount", list.size)
                }
                putJsonArray("floats") {
                    floats.forEach { r -> add(buildJsonObject {
                        put("id", r.id); put("unitName", MinistryRoutes.data(backend).units.firstOrNull { it.id == r.unitId }?.name.orEmpty())
                        put("month", r.month); put("purpose", r.purpose); put("amount", r.amount); put("balance", released(r))
                    }) }
                }
            })
        }

        backend.route("GET", "/api/petty-cash/annual") { call ->
            val member = admin(call)
            val requests = churchRequests(member.churchId!!)
            val current = java.time.LocalDate.now().year
            val year = call.query["year"]?.toIntOrNull() ?: current
            val ofYear = requests.filter { it.month.startsWith("$year") && (call.query["unitId"] ?: it.unitId) == it.unitId }
            val lines = ofYear.groupBy { it.unitId }.map { (unitId, list) ->
                val allocation = list.filter { it.status in setOf("approved", "paid") }.sumOf { it.amount }
                val returned = list.sumOf { r -> r.transactions.sumOf { it.second } }
                val used = list.filter { it.status == "paid" }.sumOf { it.amount } - returned
                val waiting = list.filter { it.status == "pending" }.sumOf { it.amount }
                listOf(allocation, used, waiting, returned) to buildJsonObject {
                    put("id", unitId); put("name", MinistryRoutes.data(backend).units.firstOrNull { it.id == unitId }?.name.orEmpty())
                    put("allocation", allocation); put("used", used); put("waiting", waiting); put("returned", returned)
                    put("left", allocation - used); put("over", used > allocation); put("canRequest", true); put("requestUnitId", unitId)
                }
            }
            val sums = (0..2).map { i -> lines.sumOf { it.first[i] } }
            Reply.ok(buildJsonObject {
                put("year", year); put("currentYear", current)
                putJsonArray("years") { (requests.mapNotNull { it.month.take(4).toIntOrNull() } + current).distinct().sorted().forEach { add(it) } }
                putJsonArray("lines") { lines.forEach { add(it.second) } }
                putJsonObject("totals") {
                    put("allocation", sums[0]); put("used", sums[1]); put("waiting", sums[2]); put("left", sums[0] - sums[1])
                }
            })
        }
    }
}
