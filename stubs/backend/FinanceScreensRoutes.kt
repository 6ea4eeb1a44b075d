/*
 * Stand-in for the backend endpoints of the finance screens (app/finance/ui3, A-L); not the real
 * server. Meeting finance reports: a church admin creates a report for a period, edits it while it
 * is an unsigned draft, signs it, has a second admin verify it, presents it at a meeting and may
 * revise a presented report into a new version; each report exports as a PDF of its figures. A report's figures
 * and warnings are computed from the bank statements of its months in the finance state (their
 * lines' income and expenses, each bank's opening and closing balance); months with no statement
 * warn that none was imported. A report made for a meeting names it (the management stand-in's).
 * Finance state: each church's finance snapshot (accounts, statements, transactions, budgets, its
 * own categories ...) as the app last saved it, under a version that every save must name; a save
 * against an older version is refused as stale, so the app rebases it onto the newer state.
 * Church accounts: the accounts a church pays from, which its admins add (one made from an imported
 * statement holds that statement) and edit, record income and expenses
 * on (a deletion needs a reason) and move money between; an account's balance is its opening
 * balance plus what came in, less what went out; its transactions also list the lines of the
 * imported statements linked to it, which are categorised in the finance state. Claims: a member claims
 * expenses with receipts, and is warned of their own claims of the same total on the same dates; a finance officer other than the claimant approves, returns or rejects
 * the claim and pays an approved one from a church account (an expense on that account); the claimant may cancel it while it
 * waits (its finance step is then skipped); finance officers list the church's claims by stage (waiting, ready to pay, paid, rejected).
 * A claim or a petty cash request is offered the church's budget lines of its month's year, the church-level ones
 * and its unit's (ChurchFinanceRoutes). Bank review: the imported statement lines of a year that still need a category (uncategorised
 * and not kept as they are); deciding one writes its category into the finance state, keeping one
 * marks it reviewed; the debits among them are optional lines, which may be kept as they are.
 * The review also compares the year's weekly reports with the bank's credits: each Sunday's QR
 * credits with the QR its report counted, and a report's takings with the week's other credits. Direct payments: a member asks for a payment to a payee; a finance officer other
 * than the preparer approves, returns or rejects it (a return or a rejection needs a note), and
 * the preparer may cancel it while it waits (its step is then skipped). Finance officers see the church's direct payments, others
 * their own. A payment to a payee is offered the budget lines the church's earlier payments to it were
 * charged to, then the church's other budget lines of the year (ChurchFinanceRoutes). Recurring payment templates: finance officers keep templates of payments due each
 * month on a day; a template is paused or ended, and an active one generates the month's payment
 * once (generating again hands back the same payment).
 * Staged uploads: a file sent ahead of the form that names it by the token it gets back.
 * Headquarters share: what a church owes its headquarters for a year, a percentage (its finance rules)
 * of the income recorded on its accounts from the share's start month plus the dues carried in, less
 * the expenses whose description names one of the rules' payment terms and the payments noted in the rules.
 * Financial reports: a year's weekly reports (the finance state's weeklyReports) with their totals,
 * and the counts of claims and petty cash requests still waiting.
 */
package stubs.backend

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth

object FinanceScreensRoutes {
    /** A church's finance snapshot and its version (0 until the first save). */
    class FinanceState(var snapshot: JsonObject = JsonObject(emptyMap()), var version: Int = 0) {
        /** The decisions taken on the bank lines, oldest first, each naming its line's transaction. */
        val lineHistory = mutableListOf<JsonObject>()
    }

    private val states = mutableMapOf<StubBackend, MutableMap<String, FinanceState>>()

    /** The finance state of [churchId] in [backend], created empty on first use. */
    fun state(backend: StubBackend, churchId: String): FinanceState =
        synchronized(states) { states.getOrPut(backend) { mutableMapOf() } }.getOrPut(churchId) { FinanceState() }

    private val staged = mutableMapOf<StubBackend, MutableMap<String, Attachment>>()

    /** The files staged in [backend] for forms not yet saved, by the token a save names them with. */
    fun stagedFiles(backend: StubBackend): MutableMap<String, Attachment> =
        synchronized(staged) { staged.getOrPut(backend) { mutableMapOf() } }

    private val claimStores = mutableMapOf<StubBackend, MutableList<Claim>>()

    /** The expense claims kept in [backend]. */
    fun claimsOf(backend: StubBackend): MutableList<Claim> =
        synchronized(claimStores) { claimStores.getOrPut(backend) { mutableListOf() } }

    /** One version of a meeting finance report; a revision is a new Report in the same series. */
    class Report(val id: String, val seriesId: String, val version: Int, val churchId: String, var options: JsonObject) {
        var status = "draft"
        var preparedBy: String? = null
        var preparedAt: String? = null
        var verifiedBy: String? = null
        var verifiedAt: String? = null
        var presentedAt: String? = null
        var revisionReason: String? = null
        val meetingId: String? get() = option("meetingId")
        fun option(name: String): String? = (options[name] as? JsonPrimitive)?.contentOrNull()
    }

    private fun JsonPrimitive.contentOrNull(): String? = if (isString) content else null

    class Attachment(val id: String, val kind: String, val fileName: String, val contentType: String, val bytes: ByteArray)

    /** One expense claim; [approval] is the finance step's decision ("pending" until decided). */
    class Claim(val id: String, val churchId: String, val memberId: String, var fields: JsonObject, val createdAt: String) {
        var status = "pending"
        var approval = "pending"
        var approvalNote: String? = null
        var decidedBy: String? = null
        var decidedAt: String? = null
        var paidAt: String? = null
        var paidFrom: String? = null
        var bankReference: String? = null
        val attachments = mutableListOf<Attachment>()
        val total: Double get() = (fields["items"] as? kotlinx.serialization.json.JsonArray).orEmpty()
            .sumOf { ((it as JsonObject)["amount"] as? JsonPrimitive)?.content?.toDoubleOrNull() ?: 0.0 }
    }

    /** One direct payment to a payee. */
    class Payment(val id: String, val churchId: String, val preparedBy: String, val fields: JsonObject) {
        var status = "pending"
        var decidedBy: String? = null
        var note: String? = null
        val attachments = mutableListOf<Attachment>()
    }

    private val paymentStores = mutableMapOf<StubBackend, MutableList<Payment>>()

    /** The direct payments kept in [backend]. */
    fun directPayments(backend: StubBackend): MutableList<Payment> =
        synchronized(paymentStores) { paymentStores.getOrPut(backend) { mutableListOf() } }

    /**
     * The budget lines suggested for a direct payment of [churchId] to [payee]: those the church's earlier
     * payments to the payee (from [account], when one is given) were charged to, most used first, then the
     * church's other budget lines of this year; each is counted by the payments charged to it.
     */
    fun directPaymentSuggestions(backend: StubBackend, churchId: String, payee: String, account: String?): List<JsonObject> {
        val lines = ChurchFinanceRoutes.budgetLines(backend).filter { it.churchId == churchId }
        val charged = directPayments(backend).filter { it.churchId == churchId && it.fields.str("budgetLineId") != null }
        val used = charged.filter { it.fields.str("payeeName")?.trim().equals(payee, ignoreCase = true) }
            .filter { account == null || it.fields.str("paymentAccountId") == account }.groupBy { it.fields.str("budgetLineId")!! }
        fun suggestion(id: String, source: String, count: Int) = buildJsonObject {
            put("budgetLineId", id); put("source", source); put("count", count)
            lines.firstOrNull { it.id == id }?.let { put("code", it.fields.text("code")); put("name", it.fields.text("name")) }
        }
        return used.entries.sortedByDescending { it.value.size }.map { (line, earlier) -> suggestion(line, "earlier_payment", earlier.size) } +
            lines.filter { it.year == java.time.LocalDate.now().year && it.id !in used }
                .map { line -> suggestion(line.id, "budget", charged.count { it.fields.str("budgetLineId") == line.id }) }
    }

    /** The file part and the text fields of a multipart/form-data body. */
    internal fun multipart(call: Call): Pair<Attachment?, Map<String, String>> {
        val boundary = call.headers["content-type"]?.substringAfter("boundary=", "")?.trim('"').orEmpty()
        if (boundary.isEmpty()) return null to emptyMap()
        val text = String(call.rawBody, Charsets.ISO_8859_1)
        var file: Attachment? = null
        val fields = mutableMapOf<String, String>()
        for (part in text.split("--$boundary").drop(1)) {
            if (part.startsWith("--")) break
            val head = part.substringBefore("\r\n\r\n")
            val body = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            val fileName = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            if (fileName != null) {
                val type = Regex("Content-Type: *([^\r\n]+)", RegexOption.IGNORE_CASE).find(head)?.groupValues?.get(1) ?: "application/octet-stream"
                file = Attachment("", "", fileName, type, body.toByteArray(Charsets.ISO_8859_1))
            } else {
                fields[name] = String(body.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
            }
        }
        return file to fields
    }

    /** A finance officer's decision (approve, return or reject) as the status it gives and its note; a return or a rejection needs a note. */
    /** Records an entry on a church account (with [extra] fields) among [backend]'s account entries, which balances and transactions read. */
    fun record(backend: StubBackend, accountId: String?, date: String, description: String, kind: String, amount: Double, note: String?, by: String,
               extra: Map<String, JsonElement> = emptyMap()) =
        JsonObject(mapOf(
            "id" to JsonPrimitive(backend.store.newId()), "accountId" to JsonPrimitive(accountId), "date" to JsonPrimitive(date),
            "description" to JsonPrimitive(description), "kind" to JsonPrimitive(kind), "amount" to JsonPrimitive(amount),
            "note" to JsonPrimitive(note), "recordedByMemberId" to JsonPrimitive(by), "status" to JsonPrimitive("active"),
            "createdAt" to JsonPrimitive(Instant.now().toString()),
        ) + extra).also { ChurchFinanceRoutes.accountEntries(backend) += it }

    private fun decision(call: Call): Pair<String, String?> {
        val note = call.str("note")?.trim()?.ifEmpty { null }
        val status = when (call.str("action")) {
            "approve" -> "approved"
            "return" -> "returned"
            "reject" -> "rejected"
            else -> fail(400, "Unknown decision")
        }
        if (status != "approved" && note == null) fail(400, "Give a reason.")
        return status to note
    }

    fun register(backend: StubBackend) {
        val store = backend.store
        val reports = mutableListOf<Report>()

        fun report(call: Call, member: Store.Member) =
            reports.firstOrNull { it.id == call.param("id") && it.churchId == member.churchId } ?: fail(404, "Not found")
        fun financeMember(call: Call): Store.Member =
            call.requireMember().also { if (!it.isChurchAdmin) fail(403, "Finance officers only", "not_finance") }
        // A requester is told of a decision on their request; the notification opens it (its DeepLinkRouter section and id).
        fun tell(memberId: String, title: String, body: String?, itemType: String, itemId: String) =
            InboxRoutes.notify(backend, memberId, title, body.orEmpty(), "decision", itemType, itemId)
        fun latest(r: Report) = reports.filter { it.seriesId == r.seriesId }.maxOf { it.version } == r.version

        fun summaryJson(r: Report) = buildJsonObject {
            put("id", r.id); put("seriesId", r.seriesId); put("version", r.version); put("status", r.status)
            put("meetingId", r.meetingId); put("periodFrom", r.option("from")); put("periodTo", r.option("to"))
            put("language", r.option("language")); put("reportType", r.option("reportType"))
            put("preparedAt", r.preparedAt); put("verifiedAt", r.verifiedAt); put("presentedAt", r.presentedAt)
            put("revisionReason", r.revisionReason)
        }

        fun canJson(r: Report, member: Store.Member) = buildJsonObject {
            val finance = member.isChurchAdmin
            val draft = r.status == "draft"
            put("edit", finance && draft && r.preparedAt == null)
            put("delete", finance && draft && r.preparedAt == null)
            put("sign", finance && draft && r.preparedAt == null)
            put("unsign", finance && draft && r.preparedBy == member.id && r.verifiedAt == null)
            put("verify", finance && draft && r.preparedAt != null && r.verifiedAt == null && r.preparedBy != member.id)
            put("unverify", finance && draft && r.verifiedBy == member.id)
            put("present", finance && draft && r.verifiedAt != null && r.meetingId != null)
            put("revise", finance && r.status == "presented" && latest(r))
        }

        /** The report's figures, which its page and its PDF show. */
        fun figures(r: Report) = buildJsonObject {
            // The statements of the report's months, oldest first: their lines are the income
            // and expenses, each bank's first and last statement give the balances.
            val period = r.option("from").orEmpty()..r.option("to").orEmpty()
            val statements = (state(backend, r.churchId).snapshot["statements"] as? JsonArray).orEmpty().filterIsInstance<JsonObject>()
                .filter { s -> s.str("month").orEmpty().ifEmpty { s.str("statementDate").orEmpty() }.take(7) in period }
                .sortedBy { it.str("statementDate") }
            val lines = statements.flatMap { (it["transactions"] as? JsonArray).orEmpty().filterIsInstance<JsonObject>() }
            fun totalOf(income: Boolean) = lines.filter { (it.str("kind") == "income") == income }.sumOf { kotlin.math.abs(it.number("amount")) }
            val banks = statements.groupBy { it.str("bank") }.values
            if (banks.isNotEmpty()) put("openingBalance", banks.sumOf { it.first().number("openingBalance") })
            put("totalIncome", totalOf(true)); put("totalExpenses", totalOf(false))
            if (banks.isNotEmpty()) put("closingBalance", banks.sumOf { it.last().number("closingBalance") })
        }

        /** Checks the payload a report is created or edited with; returns it as the stored options. */
        fun options(call: Call): JsonObject {
            val month = Regex("\\d{4}-\\d{2}")
            val from = call.str("from").orEmpty()
            val to = call.str("to").orEmpty()
            if (!month.matches(from) || !month.matches(to) || from > to) fail(400, "Invalid period", "invalid")
            if (call.str("reportType") !in setOf("meeting", "year-end")) fail(400, "Invalid type", "invalid")
            // A year-end report covers the fiscal year it names (the year it ends in), from the church's start month.
            val fiscalYear = call.str("fiscalYear")?.toIntOrNull()
            if (call.str("reportType") != "year-end" || fiscalYear == null) return call.body
            val start = ChurchScreensRoutes.financeSettings(backend)[call.requireMember().churchId]?.fiscalYearStartMonth ?: 1
            val first = java.time.YearMonth.of(if (start == 1) fiscalYear else fiscalYear - 1, start)
            return JsonObject(call.body + mapOf("from" to JsonPrimitive(first.toString()), "to" to JsonPrimitive(first.plusMonths(11).toString())))
        }

        // A file staged before the form it belongs to is saved; the save names it by its token.
        backend.route("POST", "/api/uploads/staged") { call ->
            call.requireMember()
            val (file, _) = multipart(call)
            if (file == null || file.bytes.isEmpty()) fail(400, "A file is required")
            val token = store.newId()
            stagedFiles(backend)[token] = Attachment(token, "staged", file.fileName, file.contentType, file.bytes)
            Reply.ok(buildJsonObject {
                put("token", token); put("fileName", file.fileName); put("contentType", file.contentType); put("size", file.bytes.size)
            })
        }

        backend.route("GET", "/api/finance-state") { call ->
            val member = call.requireMember()
            val st = state(backend, member.churchId ?: fail(404, "No church"))
            Reply.ok(buildJsonObject {
                put("snapshot", st.snapshot)
                if (st.version > 0) put("version", st.version.toString())
                // The app asks for the subcategory feature in a request header.
                if (call.headers["x-rr-features"].orEmpty().split(',').any { it.trim() == "church-category-subcategories" }) {
                    putJsonObject("features") { put("churchCategorySubcategories", true) }
                }
            })
        }
        backend.route("PUT", "/api/finance-state") { call ->
            val member = financeMember(call)
            val st = state(backend, member.churchId!!)
            val sent = call.headers["x-rr-finance-version"] ?: "none"
            val current = if (st.version > 0) st.version.toString() else "none"
            if (sent != current) fail(409, "Finance data changed on another device", "finance_stale")
            // The ids of the transactions the save edited travel with it and are not part of the state.
            st.snapshot = JsonObject(call.body - "__rrEditedTransactionIds")
            st.version += 1
            Reply.ok(buildJsonObject { put("ok", true); put("version", st.version.toString()) })
        }

        // Church accounts.
        val accounts = ChurchFinanceRoutes.churchAccounts(backend)
        // The entries recorded on the accounts, transfers included (one entry on each side): the
        // ledger a reconciliation matches.
        val entries = ChurchFinanceRoutes.accountEntries(backend)
        fun live(accountId: String?) = entries.filter { it.str("accountId") == accountId && it.str("status") == "active" }
        fun total(accountId: String?, vararg kinds: String) = live(accountId).filter { it.str("kind") in kinds }.sumOf { it.number("amount") }
        // An account's balance: its opening balance, plus what came in, less what went out.
        fun balance(a: JsonObject) = a.number("openingBalance") +
            total(a.str("id"), "income", "transfer_in") - total(a.str("id"), "expense", "transfer_out")
        fun ownAccount(member: Store.Member, id: String?) =
            accounts.firstOrNull { it.str("id") == id && it.str("churchId") == member.churchId } ?: fail(404, "No such account")
        fun record(accountId: String, date: String, description: String, kind: String, amount: Double, note: String?, by: String) =
            FinanceScreensRoutes.record(backend, accountId, date, description, kind, amount, note, by)
        backend.route("GET", "/api/accounts") { call ->
            val member = call.requireMember()
            val own = accounts.filter { it.str("churchId") == member.churchId }
            Reply.ok(buildJsonObject {
                putJsonArray("accounts") { own.forEach { a ->
                    add(JsonObject(a + mapOf("balance" to JsonPrimitive(balance(a)), "income" to JsonPrimitive(total(a.str("id"), "income")),
                        "expense" to JsonPrimitive(total(a.str("id"), "expense")))))
                } }
                // Transfers move money between the church's own accounts: neither income nor expense.
                putJsonObject("summary") {
                    put("totalBalance", own.sumOf { balance(it) })
                    put("totalIncome", own.sumOf { total(it.str("id"), "income") })
                    put("totalExpense", own.sumOf { total(it.str("id"), "expense") })
                    put("transactionCount", own.sumOf { live(it.str("id")).size })
                }
                put("canManageAccounts", member.isChurchAdmin)
                // The church's imported statements, which a reconciliation session starts from; those no
                // account holds yet are offered to be matched to an account or to create one from.
                val statements = (state(backend, member.churchId ?: fail(404, "No church")).snapshot["statements"] as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }.map { s ->
                    JsonObject(s - "transactions" + mapOf("transactionCount" to JsonPrimitive((s["transactions"] as? JsonArray)?.size ?: 0),
                        "linkedAccountId" to (s["ledgerAccountId"] ?: kotlinx.serialization.json.JsonNull)))
                }
                putJsonArray("statements") { statements.forEach { add(it) } }
                putJsonArray("unlinkedStatements") { statements.filter { it.str("linkedAccountId") == null }.forEach { add(it) } }
            })
        }
        backend.route("POST", "/api/accounts/transfers") { call ->
            val member = financeMember(call)
            val from = ownAccount(member, call.str("fromAccountId"))
            val to = ownAccount(member, call.str("toAccountId"))
            val amount = call.body.number("amount")
            if (from === to) fail(400, "Choose two different accounts")
            if (amount <= 0.0) fail(400, "The amount must be above zero")
            if (amount > balance(from)) fail(400, "Transfer amount exceeds available balance")
            val date = call.str("date") ?: fail(400, "A date is required")
            val description = call.str("description").orEmpty()
            val out = record(from.str("id")!!, date, description, "transfer_out", amount, call.str("note"), member.id)
            val into = record(to.str("id")!!, date, description, "transfer_in", amount, call.str("note"), member.id)
            Reply.ok(buildJsonObject {
                put("ok", true); put("transferId", store.newId())
                put("sourceTransactionId", out.str("id")); put("destinationTransactionId", into.str("id"))
            })
        }
        // An account's own entries, and the lines of the statements linked to it under their ids in the
        // finance state, where they are categorised; those are not edited here.
        backend.route("GET", "/api/accounts/{id}/transactions") { call ->
            val member = call.requireMember()
            val account = ownAccount(member, call.param("id"))
            val lines = (state(backend, member.churchId!!).snapshot["statements"] as? JsonArray).orEmpty().filterIsInstance<JsonObject>()
                .filter { it.str("ledgerAccountId") == account.str("id") }.flatMap { s ->
                    (s["transactions"] as? JsonArray).orEmpty().filterIsInstance<JsonObject>().map { t ->
                        buildJsonObject {
                            put("id", t.str("id")); put("accountId", account.str("id")); put("date", t.str("date").orEmpty())
                            put("description", t.str("description").orEmpty()); put("kind", if (t.str("kind") == "income") "income" else "expense")
                            put("amount", t.number("amount")); put("category", t.str("category")?.ifBlank { null }); put("statementId", s.str("id"))
                            put("source", "statement"); put("sourceType", "statement_import"); put("isWritable", false)
                        }
                    }
                }
            val own = live(account.str("id"))
            Reply.ok(buildJsonObject {
                putJsonArray("transactions") { (own + lines).sortedByDescending { it.str("date") }.forEach { add(it) } }
                putJsonArray("attachments") { ChurchFinanceRoutes.transactionAttachments(backend, live(account.str("id")).map { it.str("id") }).forEach { add(it) } }
                put("totalCount", own.size + lines.size); put("nativeCount", own.size); put("statementCount", lines.size)
            })
        }
        backend.route("POST", "/api/accounts/{id}/transactions") { call ->
            val member = financeMember(call)
            val account = ownAccount(member, call.param("id"))
            val kind = call.str("kind")
            if (kind !in setOf("income", "expense")) fail(400, "The kind must be income or expense")
            val amount = call.body.number("amount")
            if (amount <= 0.0) fail(400, "The amount must be above zero")
            val description = call.str("description")?.trim()
            if (description.isNullOrEmpty()) fail(400, "A description is required")
            val entry = record(account.str("id")!!, call.str("date") ?: fail(400, "A date is required"), description, kind!!,
                amount, call.str("note"), member.id)
            Reply.ok(buildJsonObject { put("id", entry.str("id")) })
        }
        // A deletion keeps the entry, marked deleted with its reason, out of the balance.
        backend.route("DELETE", "/api/accounts/{id}/transactions/{tx}") { call ->
            val member = financeMember(call)
            val account = ownAccount(member, call.param("id"))
            val reason = call.query["reason"]?.trim()
            if (reason.isNullOrEmpty()) fail(400, "Give a reason")
            val entry = live(account.str("id")).firstOrNull { it.str("id") == call.param("tx") } ?: fail(404, "No such transaction")
            if (entry.str("kind")?.startsWith("transfer") == true) fail(409, "A transfer can't be deleted here")
            entries[entries.indexOf(entry)] = JsonObject(entry + mapOf("status" to JsonPrimitive("deleted"), "deleteReason" to JsonPrimitive(reason)))
            Reply.ok(buildJsonObject { put("ok", true) })
        }
        backend.route("POST", "/api/accounts") { call ->
            val member = financeMember(call)
            val name = call.str("name")?.trim()
            if (name.isNullOrEmpty()) fail(400, "A name is required")
            val account = JsonObject(call.body + mapOf(
                "id" to JsonPrimitive(store.newId()), "churchId" to JsonPrimitive(member.churchId), "name" to JsonPrimitive(name),
                "status" to JsonPrimitive(call.str("status") ?: "active"), "createdAt" to JsonPrimitive(Instant.now().toString()),
            ))
            // An account created from an imported statement holds it, as associate-statement links one.
            call.str("statementId")?.let { statementId ->
                val st = state(backend, member.churchId!!)
                val statements = (st.snapshot["statements"] as? JsonArray).orEmpty()
                if (statements.none { (it as? JsonObject)?.str("id") == statementId }) fail(404, "No such statement")
                st.snapshot = JsonObject(st.snapshot + ("statements" to JsonArray(statements.map {
                    if (it is JsonObject && it.str("id") == statementId) JsonObject(it + ("ledgerAccountId" to account["id"]!!)) else it
                })))
            }
            accounts += account
            Reply.ok(buildJsonObject { put("id", account.str("id")); put("ok", true) })
        }
        // An edit replaces the account's fields with those sent; a currency, opening balance or date sent
        // as null (not valid, or unchanged on an archived account) keeps the stored one.
        backend.route("PATCH", "/api/accounts/{id}") { call ->
            val member = financeMember(call)
            val account = ownAccount(member, call.param("id"))
            if (call.str("name")?.trim().isNullOrEmpty()) fail(400, "A name is required")
            val kept = setOf("currency", "openingBalance", "openingBalanceDate")
            accounts[accounts.indexOf(account)] = JsonObject(account + call.body.filter { (k, v) -> k !in kept || v !is kotlinx.serialization.json.JsonNull })
            Reply.ok(buildJsonObject { put("ok", true) })
        }

        // The church's collection deposit terms and the weekly report's on-behalf uploads, kept in its
        // finance rules; no terms sent means the defaults apply again.
        fun updateRules(call: Call, key: String, value: JsonElement) {
            val member = financeMember(call)
            val s = ChurchScreensRoutes.financeSettings(backend).getOrPut(member.churchId ?: fail(404, "No church")) { ChurchScreensRoutes.FinanceSettings() }
            s.financeRules = JsonObject(s.financeRules + (key to value))
        }
        backend.route("POST", "/api/church/finance-settings/collection-terms") { call ->
            val terms = (call.body["terms"] as? JsonArray).orEmpty().mapNotNull { (it as? JsonPrimitive)?.content?.trim()?.takeIf(String::isNotEmpty) }.distinct()
            updateRules(call, "collectionDepositTerms", JsonArray(terms.map(::JsonPrimitive)))
            Reply.ok(buildJsonObject { put("terms", JsonArray(terms.map(::JsonPrimitive))); put("isDefault", terms.isEmpty()) })
        }
        backend.route("POST", "/api/church/finance-settings/weekly-on-behalf") { call ->
            val enabled = (call.body["enabled"] as? JsonPrimitive)?.booleanOrNull ?: fail(400, "enabled is required")
            updateRules(call, "weeklyReportOnBehalfUploads", JsonPrimitive(enabled))
            Reply.ok(buildJsonObject { put("enabled", enabled) })
        }

        // Headquarters share: the church's rules (finance settings) name the share of the income owed to
        // headquarters, the month it starts and the terms that mark an expense as paid to headquarters.
        fun shareMonth(e: JsonObject) = e.str("shareMonth") ?: e.str("date").orEmpty().take(7)
        // Allocates a payment to headquarters (an expense of the church's accounts) to the month it pays for;
        // an empty month takes the allocation back, so the payment counts by its date.
        backend.route("POST", "/api/finance/headquarters-share/month") { call ->
            val member = financeMember(call)
            val month = call.str("month")?.takeIf { it.isEmpty() || Regex("\\d{4}-\\d{2}").matches(it) } ?: fail(400, "A month (yyyy-mm) is required")
            val own = accounts.filter { it.str("churchId") == member.churchId }.mapNotNull { it.str("id") }
            val entry = entries.firstOrNull { it.str("id") == call.str("transactionId") && it.str("accountId") in own && it.str("kind") == "expense" }
                ?: fail(404, "No such payment")
            entries[entries.indexOf(entry)] = JsonObject(if (month.isEmpty()) entry - "shareMonth" else entry + ("shareMonth" to JsonPrimitive(month)))
            Reply.ok(buildJsonObject { put("ok", true) })
        }
        backend.route("GET", "/api/finance/headquarters-share") { call ->
            val member = call.requireMember()
            val year = call.query["year"]?.toIntOrNull() ?: LocalDate.now().year
            val rules = ChurchScreensRoutes.financeSettings(backend)[member.churchId]?.financeRules
            val hq = rules?.get("headquartersShare") as? JsonObject
            Reply.ok(buildJsonObject {
                put("year", year)
                if (hq == null) return@buildJsonObject
                val percent = hq.number("percent")
                val start = hq.str("startMonth")?.takeIf { it.isNotBlank() } ?: "$year-01"
                val terms = (hq["paid"] as? JsonObject)?.get("terms").let { it as? JsonArray }.orEmpty()
                    .mapNotNull { (it as? JsonPrimitive)?.content?.lowercase()?.takeIf { t -> t.isNotBlank() } }
                val opening = hq["opening"] as? JsonObject
                fun rows(key: String) = (opening?.get(key) as? JsonArray).orEmpty().filterIsInstance<JsonObject>()
                val own = accounts.filter { it.str("churchId") == member.churchId }.mapNotNull { it.str("id") }
                val ofYear = own.flatMap { live(it) }.filter { it.str("date").orEmpty().startsWith("$year-") }
                val income = ofYear.filter { it.str("kind") == "income" && it.str("date").orEmpty().take(7) >= start }.sumOf { it.number("amount") }
                val due = income * percent / 100 +
                    rows("months").filter { it.str("month").orEmpty().startsWith("$year-") }.sumOf { it.number("due") }
                // A payment counts in the year of the month it was allocated to (POST …/month), else of its date.
                val payments = own.flatMap { live(it) }.filter { e ->
                    e.str("kind") == "expense" && terms.any { e.str("description").orEmpty().lowercase().contains(it) } && shareMonth(e).startsWith("$year-")
                }
                putJsonArray("payments") {
                    payments.forEach { e -> add(buildJsonObject { for (k in listOf("id", "date", "description")) put(k, e.str(k)); put("amount", e.number("amount")); put("month", shareMonth(e)) }) }
                }
                val paid = payments.sumOf { it.number("amount") } +
                    // A payment allocated to months counts in their years, evenly per month; one without months by its date.
                    rows("payments").sumOf { p ->
                        val months = (p["months"] as? JsonArray).orEmpty().mapNotNull { (it as? JsonPrimitive)?.content }
                        if (months.isEmpty()) p.number("amount").takeIf { p.str("date").orEmpty().startsWith("$year-") } ?: 0.0
                        else p.number("amount") * months.count { it.startsWith("$year-") } / months.size
                    }
                putJsonObject("schedule") {
                    put("percent", percent); put("recipient", hq.str("recipient").orEmpty()); put("recipientMs", hq.str("recipientMs")); put("startMonth", start)
                    putJsonObject("yearToDate") { put("due", due); put("paid", paid); put("difference", due - paid) }
                }
            })
        }

        // Claims.
        val claims = claimsOf(backend)
        val files = mutableMapOf<String, Attachment>()
        fun claim(call: Call, member: Store.Member) =
            claims.firstOrNull { it.id == call.param("id") && it.churchId == member.churchId } ?: fail(404, "Not found")
        fun unitName(id: String?) = MinistryRoutes.data(backend).units.firstOrNull { it.id == id }?.name
        fun claimJson(c: Claim, viewer: Store.Member) = buildJsonObject {
            val finance = viewer.isChurchAdmin && viewer.id != c.memberId
            val mine = viewer.id == c.memberId
            putJsonObject("claim") {
                put("id", c.id); put("organizationUnitId", c.fields.str("organizationUnitId")); put("unitName", unitName(c.fields.str("organizationUnitId"))); put("month", c.fields.str("month"))
                put("memberName", store.members[c.memberId]?.name); put("totalAmount", c.total); put("status", c.status)
                put("note", c.fields.str("note")); put("createdAt", c.createdAt); put("paidAt", c.paidAt)
                for (key in listOf("bankName", "bankAccountName", "bankAccountNumber", "paymentInstructionNote", "budgetLineId", "fundingSourceType")) {
                    put(key, c.fields.str(key))
                }
                put("approvedByName", c.decidedBy?.takeIf { c.approval == "approved" }?.let { store.members[it]?.name })
            }
            // A paid claim's payment: its date and the treasurer's bank reference.
            if (c.status == "paid") putJsonObject("paymentVoucher") {
                put("id", "${c.id}-payment"); put("status", "PAID"); put("paymentDate", c.paidAt); put("bankReference", c.bankReference)
            }
            putJsonArray("items") {
                (c.fields["items"] as? kotlinx.serialization.json.JsonArray).orEmpty().forEachIndexed { i, item ->
                    add(JsonObject((item as JsonObject) + ("id" to JsonPrimitive("${c.id}-$i"))))
                }
            }
            putJsonArray("attachments") {
                c.attachments.forEach { a ->
                    add(buildJsonObject {
                        put("id", a.id); put("kind", a.kind); put("fileName", a.fileName); put("contentType", a.contentType)
                        put("size", a.bytes.size)
                        // The claimant may remove a receipt until the claim is decided.
                        if (mine && c.status in setOf("pending", "returned") && a.kind != "payment_receipt") put("removable", "claimant")
                    })
                }
            }
            putJsonArray("approvals") {
                add(buildJsonObject {
                    put("id", "${c.id}-finance"); put("stepOrder", 1); put("stepName", "Finance"); put("positionName", "Treasurer")
                    put("status", c.approval); put("note", c.approvalNote); put("decidedAt", c.decidedAt)
                    put("decidedByName", c.decidedBy?.let { store.members[it]?.name })
                })
            }
            putJsonObject("can") {
                val deciding = finance && c.status == "pending"
                put("decide", deciding); put("reject", deciding); put("returnForChanges", deciding)
                put("addExpenseReceipt", mine && c.status in setOf("pending", "returned"))
                put("uploadPaymentReceipt", finance && c.status == "paid")
                put("edit", mine && c.status == "returned"); put("resubmit", mine && c.status == "returned")
                put("cancel", mine && c.status in setOf("pending", "returned"))
                put("pay", finance && c.status == "approved")
            }
        }

        backend.route("POST", "/api/claims") { call ->
            val member = call.requireMember()
            val items = (call.body["items"] as? kotlinx.serialization.json.JsonArray).orEmpty()
            if (call.str("organizationUnitId").isNullOrBlank() || items.isEmpty()) fail(400, "A unit and at least one item are required")
            val c = Claim(store.newId(), member.churchId ?: fail(404, "No church"), member.id, call.body, Instant.now().toString())
            if (c.total <= 0.0) fail(400, "Every line needs a positive amount")
            // A returned claim sent again by its claimant takes the new fields in its place and waits for the finance step again.
            call.str("replaceClaimId")?.let { replaced ->
                val old = claims.firstOrNull { it.id == replaced && it.memberId == member.id } ?: fail(404, "Not found")
                if (old.status != "returned") fail(409, "Only a returned claim can be changed.")
                old.fields = c.fields; old.status = "pending"; old.approval = "pending"; old.decidedBy = null; old.decidedAt = null
                InboxRoutes.data(backend).routed.firstOrNull { it.type == "claim" && it.id == old.id }?.status = "pending"
                return@route Reply.ok(buildJsonObject { put("id", old.id) })
            }
            claims += c
            Reply.ok(buildJsonObject { put("id", c.id) })
        }
        backend.route("GET", "/api/claims") { call ->
            val member = call.requireMember()
            Reply.ok(buildJsonObject {
                putJsonArray("claims") {
                    claims.filter { it.memberId == member.id }.sortedByDescending { it.createdAt }.forEach { c ->
                        add(buildJsonObject {
                            put("id", c.id); put("memberName", member.name); put("unitName", unitName(c.fields.str("organizationUnitId")).orEmpty()); put("month", c.fields.str("month"))
                            put("totalAmount", c.total); put("status", c.status); put("note", c.fields.str("note")); put("createdAt", c.createdAt)
                        })
                    }
                }
            })
        }
        // The church's claims by stage, for finance officers; others may not view them.
        backend.route("GET", "/api/finance/claims") { call ->
            val member = call.requireMember()
            val ofChurch = claims.filter { it.churchId == member.churchId && member.isChurchAdmin }
            val stages = mapOf("waiting" to setOf("pending"), "ready" to setOf("approved"), "paid" to setOf("paid"), "rejected" to setOf("rejected"))
            val shown = ofChurch.filter { it.status in stages[call.query["tab"]].orEmpty() }.sortedByDescending { it.createdAt }
            Reply.ok(buildJsonObject {
                put("canView", member.isChurchAdmin)
                putJsonObject("counts") { stages.forEach { (tab, statuses) -> put(tab, ofChurch.count { it.status in statuses }) } }
                put("awaitingMyDecision", ofChurch.count { it.status == "pending" && it.memberId != member.id })
                putJsonArray("claims") {
                    shown.forEach { c ->
                        add(buildJsonObject {
                            put("id", c.id); put("month", c.fields.str("month")); put("claimantName", store.members[c.memberId]?.name)
                            put("unitName", unitName(c.fields.str("organizationUnitId")).orEmpty())
                            put("amount", c.total); put("status", c.status); put("awaitingMe", c.status == "pending" && c.memberId != member.id)
                        })
                    }
                }
            })
        }
        // The finance home's to-do: approved claims and ready payment vouchers of the church waiting to be
        // paid, approved petty cash waiting to be released, top-ups another admin recorded waiting to be
        // confirmed, wrong-transfer refunds waiting for a decision, and the ended months of the year's
        // financial year (from the fiscal start month, as the periods screen lists them) not yet locked.
        backend.route("GET", "/api/finance/todo") { call ->
            val member = financeMember(call)
            val toPay = claims.filter { it.churchId == member.churchId && it.status == "approved" }
            val petty = PettyCashRoutes.data(backend)
            Reply.ok(buildJsonObject {
                put("year", call.query["year"]?.toIntOrNull())
                putJsonArray("items") {
                    add(buildJsonObject {
                        put("key", "claimsToPay"); put("count", toPay.size); put("href", "/finance/claims")
                        put("amountCents", toPay.sumOf { Math.round(it.total * 100) })
                    })
                    fun <T> item(key: String, href: String, waiting: List<T>, amount: (T) -> Double) = add(buildJsonObject {
                        put("key", key); put("count", waiting.size); put("href", href)
                        put("amountCents", waiting.sumOf { Math.round(amount(it) * 100) })
                    })
                    item("vouchersToPay", "/finance/payment-vouchers", FinancePaymentsRoutes.vouchersOf(backend)
                        .filter { it.churchId == member.churchId && it.status == "READY_FOR_PAYMENT" }) { it.withdrawal.fields.number("amount") }
                    item("pettyCashToRelease", "/finance/petty-cash", petty.requests
                        .filter { it.status == "approved" && store.members[it.memberId]?.churchId == member.churchId }) { it.amount }
                    item("pettyCashTopUpsToConfirm", "/finance/petty-cash", petty.fund
                        .filter { it.churchId == member.churchId && it.kind == "income" && !it.confirmed && it.recordedBy != member.id }) { it.amount }
                    item("wrongTransfersToDecide", "/finance/wrong-transfers", ChurchFinanceRoutes.refundsOf(backend)
                        .filter { it.churchId == member.churchId && it.status == "SUBMITTED" }) { it.fields.number("amount") }
                    val year = call.query["year"]?.toIntOrNull() ?: LocalDate.now().year
                    val start = YearMonth.of(year, ChurchScreensRoutes.financeSettings(backend)[member.churchId]?.fiscalYearStartMonth ?: 1)
                    val locked = ChurchFinanceRoutes.periodLocks(backend)[member.churchId].orEmpty()
                    item("monthsNotLocked", "/finance/periods", (0L until 12L).map { start.plusMonths(it) }
                        .filter { it < YearMonth.now() && it.toString() !in locked }) { 0.0 }
                }
            })
        }
        // The financial reports of a year: its weekly reports (kept in the finance state), newest
        // first, each totalled as tithe + offering + special offerings + QR, and the claims and
        // petty cash requests of the church still waiting for a decision.
        backend.route("GET", "/api/reports/financial") { call ->
            val member = financeMember(call)
            val st = state(backend, member.churchId!!)
            val year = call.query["year"].orEmpty()
            fun amount(value: JsonElement?) = (value as? JsonPrimitive)?.content?.replace(",", "")?.toDoubleOrNull() ?: 0.0
            fun weekTotal(r: JsonObject) = amount(r["tithe"]) + amount(r["offering"]) + amount(r["qrAmount"]) +
                (r["specialOfferings"] as? JsonArray).orEmpty().sumOf { amount((it as? JsonObject)?.get("amount")) }
            val weeks = (st.snapshot["weeklyReports"] as? JsonArray).orEmpty().filterIsInstance<JsonObject>()
                .filter { it.str("date").orEmpty().startsWith("$year-") }.sortedByDescending { it.str("date") }
            val pendingPetty = PettyCashRoutes.data(backend).requests.count { it.status == "pending" && store.members[it.memberId]?.churchId == member.churchId }
            Reply.ok(buildJsonObject {
                putJsonObject("stats") {
                    put("hasSnapshot", st.version > 0)
                    put("weeklyReportCount", weeks.size)
                    put("latestDate", weeks.firstOrNull()?.str("date"))
                    put("latestOfferingTotal", weeks.firstOrNull()?.let(::weekTotal))
                    put("pendingClaims", claims.count { it.churchId == member.churchId && it.status == "pending" })
                    put("pendingPetty", pendingPetty)
                }
                putJsonArray("recentReports") {
                    weeks.take(5).forEach { r ->
                        add(buildJsonObject {
                            put("id", r.str("id")); put("date", r.str("date")); put("weekLabel", r.str("weekLabel")?.ifBlank { null })
                            put("offeringTotal", weekTotal(r)); put("tithe", amount(r["tithe"])); put("offering", amount(r["offering"]))
                        })
                    }
                }
            })
        }
        // Every active unit of the church may be claimed for (registered before /api/claims/{id}).
        backend.route("GET", "/api/claims/claimable-units") { call ->
            call.requireMember()
            Reply.ok(buildJsonObject { put("all", true) })
        }
        // The church's budget lines of the month's year (this year without one) that a claim or a petty
        // cash request may be charged to: the church-level lines and those of the unit (registered before /api/claims/{id}).
        backend.route("GET", "/api/claims/budget-lines") { call ->
            val member = call.requireMember()
            val year = call.query["month"]?.take(4)?.toIntOrNull() ?: java.time.LocalDate.now().year
            val unitId = call.query["organizationUnitId"]
            val lines = ChurchFinanceRoutes.budgetLines(backend).filter { l ->
                l.churchId == member.churchId && l.year == year && l.fields.text("departmentUnitId").let { it.isEmpty() || unitId == null || it == unitId }
            }
            Reply.ok(buildJsonObject {
                put("year", year)
                putJsonArray("lines") {
                    lines.forEach { l ->
                        val lineUnit = l.fields.text("departmentUnitId").ifEmpty { null }
                        add(buildJsonObject {
                            put("budgetLineId", l.id); put("code", l.fields.text("code").ifEmpty { null }); put("name", l.fields.text("name"))
                            put("year", l.year); put("approvedAmount", l.fields.number("amount")); put("departmentUnitId", lineUnit)
                            put("departmentName", unitName(lineUnit)); put("churchLevel", lineUnit == null)
                        })
                    }
                }
            })
        }
        // The member's own claims of the same total with an item on one of the dates, leaving out the claim
        // named by excludeId (registered before /api/claims/{id}).
        backend.route("GET", "/api/claims/duplicate-check") { call ->
            val member = call.requireMember()
            val amount = call.query["amount"]?.toDoubleOrNull() ?: fail(400, "An amount is required")
            val dates = call.query["dates"].orEmpty().split(",").toSet()
            fun datesOf(c: Claim) = (c.fields["items"] as? JsonArray).orEmpty().mapNotNull { (it as? JsonObject)?.str("date") }
            val found = claims.filter { c ->
                c.memberId == member.id && c.id != call.query["excludeId"] && kotlin.math.abs(c.total - amount) < 0.005 && datesOf(c).any { it in dates }
            }
            Reply.ok(buildJsonObject {
                putJsonArray("duplicates") {
                    found.forEach { c ->
                        add(buildJsonObject {
                            put("id", c.id); put("status", c.status); put("amount", c.total)
                            put("date", datesOf(c).first { it in dates }); put("sameClaimant", true)
                        })
                    }
                }
                if (found.isNotEmpty()) put("warning", "You already claimed this amount on the same date (${found.size} claim(s)).")
            })
        }
        backend.route("GET", "/api/claims/{id}") { call ->
            val member = call.requireMember()
            Reply.ok(claimJson(claim(call, member), member))
        }
        backend.route("POST", "/api/claims/{id}/decide") { call ->
            val member = financeMember(call)
            val c = claim(call, member)
            if (c.memberId == member.id) fail(403, "You can't decide your own claim.")
            if (c.status != "pending") fail(409, "This claim is not waiting for a decision.")
            val (status, note) = decision(call)
            c.status = status
            c.approval = status
            InboxRoutes.data(backend).routed.firstOrNull { it.type == "claim" && it.id == c.id }?.status = status
            c.approvalNote = note; c.decidedBy = member.id; c.decidedAt = Instant.now().toString()
            tell(c.memberId, "Claim $status", note ?: c.fields.str("note"), "claims", c.id)
            ok(c.id)
        }
        backend.route("POST", "/api/claims/{id}/pay") { call ->
            val member = financeMember(call)
            val c = claim(call, member)
            if (c.status != "approved") fail(409, "Only an approved claim can be paid.")
            val account = accounts.firstOrNull { it.str("id") == call.str("accountId") && it.str("churchId") == member.churchId }
                ?: fail(400, "Choose the account the claim was paid from.")
            c.status = "paid"; c.paidAt = call.str("paymentDate") ?: Instant.now().toString()
            c.paidFrom = account.str("id"); c.bankReference = call.str("bankReference")
            // The payment goes out of the account it was paid from.
            record(c.paidFrom!!, c.paidAt!!, "Claim of ${store.members[c.memberId]?.name.orEmpty()}", "expense", c.total, c.bankReference, member.id)
            tell(c.memberId, "Claim paid", c.fields.str("note"), "claims", c.id)
            ok(c.id)
        }
        backend.route("POST", "/api/claims/{id}/cancel") { call ->
            val member = call.requireMember()
            val c = claim(call, member)
            if (c.memberId != member.id || c.status !in setOf("pending", "returned")) fail(409, "This claim can't be cancelled.")
            c.status = "cancelled"
            // The finance step no longer runs, so it no longer waits.
            if (c.approval == "pending") c.approval = "skipped"
            ok(c.id)
        }
        backend.route("POST", "/api/claims/{id}/attachments") { call ->
            val member = call.requireMember()
            val c = claim(call, member)
            val (file, fields) = multipart(call)
            if (file == null || file.bytes.isEmpty()) fail(400, "A file is required")
            val a = Attachment(store.newId(), fields["kind"] ?: "expense_receipt", file.fileName, file.contentType, file.bytes)
            c.attachments += a
            files[a.id] = a
            Reply.ok(buildJsonObject { put("id", a.id); put("url", "/api/attachments/${a.id}") })
        }
        backend.route("DELETE", "/api/claims/{id}/attachments/{attachmentId}") { call ->
            val member = call.requireMember()
            val c = claim(call, member)
            if (c.memberId != member.id) fail(403, "Only the claimant can remove a receipt.")
            c.attachments.removeAll { it.id == call.param("attachmentId") }
            ok()
        }
        backend.route("GET", "/api/attachments/{id}") { call ->
            call.requireMember()
            val a = files[call.param("id")] ?: fail(404, "Not found")
            Reply(200, a.bytes, a.contentType)
        }
        // Bank lines to review, read from the church's finance state.
        fun transactions(member: Store.Member): List<Triple<JsonObject, JsonObject, Int>> {
            val statements = (state(backend, member.churchId ?: fail(404, "No church")).snapshot["statements"] as? JsonArray).orEmpty()
            return statements.flatMapIndexed { si, st ->
                ((st as JsonObject)["transactions"] as? JsonArray).orEmpty().map { Triple(st, it as JsonObject, si) }
            }
        }
        /** Rewrites one transaction of the finance state and saves it as a new version. */
        fun editTransaction(member: Store.Member, statementId: String, transactionId: String, edit: (JsonObject) -> JsonObject) {
            val st = state(backend, member.churchId!!)
            var found = false
            val statements = (st.snapshot["statements"] as? JsonArray).orEmpty().map { s ->
                val so = s as JsonObject
                if (so.str("id") != statementId) so else JsonObject(so + ("transactions" to JsonArray(
                    (so["transactions"] as? JsonArray).orEmpty().map { t ->
                        val to = t as JsonObject
                        if (to.str("id") == transactionId) { found = true; edit(to) } else to
                    },
                )))
            }
            if (!found) fail(404, "Not found")
            st.snapshot = JsonObject(st.snapshot + ("statements" to JsonArray(statements)))
            st.version += 1
        }
        backend.route("GET", "/api/finance/bank-lines/review") { call ->
            val member = financeMember(call)
            val year = call.query["year"].orEmpty()
            // The credits that still need a category are reviewed; the debits, which the review's
            // categories don't name, are optional lines that may be kept as they are.
            val (optional, lines) = transactions(member).filter { (_, t, _) ->
                t.str("date").orEmpty().startsWith(year) && t.str("category").orEmpty() in setOf("", "Belum Dikategori") &&
                    (t["reviewKept"] as? JsonPrimitive)?.booleanOrNull != true
            }.partition { (_, t, _) -> t.str("kind") == "expense" }
            fun line(st: JsonObject, t: JsonObject) = buildJsonObject {
                put("statementId", st.str("id")); put("transactionId", t.str("id")); put("date", t.str("date"))
                put("amount", t.number("amount"))
                put("remark", t.str("description").orEmpty()); put("category", t.str("category").orEmpty())
                // A line whose remark says nothing is flagged as an unclear remark.
                put("kind", if (t.str("description").isNullOrBlank()) "unclear_remark" else "saved_review")
                put("qrNoRemark", t.str("description").isNullOrBlank() && t.str("channel") == "qr")
            }
            // The year's weekly reports against the bank's credits: each Sunday's QR credits against the
            // QR its report counted, and what a report counted (tithe, offering and special offerings)
            // against the other credits of the week from its date.
            val weeks = (state(backend, member.churchId!!).snapshot["weeklyReports"] as? JsonArray).orEmpty().filterIsInstance<JsonObject>()
                .filter { it.str("date").orEmpty().startsWith("$year-") }.sortedBy { it.str("date") }
            fun amount(value: JsonElement?) = (value as? JsonPrimitive)?.content?.replace(",", "")?.toDoubleOrNull() ?: 0.0
            fun day(t: JsonObject) = t.str("date").orEmpty().take(10)
            val (qr, cash) = transactions(member).map { it.second }.filter { it.str("kind") == "income" && day(it).startsWith(year) }
                .partition { it.str("channel") == "qr" }
            val sundays = qr.groupBy(::day).filterKeys { runCatching { java.time.LocalDate.parse(it).dayOfWeek == java.time.DayOfWeek.SUNDAY }.getOrDefault(false) }
            Reply.ok(buildJsonObject {
                call.query["year"]?.toIntOrNull()?.let { put("year", it) }
                putJsonArray("lines") { lines.forEach { (st, t, _) -> add(line(st, t)) } }
                putJsonArray("optional") { optional.forEach { (st, t, _) -> add(line(st, t)) } }
                putJsonArray("sundayQrWeeks") {
                    sundays.toSortedMap().forEach { (date, credits) ->
                        val report = weeks.firstOrNull { it.str("date") == date }?.let { amount(it["qrAmount"]) }
                        val bank = credits.sumOf { it.number("amount") }
                        add(buildJsonObject { put("date", date); put("bankQr", bank); put("reportQr", report); put("difference", bank - (report ?: 0.0)) })
                    }
                }
                // The church's refunds still open, which a credit of the same amount may be linked to.
                putJsonArray("openRefunds") {
                    ChurchFinanceRoutes.refundsOf(backend).filter { it.churchId == member.churchId && it.status !in setOf("COMPLETED", "REJECTED", "WITHDRAWN") }.forEach { r ->
                        add(buildJsonObject {
                            put("id", r.id); put("requesterName", r.fields.text("requesterName")); put("amountCents", ChurchFinanceRoutes.cents(r))
                            put("transferredOn", r.fields.text("transferredOn")); put("creditLinked", r.credit != null)
                        })
                    }
                }
                putJsonArray("weeklyCashWeeks") {
                    weeks.forEach { r ->
                        val date = r.str("date").orEmpty().take(10)
                        val end = runCatching { java.time.LocalDate.parse(date).plusDays(6).toString() }.getOrDefault(date)
                        val deposits = cash.filter { day(it) in date..end }
                        val special = (r["specialOfferings"] as? JsonArray).orEmpty().sumOf { amount((it as? JsonObject)?.get("amount")) }
                        val total = amount(r["tithe"]) + amount(r["offering"]) + special
                        add(buildJsonObject {
                            put("reportId", r.str("id")); put("date", date); put("reportTotal", total); put("specialTotal", special)
                            put("depositTotal", deposits.sumOf { it.number("amount") }); put("difference", deposits.sumOf { it.number("amount") } - total)
                            put("depositDate", deposits.map(::day).minOrNull().orEmpty())
                        })
                    }
                }
            })
        }
        backend.route("POST", "/api/finance/bank-lines/decide") { call ->
            val member = financeMember(call)
            val category = call.str("category")?.trim()
            if (category.isNullOrEmpty()) fail(400, "Choose a category")
            val refund = call.str("wrongTransferRefundId")?.let { id ->
                ChurchFinanceRoutes.refundsOf(backend).firstOrNull { it.id == id && it.churchId == member.churchId } ?: fail(404, "No such refund")
            }
            val statementId = call.str("statementId").orEmpty()
            val transactionId = call.str("transactionId").orEmpty()
            fun codes(t: JsonObject) = buildJsonObject {
                put("category", t.str("category")?.ifBlank { null }); put("subcategory", t.str("categorySubcategory")); put("code", t.str("budgetCode"))
            }
            val decide = { t: JsonObject ->
                JsonObject(t + listOfNotNull(
                    "category" to JsonPrimitive(category),
                    call.str("subcategory")?.let { "categorySubcategory" to JsonPrimitive(it) },
                    call.str("budgetCode")?.let { "budgetCode" to JsonPrimitive(it) },
                )).also { after ->
                    state(backend, member.churchId!!).lineHistory += buildJsonObject {
                        put("transactionId", t.str("id")); put("action", "finance.bank_line.decided"); put("at", Instant.now().toString())
                        put("byName", member.name); put("before", codes(t)); put("after", codes(after))
                    }
                }
            }
            editTransaction(member, statementId, transactionId, decide)
            // The refund keeps this credit, the field its own Link action sets.
            refund?.credit = statementId to transactionId
            val remember = (call.body["remember"] as? JsonPrimitive)?.booleanOrNull == true
            // Remembered: the church's other lines of the same kind and remark that still need a category are decided alike.
            val lines = transactions(member)
            val decided = lines.first { (s, t, _) -> s.str("id") == statementId && t.str("id") == transactionId }.second
            if (remember && !decided.str("description").isNullOrBlank()) lines.filter { (_, t, _) ->
                t.str("description") == decided.str("description") && t.str("kind") == decided.str("kind") && t.str("category").orEmpty() in setOf("", "Belum Dikategori")
            }.forEach { (s, t, _) -> editTransaction(member, s.str("id")!!, t.str("id")!!, decide) }
            Reply.ok(buildJsonObject { put("ok", true); put("remembered", remember) })
        }
        // A line's decisions, newest first.
        backend.route("GET", "/api/finance/bank-lines/history") { call ->
            val member = financeMember(call)
            Reply.ok(buildJsonObject {
                putJsonArray("entries") {
                    state(backend, member.churchId!!).lineHistory.filter { it.str("transactionId") == call.query["transactionId"] }.reversed().forEach { add(it) }
                }
            })
        }
        backend.route("POST", "/api/finance/bank-lines/keep") { call ->
            val member = financeMember(call)
            val items = (call.body["items"] as? JsonArray).orEmpty().map { it as JsonObject }
            items.forEach { item ->
                editTransaction(member, item.str("statementId").orEmpty(), item.str("transactionId").orEmpty()) { t ->
                    JsonObject(t + ("reviewKept" to JsonPrimitive(true)))
                }
            }
            Reply.ok(buildJsonObject { put("ok", true); put("kept", items.size) })
        }
        // Direct payments.
        val payments = directPayments(backend)
        fun payment(call: Call, member: Store.Member) =
            payments.firstOrNull { it.id == call.param("id") && it.churchId == member.churchId } ?: fail(404, "Not found")
        backend.route("POST", "/api/direct-payments") { call ->
            val member = call.requireMember()
            val amount = (call.body["amount"] as? JsonPrimitive)?.content?.toDoubleOrNull() ?: 0.0
            if (call.str("payeeName").isNullOrBlank() || amount <= 0.0) fail(400, "A payee and a positive amount are required")
            val p = Payment(store.newId(), member.churchId ?: fail(404, "No church"), member.id, call.body)
            payments += p
            Reply.ok(buildJsonObject { put("id", p.id) })
        }
        fun paymentRow(p: Payment) = JsonObject(p.fields + mapOf(
            "id" to JsonPrimitive(p.id), "status" to JsonPrimitive(p.status),
            "preparedByName" to JsonPrimitive(store.members[p.preparedBy]?.name),
        ))
        backend.route("GET", "/api/direct-payments") { call ->
            val member = call.requireMember()
            val status = call.query["status"]
            val shown = payments.filter {
                it.churchId == member.churchId && (member.isChurchAdmin || it.preparedBy == member.id) && (status == null || it.status == status)
            }
            Reply.ok(buildJsonObject {
                putJsonArray("payments") { shown.reversed().forEach { add(paymentRow(it)) } }
                putJsonObject("can") { put("prepare", true); put("seeAll", member.isChurchAdmin) }
            })
        }

        // Recurring payment templates (registered before /api/direct-payments/{id}).
        class Template(val id: String, val churchId: String, var fields: JsonObject) {
            var status = "active"
            var lastGeneratedMonth: String? = null
            var lastPaymentId: String? = null
        }
        val templates = mutableListOf<Template>()
        fun templateJson(t: Template) = JsonObject(t.fields + mapOf(
            "id" to JsonPrimitive(t.id), "status" to JsonPrimitive(t.status), "lastGeneratedMonth" to JsonPrimitive(t.lastGeneratedMonth),
        ))
        fun template(call: Call, member: Store.Member) =
            templates.firstOrNull { it.id == call.param("id") && it.churchId == member.churchId } ?: fail(404, "Not found")
        fun checkedTemplate(call: Call): JsonObject {
            val day = (call.body["dayOfMonth"] as? JsonPrimitive)?.content?.toIntOrNull() ?: 0
            val amount = (call.body["amount"] as? JsonPrimitive)?.content?.toDoubleOrNull()
            if (call.str("name").isNullOrBlank() || call.str("payeeName").isNullOrBlank()) fail(400, "A name and a payee are required")
            if (day !in 1..28) fail(400, "The day of the month must be from 1 to 28")
            if (call.str("amountSource") == "fixed" && (amount == null || amount <= 0.0)) fail(400, "A fixed amount must be positive")
            return call.body
        }
        backend.route("GET", "/api/direct-payments/templates") { call ->
            val member = financeMember(call)
            Reply.ok(buildJsonObject { putJsonArray("templates") { templates.filter { it.churchId == member.churchId }.forEach { add(templateJson(it)) } } })
        }
        backend.route("POST", "/api/direct-payments/templates") { call ->
            val member = financeMember(call)
            val t = Template(store.newId(), member.churchId ?: fail(404, "No church"), checkedTemplate(call))
            templates += t
            Reply.ok(buildJsonObject { put("id", t.id); put("ok", true) })
        }
        backend.route("PATCH", "/api/direct-payments/templates/{id}") { call ->
            val t = template(call, financeMember(call))
            if (t.status == "ended") fail(409, "This template has ended.")
            when (val action = call.str("action")) {
                null -> t.fields = checkedTemplate(call)
                "pause" -> t.status = "paused"
                "end" -> t.status = "ended"
                else -> fail(400, "Unknown action $action")
            }
            ok(t.id)
        }
        backend.route("POST", "/api/direct-payments/templates/{id}/generate") { call ->
            val member = financeMember(call)
            val t = template(call, member)
            if (t.status != "active") fail(409, "Only an active template generates payments.")
            val month = java.time.YearMonth.now().toString()
            val again = t.lastGeneratedMonth == month
            if (!again) {
                val day = (t.fields["dayOfMonth"] as? JsonPrimitive)?.content?.toIntOrNull() ?: 1
                val fields = buildJsonObject {
                    for (key in listOf("payeeName", "payeeKind", "purpose", "budgetCode", "amount", "paymentMethod", "payeeBankName", "payeeBankAccountNumber")) {
                        t.fields[key]?.let { put(key, it) }
                    }
                    put("dueDate", "$month-%02d".format(day)); put("recurringTemplateName", t.fields.str("name"))
                }
                val p = Payment(store.newId(), t.churchId, member.id, fields)
                payments += p
                t.lastGeneratedMonth = month
                t.lastPaymentId = p.id
            }
            Reply.ok(buildJsonObject { put("id", t.lastPaymentId); put("created", !again); put("month", month) })
        }
        // The budget lines suggested for a payment to the payee (see directPaymentSuggestions).
        backend.route("GET", "/api/direct-payments/suggest") { call ->
            val member = call.requireMember()
            val payee = call.query["payee"].orEmpty().trim()
            val churchId = member.churchId ?: fail(404, "No church")
            Reply.ok(buildJsonObject {
                put("suggestions", JsonArray(directPaymentSuggestions(backend, churchId, payee, call.query["account"]?.ifBlank { null })))
            })
        }
        backend.route("POST", "/api/direct-payments/{id}/attachments") { call ->
            val member = call.requireMember()
            val p = payment(call, member)
            val (file, fields) = multipart(call)
            if (file == null) fail(400, "A file is required")
            // The same file on another of the church's payments is reported as a duplicate.
            val duplicateOf = payments.firstOrNull { other ->
                other !== p && other.churchId == p.churchId && other.attachments.any { it.bytes.contentEquals(file.bytes) }
            }?.id
            val a = Attachment(store.newId(), fields["kind"] ?: "bill", file.fileName, file.contentType, file.bytes)
            p.attachments += a
            Reply.ok(buildJsonObject { put("id", a.id); put("duplicateOf", duplicateOf) })
        }
        backend.route("PATCH", "/api/direct-payments/{id}") { call ->
            val member = call.requireMember()
            val p = payment(call, member)
            if (call.str("action") != "submit") fail(400, "Unknown action")
            if (p.preparedBy != member.id || p.status != "returned") fail(409, "This payment can't be submitted.")
            p.status = "pending"; p.note = null
            ok(p.id)
        }
        backend.route("GET", "/api/direct-payments/{id}") { call ->
            val member = call.requireMember()
            val p = payment(call, member)
            val deciding = member.isChurchAdmin && member.id != p.preparedBy && p.status == "pending"
            Reply.ok(buildJsonObject {
                put("payment", JsonObject(p.fields + mapOf(
                    "id" to JsonPrimitive(p.id), "status" to JsonPrimitive(p.status),
                    "preparedByName" to JsonPrimitive(store.members[p.preparedBy]?.name),
                    "rejectionReason" to JsonPrimitive(p.note?.takeIf { p.status == "rejected" }),
                )))
                putJsonArray("approvals") {
                    add(buildJsonObject {
                        put("id", "${p.id}-finance"); put("stepOrder", 1); put("stepName", "Finance"); put("positionName", "Treasurer")
                        put("status", if (p.status == "cancelled") "skipped" else p.status)
                        put("note", p.note); put("decidedByName", p.decidedBy?.let { store.members[it]?.name })
                    })
                }
                putJsonObject("can") {
                    put("decide", deciding); put("returnForChanges", deciding)
                    put("cancel", member.id == p.preparedBy && p.status in setOf("pending", "returned"))
                    put("resubmit", member.id == p.preparedBy && p.status == "returned")
                }
                putJsonArray("attachments") {
                    p.attachments.forEach { add(buildJsonObject { put("id", it.id); put("kind", it.kind); put("fileName", it.fileName); put("contentType", it.contentType); put("size", it.bytes.size) }) }
                }
            })
        }
        backend.route("POST", "/api/direct-payments/{id}/decide") { call ->
            val member = financeMember(call)
            val p = payment(call, member)
            if (p.preparedBy == member.id) fail(403, "You can't decide your own request.")
            if (p.status != "pending") fail(409, "This payment is not waiting for a decision.")
            val (status, note) = decision(call)
            p.status = status; p.note = note; p.decidedBy = member.id
            tell(p.preparedBy, "Direct payment $status", note ?: p.fields.str("purpose"), "direct_payments", p.id)
            ok(p.id)
        }
        backend.route("POST", "/api/direct-payments/{id}/cancel") { call ->
            val member = call.requireMember()
            val p = payment(call, member)
            if (p.preparedBy != member.id || p.status !in setOf("pending", "returned")) fail(409, "This payment can't be cancelled.")
            p.status = "cancelled"
            ok(p.id)
        }
        backend.route("GET", "/api/finance/meeting-reports") { call ->
            val member = call.requireMember()
            Reply.ok(buildJsonObject {
                putJsonArray("reports") {
                    reports.filter { it.churchId == member.churchId }.sortedByDescending { it.option("to") }
                        .forEach { add(summaryJson(it)) }
                }
                put("canCreate", member.isChurchAdmin)
                put("isVerifier", member.isChurchAdmin)
            })
        }
        backend.route("POST", "/api/finance/meeting-reports") { call ->
            val member = financeMember(call)
            val id = store.newId()
            val r = Report(id, id, 1, member.churchId!!, options(call))
            reports += r
            Reply.ok(buildJsonObject { put("report", summaryJson(r)) })
        }
        backend.route("GET", "/api/finance/meeting-reports/{id}") { call ->
            val member = call.requireMember()
            val r = report(call, member)
            fun signer(memberId: String?, at: String?) = buildJsonObject {
                put("name", memberId?.let { store.members[it]?.name }.orEmpty()); put("signedAt", at)
            }
            Reply.ok(buildJsonObject {
                put("report", summaryJson(r))
                put("options", r.options)
                ManagementRoutes.data(backend).meetings.firstOrNull { it.id == r.meetingId }?.let { m ->
                    putJsonObject("meeting") { put("title", m.title); put("date", m.scheduledAt.take(10)) }
                }
                putJsonObject("model") {
                    val summary = figures(r)
                    put("summary", summary)
                    // With no statement there is no bank, so no balance.
                    putJsonArray("warnings") { if ("openingBalance" !in summary) add(buildJsonObject { put("code", "no_statements") }) }
                    put("generatedAt", Instant.now().toString())
                }
                put("can", canJson(r, member))
                putJsonObject("signers") { put("preparer", signer(r.preparedBy, r.preparedAt)); put("verifier", signer(r.verifiedBy, r.verifiedAt)) }
            })
        }
        backend.route("PATCH", "/api/finance/meeting-reports/{id}") { call ->
            val member = financeMember(call)
            val r = report(call, member)
            if (r.status != "draft") fail(409, "Presented reports are locked", "presented_locked")
            if (r.preparedAt != null) fail(409, "Signed reports are locked", "signed_locked")
            // The type is fixed once the report exists.
            r.options = JsonObject(options(call) + ("reportType" to r.options.getValue("reportType")))
            Reply.ok(buildJsonObject { put("report", summaryJson(r)) })
        }
        backend.route("DELETE", "/api/finance/meeting-reports/{id}") { call ->
            val member = financeMember(call)
            val r = report(call, member)
            if (r.status != "draft" || r.preparedAt != null) fail(409, "Only unsigned drafts can be deleted", "signed_locked")
            reports -= r
            Reply.ok(buildJsonObject { put("ok", true) })
        }
        backend.route("POST", "/api/finance/meeting-reports/{id}") { call ->
            val member = financeMember(call)
            val r = report(call, member)
            val now = Instant.now().toString()
            // Only a presented report can be revised; every other action needs a draft.
            if (call.str("action") != "revise" && r.status != "draft") fail(409, "Presented reports are locked", "presented_locked")
            var result = r
            when (call.str("action")) {
                "sign" -> {
                    if (r.preparedAt != null) fail(409, "Already signed", "already_signed")
                    r.preparedBy = member.id; r.preparedAt = now
                }
                "unsign" -> {
                    if (r.preparedAt == null) fail(409, "Not signed", "not_signed")
                    if (r.preparedBy != member.id) fail(403, "Not your signature", "not_your_signature")
                    if (r.verifiedAt != null) fail(409, "Already verified", "already_verified")
                    r.preparedBy = null; r.preparedAt = null
                }
                "verify" -> {
                    if (r.preparedAt == null) fail(409, "Not signed", "not_signed")
                    if (r.verifiedAt != null) fail(409, "Already verified", "already_verified")
                    if (r.preparedBy == member.id) fail(409, "The preparer can't verify", "same_person")
                    r.verifiedBy = member.id; r.verifiedAt = now
                }
                "unverify" -> {
                    if (r.verifiedAt == null) fail(409, "Not verified", "not_verified")
                    if (r.verifiedBy != member.id) fail(403, "Not your verification", "not_verifier")
                    r.verifiedBy = null; r.verifiedAt = null
                }
                "present" -> {
                    if (r.preparedAt == null || r.verifiedAt == null) fail(409, "Needs both signatures", "needs_signatures")
                    if (r.meetingId == null) fail(409, "Needs a meeting", "needs_meeting")
                    r.status = "presented"; r.presentedAt = now
                }
                "revise" -> {
                    if (r.status != "presented") fail(409, "Not presented", "not_presented")
                    if (!latest(r)) fail(409, "Not the latest version", "not_latest")
                    val reason = call.str("reason").orEmpty().trim().split(Regex("\\s+")).joinToString(" ")
                    if (reason.length < 5) fail(400, "A reason is required", "invalid")
                    r.status = "superseded"
                    result = Report(store.newId(), r.seriesId, r.version + 1, r.churchId, r.options).also {
                        it.revisionReason = reason
                        reports += it
                    }
                }
                else -> fail(400, "Unknown action", "invalid")
            }
            Reply.ok(buildJsonObject { put("report", summaryJson(result)) })
        }
        backend.route("GET", "/api/finance/meeting-reports/{id}/pdf") { call ->
            val member = call.requireMember()
            val r = report(call, member)
            val period = "${r.option("from")} - ${r.option("to")}"
            val hide = (r.options["hideLedgerDescriptions"] as? JsonPrimitive)?.booleanOrNull == true
            val ms = r.option("language") == "ms"
            val title = if (ms) "Laporan kewangan" else "Finance report"
            // The figures the report's page shows, in its order and language; the balances only where a statement gives them.
            val f = figures(r)
            val labels = if (ms) listOf("Baki awal", "Jumlah pendapatan", "Jumlah perbelanjaan", "Baki akhir") else listOf("Opening balance", "Total income", "Total expenses", "Closing balance")
            val lines = labels.zip(listOf("openingBalance", "totalIncome", "totalExpenses", "closingBalance"))
                .filter { it.second in f }.map { (label, key) -> "$label ${String.format(java.util.Locale.US, "%,.2f", f.number(key))}" }
            val hidden = if (ms) "Keterangan lejar disembunyikan" else "Ledger descriptions hidden"
            Reply(200, ChurchScreensRoutes.onePagePdf(listOf("$title v${r.version}", period, r.status) + lines + listOfNotNull(hidden.takeIf { hide })), "application/pdf")
        }
    }
}
