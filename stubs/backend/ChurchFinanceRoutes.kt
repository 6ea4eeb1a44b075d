/*
 * The backend stand-in's wrong-transfer refunds (see StubBackend.kt; petty cash is PettyCashRoutes.kt): a
 * member files a refund for money sent to the church by mistake; a church admin approves or rejects it,
 * records its payment and completes it; the filer edits or withdraws it while it waits. Amounts are kept
 * in cents, as the app's models read them.
 * Budget lines (G23): a church's yearly budget lines, which its admins add, change and remove; a line
 * that expenses are already tagged to needs a reason (5 characters or more) to be changed or removed.
 * The budget against actual spending is computed from the finance state's statement lines: an
 * expense counts against the line whose code its category starts with ("5121-01 · Utiliti"), and
 * the year's other expenses are unmatched. An empty year is started from the default lines (the
 * church's standard expense codes, at no amount yet) or from a copy of another year's lines, less
 * those of the same code and name the year already holds.
 * Finance activity (G3): the year's statement lines of one kind (income or expense), narrowed by month,
 * budget group and line, and grouped one level down: by month, then by budget group (the category of
 * the budget line a coded expense is tagged to, else the line's own category), then by line; a line's
 * transactions are listed at the last level, with their subcategories.
 * Bank reconciliation sessions (G21): a finance officer starts a session for a bank account from an
 * imported statement (its rows are the statement's lines in the finance state) and pairs statement
 * rows with the account's ledger entries of the month (the entries recorded on the church's
 * accounts, accountEntries); auto-match proposes pairs of equal amount and kind, suggesting those
 * that pair one to one. A session is completed once every statement row is matched and the
 * statement's closing balance equals the ledger's (opening balance plus the month's entries);
 * after that its matches stand.
 * Statements and accounts (G19): a statement's bank and last four account digits are matched to the
 * church's bank accounts (FinanceScreensRoutes keeps them in churchAccounts): one account of that bank
 * whose number ends in those digits is suggested; linking records the account on the statement
 * (ledgerAccountId in the finance state) and the statement's bank and digits on the account.
 * Receipts of account transactions (G18): files a finance officer attaches to an entry recorded on a
 * church account (accountEntries), listed with the account's transactions, and removed again.
 * Finance periods (G28): the months a church's finance officers have locked, each with who locked
 * it, when and why, and the church's fiscal start month.
 */
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import kotlin.math.roundToInt

object ChurchFinanceRoutes {
    private fun admin(call: Call) = call.requireMember().also { if (!it.isChurchAdmin) fail(403, "Finance officers only") }

    class Refund(val id: String, val churchId: String, val createdBy: String) {
        var fields = JsonObject(emptyMap())
        var status = "SUBMITTED"
        var decidedBy: String? = null
        var note: String? = null
        var credit: Pair<String, String>? = null
    }

    private val refundStores = mutableMapOf<StubBackend, MutableList<Refund>>()

    /** The wrong-transfer refunds kept in [backend], of every church. */
    fun refundsOf(backend: StubBackend): MutableList<Refund> =
        synchronized(refundStores) { refundStores.getOrPut(backend) { mutableListOf() } }

    /** One budget line of a church's year. */
    class BudgetLine(val id: String, val churchId: String, val year: Int, var fields: JsonObject)

    private val budgetLinesOf = mutableMapOf<StubBackend, MutableList<BudgetLine>>()

    /**
     * The budget group of a statement line of a church's [year]: the category of the budget line a
     * coded line is tagged to, else the line's own category.
     */
    fun budgetGroup(backend: StubBackend, churchId: String, year: Int): (JsonObject) -> String {
        val lineCategory = synchronized(budgetLinesOf) { budgetLinesOf[backend].orEmpty().toList() }
            .filter { it.churchId == churchId && it.year == year && it.fields.text("code").isNotEmpty() }
            .associate { it.fields.text("code") to it.fields.text("category") }
        return { t -> lineCategory[t.text("category").substringBefore(" · ").trim()]?.ifEmpty { null } ?: t.text("category").ifEmpty { "Uncategorised" } }
    }

    private val entriesOf = mutableMapOf<StubBackend, MutableList<JsonObject>>()

    /** The entries recorded on the church accounts of [backend]: the ledger a reconciliation matches. */
    fun accountEntries(backend: StubBackend): MutableList<JsonObject> =
        synchronized(entriesOf) { entriesOf.getOrPut(backend) { mutableListOf() } }

    private val accountsOf = mutableMapOf<StubBackend, MutableList<JsonObject>>()

    /** The church accounts of [backend], of every church. */
    fun churchAccounts(backend: StubBackend): MutableList<JsonObject> =
        synchronized(accountsOf) { accountsOf.getOrPut(backend) { mutableListOf() } }

    private val locksOf = mutableMapOf<StubBackend, MutableMap<String, MutableMap<String, JsonObject>>>()

    /** The months each church of [backend] has locked, by church id, then by period key. */
    fun periodLocks(backend: StubBackend): MutableMap<String, MutableMap<String, JsonObject>> =
        synchronized(locksOf) { locksOf.getOrPut(backend) { mutableMapOf() } }

    private val attachmentsOf = mutableMapOf<StubBackend, MutableList<JsonObject>>()

    /** The files attached to the account entries [transactionIds] in [backend]. */
    fun transactionAttachments(backend: StubBackend, transactionIds: List<String?>): List<JsonObject> =
        synchronized(attachmentsOf) { attachmentsOf.getOrPut(backend) { mutableListOf() }.filter { it.text("transactionId") in transactionIds } }

    /** One reconciliation session; its matches pair statement rows with ledger entries. */
    class RecSession(
        val id: String, val churchId: String, val accountId: String, val statementId: String, val periodKey: String,
        val opening: Double, val closing: Double, val createdAt: String,
    ) {
        var status = "draft"
        var reconciledBy: String? = null
        var reconciledAt: String? = null
        val matches = mutableListOf<JsonObject>()
    }

    /** A refund's amount in cents, as the app's models read it. */
    fun cents(r: Refund) = ((r.fields.text("amount").toDoubleOrNull() ?: 0.0) * 100).roundToInt()

    fun register(backend: StubBackend) {
        val refunds = refundsOf(backend)
        registerBudget(backend)
        registerReconciliation(backend)
        registerPeriods(backend)
        registerAccountLinks(backend)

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
                // An admin's move is news to the filer; the notification opens the refund.
                if (admin) InboxRoutes.notify(backend, r.createdBy, "Refund ${to.lowercase()}", note ?: r.fields.text("reason"), "decision",
                    "wrong_transfer_refund", r.id)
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

    /** The lines a new budget is seeded with: the standard expense codes and their names. */
    private val defaultBudgetLines = listOf(
        "5111" to "Staf", "5121-1" to "Premis, Tanah & Perabot", "5121-2" to "Peralatan & Penyelenggaraan IT", "5121-3" to "Utiliti",
        "5131" to "Operasi Perkhidmatan Gereja", "5141" to "Hadiah Kewangan", "5151" to "Acara Gereja", "5161" to "Pejabat & Pentadbiran Gereja",
    )

    /** The budget lines of [backend], of every church and year. */
    fun budgetLines(backend: StubBackend): MutableList<BudgetLine> =
        synchronized(budgetLinesOf) { budgetLinesOf.getOrPut(backend) { mutableListOf() } }

    private fun registerBudget(backend: StubBackend) {
        val lines = budgetLines(backend)
        fun BudgetLine.code() = fields.text("code")
        fun BudgetLine.amount() = fields.text("amount").toDoubleOrNull() ?: 0.0
        fun churchOf(call: Call) = call.requireMember().churchId ?: fail(404, "No church")

        // The year's lines of the church's imported statements, and those that are expenses.
        fun statementLines(churchId: String, year: Int): List<JsonObject> =
            (FinanceScreensRoutes.state(backend, churchId).snapshot["statements"] as? JsonArray).orEmpty()
                .flatMap { ((it as? JsonObject)?.get("transactions") as? JsonArray).orEmpty() }
                .mapNotNull { it as? JsonObject }
                .filter { it.text("date").startsWith("$year") }
        fun kindOf(t: JsonObject) = t.text("kind").ifEmpty { "expense" }
        fun expenses(churchId: String, year: Int) = statementLines(churchId, year).filter { kindOf(it) == "expense" }
        fun codeOf(expense: JsonObject) = expense.text("category").substringBefore(" · ").trim()
        fun yearLines(churchId: String, year: Int) = lines.filter { it.churchId == churchId && it.year == year }
        fun actual(line: BudgetLine) = expenses(line.churchId, line.year).filter { line.code().isNotEmpty() && codeOf(it) == line.code() }
        fun spent(txs: List<JsonObject>) = txs.sumOf { kotlin.math.abs(it.text("amount").toDoubleOrNull() ?: 0.0) }
        fun unmatched(churchId: String, year: Int): List<JsonObject> {
            val codes = yearLines(churchId, year).map { it.code() }.filter { it.isNotEmpty() }.toSet()
            return expenses(churchId, year).filter { codeOf(it) !in codes }
        }
        fun lineJson(l: BudgetLine) = buildJsonObject {
            put("id", l.id); put("churchId", l.churchId); put("year", l.year); put("name", l.fields.text("name")); put("amount", l.amount())
            for (key in listOf("code", "category", "section", "subsection", "remark")) l.fields.text(key).takeIf { it.isNotEmpty() }?.let { put(key, it) }
        }
        fun itemJson(l: BudgetLine) = buildJsonObject {
            put("code", l.code()); put("name", l.fields.text("name")); put("amount", l.amount()); put("actual", spent(actual(l)))
            for (key in listOf("category", "section", "subsection", "remark")) l.fields.text(key).takeIf { it.isNotEmpty() }?.let { put(key, it) }
        }
        fun txJson(t: JsonObject) = buildJsonObject {
            put("id", t.text("id")); put("date", t.text("date")); put("description", t.text("description"))
            put("amount", kotlin.math.abs(t.text("amount").toDoubleOrNull() ?: 0.0)); put("kind", kindOf(t))
            put("category", t.text("category"))
        }
        // A change to a line that expenses are tagged to needs a reason.
        fun checkReason(l: BudgetLine, reason: String?) {
            if (actual(l).isNotEmpty() && (reason?.trim()?.length ?: 0) < 5) {
                fail(409, "Expenses are tagged to this line: give a reason", "activated_line_reason_required")
            }
        }
        fun line(call: Call) = lines.firstOrNull { it.id == call.param("id") && it.churchId == admin(call).churchId } ?: fail(404, "No such budget line")

        backend.route("GET", "/api/budget-lines") { call ->
            val churchId = churchOf(call)
            val year = call.query["year"]?.toIntOrNull() ?: fail(400, "year is required")
            Reply.ok(buildJsonObject {
                putJsonArray("lines") { yearLines(churchId, year).forEach { add(lineJson(it)) } }
                put("canManage", call.requireMember().isChurchAdmin)
            })
        }
        backend.route("POST", "/api/budget-lines") { call ->
            val member = admin(call)
            val year = call.str("year")?.toIntOrNull() ?: fail(400, "year is required")
            if (call.str("name").isNullOrBlank() || (call.str("amount")?.toDoubleOrNull() ?: 0.0) <= 0.0) fail(400, "A name and an amount above zero are required")
            val l = BudgetLine(backend.store.newId(), member.churchId!!, year, call.body)
            lines += l
            Reply.ok(buildJsonObject { put("id", l.id) })
        }
        backend.route("PATCH", "/api/budget-lines/{id}") { call ->
            val l = line(call)
            checkReason(l, call.str("reason"))
            l.fields = JsonObject(l.fields + call.body.filterValues { it !is kotlinx.serialization.json.JsonNull } - "reason")
            Reply.ok(buildJsonObject { put("id", l.id); put("ok", true) })
        }
        backend.route("DELETE", "/api/budget-lines/{id}") { call ->
            val l = line(call)
            checkReason(l, call.query["reason"])
            lines -= l
            Reply.ok(buildJsonObject { put("id", l.id); put("ok", true) })
        }
        backend.route("POST", "/api/budget-lines/seed-defaults") { call ->
            val churchId = admin(call).churchId!!
            val year = call.str("year")?.toIntOrNull() ?: fail(400, "year is required")
            if (yearLines(churchId, year).isNotEmpty()) fail(409, "The $year budget already has lines")
            defaultBudgetLines.forEach { (code, name) ->
                lines += BudgetLine(backend.store.newId(), churchId, year, buildJsonObject { put("code", code); put("name", name); put("amount", 0.0) })
            }
            Reply.ok(buildJsonObject { put("ok", true) })
        }
        backend.route("POST", "/api/budget-lines/copy-forward") { call ->
            val churchId = admin(call).churchId!!
            val from = call.str("fromYear")?.toIntOrNull() ?: fail(400, "fromYear is required")
            val to = call.str("toYear")?.toIntOrNull() ?: fail(400, "toYear is required")
            val source = yearLines(churchId, from)
            if (source.isEmpty()) fail(400, "The $from budget has no lines to copy")
            val held = yearLines(churchId, to).map { it.code() to it.fields.text("name") }.toSet()
            source.filter { (it.code() to it.fields.text("name")) !in held }.forEach { lines += BudgetLine(backend.store.newId(), churchId, to, it.fields) }
            Reply.ok(buildJsonObject { put("ok", true) })
        }
        backend.route("GET", "/api/finance-state/budget") { call ->
            val churchId = churchOf(call)
            val year = call.query["year"]?.toIntOrNull() ?: fail(400, "year is required")
            val yl = yearLines(churchId, year)
            val open = unmatched(churchId, year)
            val code = call.query["code"]
            Reply.ok(when {
                call.query["unmatched"] == "1" -> buildJsonObject {
                    put("unmatchedExpenseCount", open.size); putJsonArray("transactions") { open.forEach { add(txJson(it)) } }
                }
                code != null -> {
                    val l = yl.firstOrNull { it.code() == code } ?: fail(404, "No such budget code")
                    buildJsonObject {
                        put("item", itemJson(l)); putJsonArray("transactions") { actual(l).forEach { add(txJson(it)) } }
                        put("unmatchedExpenseCount", open.size)
                    }
                }
                else -> buildJsonObject {
                    putJsonArray("items") { yl.forEach { add(itemJson(it)) } }
                    put("totalBudget", yl.sumOf { it.amount() }); put("totalActual", yl.sumOf { spent(actual(it)) })
                    put("totalBudgetCodes", yl.count { it.code().isNotEmpty() }); put("unmatchedExpenseCount", open.size)
                }
            })
        }
        backend.route("GET", "/api/finance/activity") { call ->
            val churchId = churchOf(call)
            val q = call.query.filterValues { it.isNotBlank() }
            val year = q["year"]?.toIntOrNull() ?: fail(400, "year is required")
            fun lineOf(t: JsonObject) = t.text("category").ifEmpty { "Uncategorised" }
            val groupOf = budgetGroup(backend, churchId, year)
            val txs = statementLines(churchId, year).filter { kindOf(it) == q["kind"] }
                .filter { t -> q["month"]?.let { t.text("date").startsWith(it) } ?: true }
                .filter { t -> q["category"]?.let { groupOf(t) == it } ?: true }
                .filter { t -> q["budgetCode"]?.let { lineOf(t) == it } ?: true }
            val level: ((JsonObject) -> String)? = when {
                "budgetCode" in q -> null
                "category" in q -> ::lineOf
                q["groupBy"] == "month" && "month" !in q -> { t -> t.text("date").take(7) }
                else -> groupOf
            }
            Reply.ok(buildJsonObject {
                put("year", year); put("kind", q["kind"]); put("groupBy", q["groupBy"])
                put("total", spent(txs)); put("transactionCount", txs.size)
                put("title", "Total " + String.format(java.util.Locale.US, "%,.2f", spent(txs)))
                putJsonArray("groups") {
                    level?.let { key -> txs.groupBy(key).toSortedMap().forEach { (k, ts) ->
                        add(buildJsonObject { put("key", k); put("label", "$k · " + String.format(java.util.Locale.US, "%,.2f", spent(ts))); put("amount", spent(ts)); put("count", ts.size) })
                    } }
                }
                putJsonArray("transactions") { if (level == null) txs.forEach { t -> add(JsonObject(txJson(t) + t.filterKeys { it == "categorySubcategory" })) } }
                putJsonArray("subcategories") {
                    if (level == null) txs.filter { it.text("categorySubcategory").isNotEmpty() }.groupBy { it.text("categorySubcategory") }.toSortedMap().forEach { (name, ts) ->
                        add(buildJsonObject { put("name", name); put("amount", spent(ts)); put("count", ts.size) })
                    }
                }
            })
        }
    }

    private fun registerReconciliation(backend: StubBackend) {
        val sessions = mutableListOf<RecSession>()
        fun JsonObject.amount() = kotlin.math.abs(text("amount").toDoubleOrNull() ?: 0.0)
        fun JsonObject.kind() = text("kind").ifEmpty { "expense" }
        // Income comes in; anything else goes out.
        fun JsonObject.signed() = if (kind() == "income") amount() else -amount()
        fun rows(s: RecSession): List<JsonObject> =
            (FinanceScreensRoutes.state(backend, s.churchId).snapshot["statements"] as? JsonArray).orEmpty()
                .mapNotNull { it as? JsonObject }.firstOrNull { it.text("id") == s.statementId }
                ?.let { it["transactions"] as? JsonArray }.orEmpty().mapNotNull { it as? JsonObject }.filter { it.text("id").isNotEmpty() }
        // The account's live income and expenses of the session's month (the "yyyy-MM" its label starts with, as a
        // statement's full date does), or all of them for another label.
        fun ledger(s: RecSession): List<JsonObject> = accountEntries(backend).filter {
            it.text("accountId") == s.accountId && it.text("status") == "active" && it.kind() in setOf("income", "expense") &&
                (Regex("^\\d{4}-\\d{2}").find(s.periodKey)?.value?.let { m -> it.text("date").startsWith(m) } ?: true)
        }
        fun matchedRows(s: RecSession) = s.matches.map { it.text("statementRowId") }.toSet()
        fun matchedEntries(s: RecSession) = s.matches.map { it.text("transactionId") }.toSet()
        fun difference(s: RecSession) = s.closing - (s.opening + ledger(s).sumOf { it.signed() })
        fun sessionJson(s: RecSession) = buildJsonObject {
            put("id", s.id); put("churchId", s.churchId); put("accountId", s.accountId); put("statementId", s.statementId)
            put("periodKey", s.periodKey); put("statementOpeningBalance", s.opening); put("statementClosingBalance", s.closing)
            put("ledgerOpeningBalance", s.opening)
            put("matchedAmount", rows(s).filter { it.text("id") in matchedRows(s) }.sumOf { it.signed() })
            put("unmatchedStatementAmount", rows(s).filter { it.text("id") !in matchedRows(s) }.sumOf { it.signed() })
            put("unmatchedLedgerAmount", ledger(s).filter { it.text("id") !in matchedEntries(s) }.sumOf { it.signed() })
            put("difference", difference(s)); put("status", s.status)
            put("reconciledByMemberId", s.reconciledBy); put("reconciledAt", s.reconciledAt); put("createdAt", s.createdAt)
        }
        fun entryJson(e: JsonObject) = buildJsonObject {
            put("id", e.text("id")); put("date", e.text("date")); put("description", e.text("description"))
            put("kind", e.kind()); put("amount", e.amount()); put("sourceType", "ledger"); put("status", "active")
        }
        fun session(call: Call, id: String?) = sessions.firstOrNull { it.id == id && it.churchId == call.requireMember().churchId }
            ?: fail(404, "No such reconciliation")
        fun open(call: Call): RecSession = session(call, call.str("reconciliationId")).also {
            admin(call)
            if (it.status == "reconciled") fail(409, "This reconciliation is completed")
        }

        backend.route("GET", "/api/finance/reconciliation") { call ->
            val id = call.query["id"]
            if (id == null) {
                val churchId = call.requireMember().churchId
                Reply.ok(buildJsonObject { putJsonArray("sessions") { sessions.filter { it.churchId == churchId }.asReversed().forEach { add(sessionJson(it)) } } })
            } else {
                val s = session(call, id)
                Reply.ok(buildJsonObject {
                    put("session", sessionJson(s))
                    putJsonArray("matches") { s.matches.forEach { add(it) } }
                    putJsonArray("ledger") { ledger(s).forEach { add(entryJson(it)) } }
                })
            }
        }
        backend.route("POST", "/api/finance/reconciliation") { call ->
            val member = admin(call)
            when (call.str("action")) {
                "create" -> {
                    val accountId = call.str("accountId")?.takeIf { it.isNotBlank() } ?: fail(400, "Choose a bank account")
                    val statementId = call.str("statementId")?.takeIf { it.isNotBlank() } ?: fail(400, "Choose a bank statement")
                    val s = RecSession(backend.store.newId(), member.churchId!!, accountId, statementId, call.str("periodKey").orEmpty(),
                        call.str("statementOpeningBalance")?.toDoubleOrNull() ?: 0.0, call.str("statementClosingBalance")?.toDoubleOrNull() ?: 0.0,
                        java.time.Instant.now().toString())
                    sessions += s
                    Reply.ok(buildJsonObject { put("session", sessionJson(s)) })
                }
                "auto_match" -> {
                    val s = open(call)
                    val free = ledger(s).filter { it.text("id") !in matchedEntries(s) }
                    val sent = (call.body["statementRows"] as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }
                        .filter { it.text("id") !in matchedRows(s) }
                    // A row and an entry pair when their kind and amount agree.
                    val pairs = sent.flatMap { row ->
                        free.filter { it.kind() == row.kind() && kotlin.math.abs(it.amount() - row.amount()) < 0.005 }.map { row to it }
                    }
                    Reply.ok(buildJsonObject {
                        putJsonArray("candidates") {
                            pairs.forEach { (row, entry) ->
                                val days = runCatching {
                                    kotlin.math.abs(java.time.temporal.ChronoUnit.DAYS.between(
                                        java.time.LocalDate.parse(row.text("date").take(10)), java.time.LocalDate.parse(entry.text("date").take(10))))
                                }.getOrDefault(-1L)
                                add(buildJsonObject {
                                    put("statementRowId", row.text("id")); put("transactionId", entry.text("id"))
                                    put("confidence", if (days == 0L) "exact" else "close")
                                    // Suggested only where the row and the entry have no other partner.
                                    put("suggested", pairs.count { it.first === row } == 1 && pairs.count { it.second === entry } == 1)
                                    put("reason", if (days == 0L) "Same amount and date" else "Same amount")
                                    put("statementAmount", row.amount()); put("ledgerAmount", entry.amount())
                                    put("statementDate", row.text("date")); put("ledgerDate", entry.text("date"))
                                })
                            }
                        }
                    })
                }
                "match" -> {
                    val s = open(call)
                    val rowId = call.str("statementRowId")
                    val entryId = call.str("transactionId")
                    if (rows(s).none { it.text("id") == rowId }) fail(404, "No such statement row")
                    if (ledger(s).none { it.text("id") == entryId }) fail(404, "No such ledger entry")
                    if (rowId in matchedRows(s) || entryId in matchedEntries(s)) fail(409, "Already matched")
                    val match = buildJsonObject {
                        put("id", backend.store.newId()); put("reconciliationId", s.id); put("statementId", s.statementId)
                        put("statementRowId", rowId); put("transactionId", entryId)
                        put("matchMethod", call.str("matchMethod") ?: "manual"); put("matchConfidence", call.str("matchConfidence") ?: "manual")
                        put("matchedByMemberId", member.id); put("matchedAt", java.time.Instant.now().toString())
                    }
                    s.matches += match
                    Reply.ok(buildJsonObject { put("match", match) })
                }
                "unmatch" -> {
                    val s = open(call)
                    if (!s.matches.removeIf { it.text("id") == call.str("matchId") }) fail(404, "No such match")
                    Reply.ok(buildJsonObject { put("success", true) })
                }
                "complete" -> {
                    val s = open(call)
                    if (rows(s).any { it.text("id") !in matchedRows(s) }) fail(409, "Match every statement row first")
                    val difference = difference(s)
                    if (kotlin.math.abs(difference) >= 0.005) fail(409, "The statement and the ledger differ by " + String.format(java.util.Locale.US, "%,.2f", difference))
                    s.status = "reconciled"; s.reconciledBy = member.id; s.reconciledAt = java.time.Instant.now().toString()
                    Reply.ok(buildJsonObject { put("session", sessionJson(s)) })
                }
                else -> fail(400, "Unknown action")
            }
        }
    }

    private fun registerAccountLinks(backend: StubBackend) {
        val accounts = churchAccounts(backend)
        val files = synchronized(attachmentsOf) { attachmentsOf.getOrPut(backend) { mutableListOf() } }
        fun account(call: Call, id: String?) = accounts.firstOrNull { it.text("id") == id && it.text("churchId") == admin(call).churchId }
            ?: fail(404, "No such account")
        fun entry(call: Call): JsonObject {
            val accountId = account(call, call.param("id")).text("id")
            return accountEntries(backend).firstOrNull { it.text("id") == call.param("tx") && it.text("accountId") == accountId && it.text("status") == "active" }
                ?: fail(404, "No such transaction")
        }

        backend.route("POST", "/api/accounts/match-statement") { call ->
            val churchId = admin(call).churchId
            val bank = call.str("bank").orEmpty().trim()
            val last4 = call.str("accountLast4").orEmpty().trim()
            val banks = accounts.filter { it.text("churchId") == churchId && it.text("accountType") == "bank" }
            fun sameBank(a: JsonObject) = bank.isNotEmpty() && a.text("bankName").trim().equals(bank, ignoreCase = true)
            fun sameDigits(a: JsonObject) = last4.isNotEmpty() && a.text("accountNumber").endsWith(last4)
            val both = banks.filter { sameBank(it) && sameDigits(it) }
            val found = both.ifEmpty { banks.filter { sameDigits(it) } }.ifEmpty { banks.filter { sameBank(it) } }
            val suggested = found.singleOrNull()
            Reply.ok(buildJsonObject {
                put("confidence", when { found.isEmpty() -> "none"; suggested != null && both.isNotEmpty() -> "high"; else -> "low" })
                put("suggestedAccountId", suggested?.text("id"))
                put("reason", when {
                    found.isEmpty() -> "No bank account of $bank ending in $last4"
                    suggested == null -> "${found.size} bank accounts could hold this statement"
                    else -> "${suggested.text("name")} matches $bank ••$last4"
                })
                putJsonArray("matches") {
                    found.forEach { a ->
                        add(buildJsonObject {
                            put("id", a.text("id")); put("name", a.text("name")); put("accountType", a.text("accountType"))
                            put("bankName", a.text("bankName")); put("accountNumber", a.text("accountNumber"))
                            put("statementBank", bank); put("statementAccountLast4", last4)
                        })
                    }
                }
                put("canAssociate", suggested != null)
            })
        }
        backend.route("POST", "/api/accounts/{id}/associate-statement") { call ->
            val a = account(call, call.param("id"))
            val state = FinanceScreensRoutes.state(backend, a.text("churchId"))
            val statements = (state.snapshot["statements"] as? JsonArray).orEmpty()
            val statementId = call.str("statementId")
            if (statements.none { (it as? JsonObject)?.text("id") == statementId }) fail(404, "No such statement")
            state.snapshot = JsonObject(state.snapshot + ("statements" to JsonArray(statements.map {
                if (it is JsonObject && it.text("id") == statementId) JsonObject(it + ("ledgerAccountId" to JsonPrimitive(a.text("id")))) else it
            })))
            accounts[accounts.indexOf(a)] = JsonObject(a + mapOf("statementBank" to JsonPrimitive(call.str("bank").orEmpty()),
                "statementAccountLast4" to JsonPrimitive(call.str("accountLast4").orEmpty())))
            Reply.ok(buildJsonObject { put("ok", true); put("accountId", a.text("id")); put("accountName", a.text("name")) })
        }
        backend.route("POST", "/api/accounts/{id}/transactions/{tx}/attachments") { call ->
            val e = entry(call)
            val (file, _) = FinanceScreensRoutes.multipart(call)
            if (file == null || file.bytes.isEmpty()) fail(400, "A file is required")
            val id = backend.store.newId()
            val url = "/api/accounts/${call.param("id")}/transactions/${e.text("id")}/attachments/$id"
            files += buildJsonObject {
                put("id", id); put("transactionId", e.text("id")); put("fileName", file.fileName); put("fileKey", id)
                put("contentType", file.contentType); put("size", file.bytes.size); put("url", url)
            }
            Reply.ok(buildJsonObject { put("id", id); put("url", url) })
        }
        backend.route("DELETE", "/api/accounts/{id}/transactions/{tx}/attachments/{key}") { call ->
            val e = entry(call)
            if (!files.removeIf { it.text("transactionId") == e.text("id") && it.text("fileKey") == call.param("key") }) fail(404, "No such file")
            Reply.ok(buildJsonObject { put("ok", true); put("accountId", call.param("id")); put("accountTransactionId", e.text("id")) })
        }
    }

    private fun registerPeriods(backend: StubBackend) {
        val locks = periodLocks(backend)
        fun churchLocks(member: Store.Member) = locks.getOrPut(member.churchId ?: fail(404, "No church")) { sortedMapOf() }
        fun change(call: Call, lock: Boolean): Reply {
            val member = admin(call)
            val key = call.str("periodKey")?.takeIf { Regex("\\d{4}-(0[1-9]|1[0-2])").matches(it) } ?: fail(400, "A period is a month, yyyy-MM")
            val held = churchLocks(member)
            val wasLocked = key in held
            if (lock) held[key] = buildJsonObject {
                put("periodKey", key); put("lockedByMemberId", member.id); put("lockedAt", java.time.Instant.now().toString())
                put("reason", call.str("reason")?.trim()?.ifEmpty { null })
            } else held -= key
            return Reply.ok(buildJsonObject { put("ok", true); put("periodKey", key); put("locked", lock); put("wasLocked", wasLocked) })
        }
        backend.route("GET", "/api/finance-state/periods") { call ->
            val member = call.requireMember()
            Reply.ok(buildJsonObject {
                putJsonArray("periods") { churchLocks(member).values.forEach { add(it) } }
                put("fiscalYearStartMonth", ChurchScreensRoutes.financeSettings(backend)[member.churchId]?.fiscalYearStartMonth ?: 1)
            })
        }
        backend.route("POST", "/api/finance-state/periods") { call -> change(call, lock = true) }
        backend.route("DELETE", "/api/finance-state/periods") { call -> change(call, lock = false) }
    }
}
