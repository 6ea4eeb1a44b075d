/*
 * The backend stand-in's routes for the church's bank statement import (a CSV table or a BSN GIRO text statement) and the finance overview, summary and departments sections, and the
 * weekly finance report: its rows, signatures, signature clearing and corrections, its match against the bank deposits (with each report's lines to split a
 * deposit by), the cash check of a report whose deposit differs, the QR lines in review by day, and the income rules' recheck (see StubBackend.kt).
 */
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

object FinanceStatementRoutes {
    /**
     * Reads a CSV statement with a header row naming its columns: date, description, and either
     * debit and credit or a signed amount, with an optional balance. Returns the statement's
     * transactions, or null when no such header is found.
     */
    private fun readCsv(text: String, statementId: String): List<JsonObject>? {
        // Cells as the app's parser splits them: a comma inside double quotes stays in its cell.
        val rows = text.lines().filter { it.isNotBlank() }.map { line -> line.split(Regex(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)")).map { it.replace("\"", "").trim() } }
        val header = rows.firstOrNull()?.map { it.lowercase() } ?: return null
        // Each header cell fills one column, the first of date, description, debit, credit, balance
        // and amount that it names, as the app's parser reads it: "Debit Amount" is the debit.
        val taken = mutableSetOf<Int>()
        fun column(vararg names: String) = header.indices.firstOrNull { i -> i !in taken && names.any { header[i].contains(it) } }?.also { taken += it } ?: -1
        val date = column("date", "tarikh")
        val description = column("desc", "narrat", "keterangan", "particular", "detail")
        val debit = column("debit", "withdrawal", "money out")
        val credit = column("credit", "deposit", "money in")
        val balance = column("balance", "baki")
        val amount = column("amount", "jumlah")
        if (date < 0 || description < 0 || (amount < 0 && (debit < 0 || credit < 0))) return null
        return rows.drop(1).mapIndexedNotNull { i, row ->
            fun number(index: Int) = row.getOrNull(index)?.replace(" ", "")?.replace(",", "")?.toDoubleOrNull()
            val signed = if (amount >= 0) number(amount) ?: return@mapIndexedNotNull null
            else (number(credit) ?: 0.0) - (number(debit) ?: 0.0)
            // The date cell as the app's parser reads it: yyyy-MM-dd, or d/m/y, read month-first when the
            // second number is above 12 (a two-digit year is 20xx); a row without a date is skipped.
            val cell = row.getOrNull(date).orEmpty()
            val iso = Regex("\\d{4}-\\d{2}-\\d{2}").find(cell)?.value ?: Regex("(\\d{1,2})[/\\-.](\\d{1,2})[/\\-.](\\d{2,4})").find(cell)?.destructured
                ?.let { (a, b, y) -> val (m, d) = if (b.toInt() > 12) a to b else b to a; "%s-%02d-%02d".format(if (y.length == 2) "20$y" else y, m.toInt(), d.toInt()) }
                ?: return@mapIndexedNotNull null
            buildJsonObject {
                put("id", "$statementId-${i + 1}")
                put("date", iso)
                put("description", row.getOrNull(description).orEmpty())
                put("amount", kotlin.math.abs(signed))
                put("kind", if (signed >= 0) "income" else "expense")
                put("isIncome", signed >= 0)
                number(balance)?.let { put("balance", it) }
            }
        }
    }

    /**
     * Reads a BSN GIRO text statement, known by its two headings, as the app's own parser does: its
     * account number and its rows of day and month, code, description, amount (a trailing minus for
     * money out) and balance, dated in the year of its statement date (a later month in the year
     * before). Returns the account number and the transactions, or null for any other file.
     */
    private fun readBsnGiro(text: String, statementId: String): Pair<String, List<JsonObject>>? {
        if (!text.contains("PENYATA AKAUN") || !text.contains("BSN GIRO")) return null
        val account = Regex("Account No:\\s*([0-9]+)").find(text)?.groupValues?.get(1).orEmpty()
        val date = Regex("Statement Date:\\s*\\d{2}/(\\d{2})/(\\d{4})").find(text)?.groupValues
        val month = date?.get(1)?.toInt() ?: 1
        val year = date?.get(2)?.toInt() ?: java.time.Year.now().value
        val months = java.time.Month.values().map { it.name.take(3) }
        val row = Regex("^(\\d{2})([A-Z]{3})\\s+[A-Z0-9]{3}\\s+(.+?)\\s+(?:\\d{5}\\s+)?([\\d,]+\\.\\d{2}-?)\\s+([\\d,]+\\.\\d{2})$")
        return account to text.lines().mapNotNull { row.find(it.trim().replace(Regex("\\s+"), " "))?.groupValues }.mapIndexed { i, g ->
            val m = (months.indexOf(g[2]) + 1).takeIf { it > 0 } ?: month
            val expense = g[4].endsWith("-")
            buildJsonObject {
                put("id", "$statementId-${i + 1}")
                put("date", "%04d-%02d-%s".format(if (m > month) year - 1 else year, m, g[1]))
                put("description", g[3])
                put("amount", g[4].trimEnd('-').replace(",", "").toDouble())
                put("kind", if (expense) "expense" else "income")
                put("isIncome", !expense)
                put("balance", g[5].replace(",", "").toDouble())
            }
        }
    }

    /** The entries of the church's finance settings' list [name] (its rules or destinations). */
    private fun financeRules(backend: StubBackend, churchId: String, name: String) =
        (ChurchScreensRoutes.financeSettings(backend)[churchId]?.financeRules?.get(name) as? JsonArray).orEmpty().filterIsInstance<JsonObject>()

    /** The first of the church's [rules] (its finance settings' rules of that name) one of whose terms [description] holds, ignoring case. */
    private fun ruleFor(backend: StubBackend, churchId: String, rules: String, description: String) =
        financeRules(backend, churchId, rules)
            .firstOrNull { rule -> rule.text("category").isNotBlank() && (rule["terms"] as? JsonArray).orEmpty()
                .any { term -> (term as? JsonPrimitive)?.content?.trim()?.takeIf { it.isNotEmpty() }?.let { description.contains(it, ignoreCase = true) } == true } }

    /** The church's special-offering destinations (its finance settings), named in the caller's language, as the weekly report and match list them. */
    private fun destinationOptions(backend: StubBackend, churchId: String, call: Call) = JsonArray(
        financeRules(backend, churchId, "specialOfferingDestinations")
            .map { d -> JsonPrimitive(d.text("nameMs").takeIf { call.headers["x-melvaza-language"] == "ms" && it.isNotBlank() } ?: d.text("name")) }
            .filter { it.content.isNotBlank() })

    /**
     * Runs [block] over the church's weekly reports by id, kept in its finance state's weeklyReports
     * (where the financial reports read them too); a change is saved as a new version.
     */
    private fun <T> weekly(backend: StubBackend, churchId: String, block: (MutableMap<String, JsonObject>) -> T): T {
        val state = FinanceScreensRoutes.state(backend, churchId)
        synchronized(state) {
            val reports = (state.snapshot["weeklyReports"] as? JsonArray).orEmpty().map { it as JsonObject }.associateByTo(linkedMapOf()) { it.text("id") }
            val before = reports.toMap()
            val result = block(reports)
            if (reports != before) {
                state.snapshot = JsonObject(state.snapshot + ("weeklyReports" to JsonArray(reports.values.toList())))
                state.version += 1
            }
            return result
        }
    }

    /** The signature fields of each slot: prepared, prepared2 (the second counter) and verified. */
    private val slotFields = mapOf(
        "prepared" to listOf("preparedSignature", "preparedDate", "preparedSignatureMethod", "preparedSignatureUploadedByMemberId", "preparedSignatureUploadedAt", "preparedSignatureSignerMemberId", "preparedSignatureSignerName", "preparedSignatureUploadedByName"),
        "prepared2" to listOf("preparedSignature2", "preparedDate2", "preparedSignatureMethod2", "preparedSignatureUploadedByMemberId2", "preparedSignatureUploadedAt2", "preparedSignatureSignerMemberId2", "preparedSignatureSignerName2", "preparedSignatureUploadedByName2"),
        "verified" to listOf("verifiedSignature", "verifiedDate", "verifiedSignatureMethod", "verifiedSignatureUploadedByMemberId", "verifiedSignatureUploadedAt", "verifiedSignatureSignerMemberId", "verifiedSignatureSignerName", "verifiedSignatureUploadedByName"),
    )

    private fun signed(report: JsonObject) = slotFields.values.any { report.text(it.first()).isNotEmpty() }

    /** The money a report hands to the bank: the cash counted by denomination. */
    private fun cashTotal(report: JsonObject) = ((report["cashCounts"] as? JsonObject) ?: JsonObject(emptyMap())).entries
        .sumOf { (denomination, count) -> (denomination.toDoubleOrNull() ?: 0.0) * ((count as? JsonPrimitive)?.content?.toDoubleOrNull() ?: 0.0) }

    /** The figures a signed report may still have corrected, with a reason. */
    private val correctable = listOf("attendance", "childrenAttendance", "visitors", "envelopeCount", "notes")

    private fun financeOfficer(call: Call): Store.Member {
        val member = call.requireMember()
        if (!member.isChurchAdmin) fail(403, "Finance officers only", "forbidden")
        if (member.churchId == null) fail(404, "No church", "not_found")
        return member
    }

    /** A report's collection as the lines of a split: its tithe, offering and each special offering to its destination. */
    private fun splitLines(report: JsonObject): JsonArray {
        val specials = (report["specialOfferings"] as? JsonArray).orEmpty().map { it as JsonObject }
        val lines = listOf(Triple("Persepuluhan", "", report.text("tithe")), Triple("Persembahan", "", report.text("offering"))) +
            specials.map { Triple("Persembahan Khusus", it.text("destination"), it.text("amount")) }
        return JsonArray(lines.mapNotNull { (category, subcategory, amount) ->
            val value = amount.toDoubleOrNull()?.takeIf { it > 0.0 } ?: return@mapNotNull null
            buildJsonObject { put("category", category); if (subcategory.isNotBlank()) put("subcategory", subcategory); put("amount", value) }
        })
    }

    // Each bank deposit of the imported statements against the weekly reports of the window
    // before it, the closest cash total first: a report whose cash equals the deposit matches it
    // (exact), else the closest is off by the difference, and a deposit with no report in its
    // window has none; reports no deposit matches are unbanked.
    private fun weeklyMatch(backend: StubBackend, member: Store.Member): JsonObject {
        val window = 35L
        val reports = weekly(backend, member.churchId!!) { it.values.toList() }
        val deposits = (FinanceScreensRoutes.state(backend, member.churchId!!).snapshot["statements"] as? JsonArray).orEmpty().flatMap { s ->
            ((s as JsonObject)["transactions"] as? JsonArray).orEmpty().map { s to (it as JsonObject) }
        }.filter { it.second.text("kind") == "income" }
        fun day(text: String) = runCatching { java.time.LocalDate.parse(text.take(10)) }.getOrNull()
        val banked = mutableSetOf<String>()
        val items = deposits.map { (statement, line) ->
            val date = day(line.text("date"))
            val candidates = reports.filter { r -> val d = day(r.text("date")); date != null && d != null && !d.isAfter(date) && !d.isBefore(date.minusDays(window)) }
                .map { r -> buildJsonObject {
                    put("reportId", r.text("id")); put("serviceDate", r.text("date")); put("bankedTotal", cashTotal(r)); put("difference", line.number("amount") - cashTotal(r))
                    put("lines", splitLines(r))
                } }.sortedBy { kotlin.math.abs(it.number("difference")) }
            val match = candidates.firstOrNull { kotlin.math.abs(it.number("difference")) < 0.005 }
            match?.let { banked += it.text("reportId") }
            buildJsonObject {
                put("transactionId", line.text("id")); put("statementId", statement.text("id")); put("month", line.text("date").take(7))
                put("date", line.text("date")); put("amount", line.number("amount")); put("status", if (match != null) "exact" else if (candidates.isNotEmpty()) "difference" else "none")
                put("reconciled", statement.text("reconciled") == "true"); put("candidates", JsonArray(candidates))
            }
        }
        val unbanked = reports.filter { it.text("id") !in banked }.map { r ->
            buildJsonObject {
                put("reportId", r.text("id")); put("serviceDate", r.text("date")); put("bankedTotal", cashTotal(r))
                put("daysSince", day(r.text("date"))?.let { java.time.temporal.ChronoUnit.DAYS.between(it, java.time.LocalDate.now()).toInt() } ?: 0)
            }
        }
        return buildJsonObject { put("windowDays", window); put("items", JsonArray(items)); put("unbanked", JsonArray(unbanked)) }
    }

    fun register(backend: StubBackend) {
        // The year's weekly reports, newest first, with what the member may do with them.
        backend.route("GET", "/api/finance-state/weekly-report") { call ->
            val member = financeOfficer(call)
            val year = call.query["year"].orEmpty()
            val reports = weekly(backend, member.churchId!!) { it.values.filter { it.text("date").startsWith(year) }.sortedByDescending { it.text("date") } }
            val match = weeklyMatch(backend, member)
            val unbanked = (match["unbanked"] as JsonArray).map { (it as JsonObject).text("reportId") }.toSet()
            // A report no deposit equals is checked against the deposit closest to its cash, of those it is the closest report of.
            val checks = (match["items"] as JsonArray).map { it as JsonObject }.filter { it.text("status") == "difference" }
                .map { it to ((it["candidates"] as JsonArray).first() as JsonObject) }
                .filter { (_, c) -> c.text("reportId") in unbanked }.sortedBy { (_, c) -> kotlin.math.abs(c.number("difference")) }
                .distinctBy { (_, c) -> c.text("reportId") }
            // The year's QR income lines that still wait for a category (as the bank review lists them), by day.
            val qrInReview = (FinanceScreensRoutes.state(backend, member.churchId!!).snapshot["statements"] as? JsonArray).orEmpty()
                .flatMap { ((it as JsonObject)["transactions"] as? JsonArray).orEmpty().map { t -> t as JsonObject } }
                .filter { it.text("kind") == "income" && it.text("channel") == "qr" && it.text("date").startsWith(year) &&
                    it.text("category") in setOf("", "Belum Dikategori") && (it["reviewKept"] as? JsonPrimitive)?.content != "true" }
                .groupBy { it.text("date").take(10) }
            Reply.ok(buildJsonObject {
                put("weeklyReports", JsonArray(reports))
                putJsonObject("cashCheck") {
                    checks.forEach { (deposit, c) ->
                        val report = reports.firstOrNull { it.text("id") == c.text("reportId") } ?: return@forEach
                        val special = (report["specialOfferings"] as? JsonArray).orEmpty().sumOf { (it as JsonObject).number("amount") }
                        putJsonObject(c.text("reportId")) {
                            put("reportId", c.text("reportId")); put("date", c.text("serviceDate")); put("reportTotal", c.number("bankedTotal"))
                            put("depositTotal", deposit.number("amount")); put("difference", c.number("difference")); put("depositDate", deposit.text("date"))
                            // The cash is over the deposit by just the special offerings: they may have been counted twice.
                            put("specialTotal", special); put("maybeDoubleCounted", special > 0.0 && kotlin.math.abs(-c.number("difference") - special) < 0.005)
                        }
                    }
                }
                putJsonObject("qrInReview") {
                    qrInReview.forEach { (day, lines) ->
                        putJsonObject(day) { put("lines", lines.size); put("amount", String.format(java.util.Locale.US, "%.2f", lines.sumOf { it.number("amount") })) }
                    }
                }
                put("canSave", true)
                put("destinationOptions", destinationOptions(backend, member.churchId!!, call))
                putJsonObject("capabilities") { listOf("view", "create", "edit", "save", "correctSigned").forEach { put(it, true) } }
            })
        }

        // Saves a report as sent. Once signed, a report's content is locked: a save may only add or
        // leave out signatures, or be a correction of its correctable figures, with a reason, each
        // change recorded, its money and signatures kept.
        backend.route("POST", "/api/finance-state/weekly-report") { call ->
            val member = financeOfficer(call)
            val sent = call.body
            val reason = sent.text("correctionReason").trim()
            val saved = weekly(backend, member.churchId!!) { reports ->
                val id = sent.text("id").ifBlank { backend.store.newId() }
                val old = reports[id]
                val report = if (old != null && signed(old) && reason.isEmpty()) {
                    val free = slotFields.values.flatten().toSet() + setOf("id", "updatedByMemberId", "preparedBy", "preparedBy2", "verifiedBy")
                    if ((old.keys + sent.keys).any { it !in free && old[it] != sent[it] }) fail(409, "The report is signed", "content_locked")
                    JsonObject(sent + ("id" to JsonPrimitive(id)))
                } else if (old != null && signed(old)) {
                    if (reason.length < 10) fail(400, "The reason is too short", "reason_too_short")
                    val now = java.time.Instant.now().toString()
                    val changes = correctable.filter { sent.text(it) != old.text(it) }.map { field ->
                        buildJsonObject {
                            put("field", field); put("before", old.text(field)); put("after", sent.text(field))
                            put("byMemberId", member.id); put("byName", member.name); put("at", now); put("reason", reason)
                        }
                    }
                    JsonObject(old + correctable.associateWith { sent[it] ?: JsonPrimitive("") } +
                        ("corrections" to JsonArray((old["corrections"] as? JsonArray).orEmpty() + changes)))
                } else {
                    JsonObject(sent - "correctionReason" + ("id" to JsonPrimitive(id)))
                }
                reports[id] = report
                report
            }
            Reply.ok(buildJsonObject { put("ok", true); put("report", saved) })
        }

        // Keeps an uploaded signature image; the report names it when it is saved.
        backend.route("POST", "/api/finance-state/weekly-report/signature") { call ->
            val member = financeOfficer(call)
            val (file, fields) = FinanceScreensRoutes.multipart(call)
            if (file == null || file.bytes.isEmpty()) fail(400, "A file is required")
            if (fields["slot"] !in slotFields) fail(400, "Unknown slot")
            val report = weekly(backend, member.churchId!!) { it[fields["reportId"].orEmpty()] } ?: fail(404, "Not found", "not_found")
            if (report.text(slotFields.getValue(fields["slot"]!!).first()).isNotEmpty()) fail(409, "Already signed", "content_locked")
            val key = backend.store.newId()
            FinanceScreensRoutes.stagedFiles(backend)[key] = FinanceScreensRoutes.Attachment(key, "weekly_signature", file.fileName, file.contentType, file.bytes)
            Reply.ok(buildJsonObject {
                put("ok", true); put("fileKey", key); put("uploadedAt", java.time.Instant.now().toString())
                put("uploadedByMemberId", member.id); put("uploadedByName", member.name)
            })
        }

        // Takes one's own signature off a slot of the report.
        backend.route("DELETE", "/api/finance-state/weekly-report/signature") { call ->
            val member = financeOfficer(call)
            val fields = slotFields[call.str("slot")] ?: fail(400, "Unknown slot")
            weekly(backend, member.churchId!!) { reports ->
                val report = reports[call.str("reportId").orEmpty()] ?: fail(404, "Not found", "not_found")
                if (report.text(fields.first()).isEmpty()) fail(409, "Not signed", "no_signatures")
                val signer = report.text(fields[5]).ifEmpty { report.text(fields[3]) }
                if (signer.isNotEmpty() && signer != member.id) fail(403, "Not your signature", "not_your_signature")
                reports[report.text("id")] = JsonObject(report - fields)
            }
            Reply.ok(buildJsonObject { put("ok", true) })
        }

        // Clears every signature of a report, with a reason, so that it can be edited and signed again.
        backend.route("POST", "/api/finance-state/weekly-report/clear-signatures") { call ->
            val member = financeOfficer(call)
            val reason = call.str("reason").orEmpty().trim()
            if (reason.length < 10) fail(400, "The reason is too short", "reason_too_short")
            val cleared = weekly(backend, member.churchId!!) { reports ->
                val report = reports[call.str("reportId").orEmpty()] ?: fail(404, "Not found", "not_found")
                if (!signed(report)) fail(409, "Not signed", "no_signatures")
                JsonObject(report - slotFields.values.flatten().toSet()).also { reports[it.text("id")] = it }
            }
            Reply.ok(buildJsonObject { put("ok", true); put("report", cleared) })
        }

        backend.route("GET", "/api/finance/weekly-match") { call ->
            val member = financeOfficer(call)
            Reply.ok(JsonObject(weeklyMatch(backend, member) + ("destinationOptions" to destinationOptions(backend, member.churchId!!, call))))
        }

        // The church's members whose name holds the query: the people a weekly report names as its signers.
        backend.route("GET", "/api/members/signer-search") { call ->
            val member = financeOfficer(call)
            val query = call.query["q"].orEmpty().trim()
            Reply.ok(buildJsonObject {
                put("members", JsonArray(backend.store.members.values.filter { it.churchId == member.churchId && it.name.contains(query, ignoreCase = true) }
                    .sortedBy { it.name }.map { buildJsonObject { put("id", it.id); put("name", it.name) } }))
            })
        }
        backend.route("POST", "/api/finance/weekly-match/recheck") { call ->
            val match = weeklyMatch(backend, financeOfficer(call))
            Reply.ok(buildJsonObject {
                put("count", (match["items"] as JsonArray).count { (it as JsonObject).text("status") == "exact" })
                put("extraCount", (match["unbanked"] as JsonArray).size)
            })
        }

        // Gives each uncategorised income line of the imported statements the category and
        // subcategory of the first income import rule (finance settings) whose term its description
        // holds, else the category of an income line with the same description; the others stay for review.
        backend.route("POST", "/api/finance/income-rules/recheck") { call ->
            val member = financeOfficer(call)
            val state = FinanceScreensRoutes.state(backend, member.churchId!!)
            val byCategory = mutableMapOf<String, Int>()
            var stillReview = 0
            synchronized(state) {
                val statements = (state.snapshot["statements"] as? JsonArray).orEmpty().map { it as JsonObject }
                val lines = statements.flatMap { (it["transactions"] as? JsonArray).orEmpty().map { t -> t as JsonObject } }
                fun key(line: JsonObject) = line.text("description").trim().lowercase()
                val rules = lines.filter { it.text("kind") == "income" && it.text("category").isNotBlank() }.associate { key(it) to it.text("category") }
                val updated = statements.map { s ->
                    JsonObject(s + ("transactions" to JsonArray((s["transactions"] as? JsonArray).orEmpty().map { t ->
                        val line = t as JsonObject
                        if (line.text("kind") != "income" || line.text("category").isNotBlank()) return@map line
                        val rule = ruleFor(backend, member.churchId!!, "incomeImportRules", line.text("description"))
                        val category = rule?.text("category") ?: rules[key(line)] ?: run { stillReview++; return@map line }
                        byCategory[category] = (byCategory[category] ?: 0) + 1
                        JsonObject(line + ("category" to JsonPrimitive(category)) + listOfNotNull(rule?.text("subcategory")?.takeIf { it.isNotBlank() }?.let { "subcategory" to JsonPrimitive(it) }))
                    })))
                }
                if (byCategory.isNotEmpty()) {
                    state.snapshot = JsonObject(state.snapshot + ("statements" to JsonArray(updated)))
                    state.version += 1
                }
            }
            Reply.ok(buildJsonObject {
                put("updated", byCategory.values.sum()); put("stillReview", stillReview); put("closed", 0)
                putJsonObject("byCategory") { byCategory.forEach { (k, v) -> put(k, v) } }
            })
        }

        // The importer reads the file and saves it as a statement of the church's finance state.
        backend.route("POST", "/api/finance/statements/{id}") { call ->
            val member = call.requireMember()
            if (!member.isChurchAdmin) fail(403, "Finance officers only", "full_access_required")
            val churchId = member.churchId ?: fail(404, "No church")
            val (fileName, bytes) = FinanceScreensRoutes.multipart(call).first?.let { it.fileName to it.bytes } ?: fail(400, "No file", "unsupported_file")
            val id = call.param("id")
            val fileText = String(bytes, Charsets.UTF_8)
            val bsn = readBsnGiro(fileText, id)
            val transactions = (bsn?.second ?: readCsv(fileText, id) ?: fail(422, "No table", "no_table"))
                // A line that a statement import rule's term names (finance settings) is recorded to its category.
                .map { line -> ruleFor(backend, churchId, "statementImportRules", line.text("description"))?.let { JsonObject(line + ("category" to JsonPrimitive(it.text("category")))) } ?: line }
            if (transactions.isEmpty()) fail(422, "No table", "no_table")
            val credit = transactions.filter { it.text("kind") == "income" }.sumOf { it.number("amount") }
            val debit = transactions.filter { it.text("kind") == "expense" }.sumOf { it.number("amount") }
            val last = transactions.last()
            val closing = if (last["balance"] != null) last.number("balance") else credit - debit
            val opening = closing - credit + debit
            val statementDate = last.text("date")
            val statement = buildJsonObject {
                put("id", id)
                // The bank and the account's last digits as the app reads them from the same file.
                put("bank", if (bsn != null) "BSN" else "Imported CSV")
                put("accountLast4", bsn?.first.orEmpty().takeLast(4))
                put("statementDate", statementDate)
                put("month", statementDate.take(7))
                put("monthLabel", statementDate.take(7))
                put("openingBalance", opening)
                put("closingBalance", closing)
                put("totalDebit", debit)
                put("totalCredit", credit)
                put("reconciled", false)
                put("transactions", JsonArray(transactions))
            }
            val state = FinanceScreensRoutes.state(backend, churchId)
            synchronized(state) {
                val statements = (state.snapshot["statements"] as? JsonArray).orEmpty().filter { (it as JsonObject).text("id") != id }
                state.snapshot = JsonObject(state.snapshot + ("statements" to JsonArray(statements + statement)))
                state.version += 1
            }
            Reply.ok(buildJsonObject {
                put("status", "saved")
                put("fileName", fileName)
                put("statement", statement)
                putJsonObject("summary") {
                    put("coverageMonth", statementDate.take(7))
                    put("transactionCount", transactions.size)
                    put("openingBalance", opening)
                    put("closingBalance", closing)
                    put("totalCredit", credit)
                    put("totalDebit", debit)
                }
                put("saved", true)
            })
        }
    
        // The year's finance reconciliation, from the lines of the church's imported statements. A line
        // tagged to a department belongs to that department's fund (the tag "emergency" to the
        // emergency fund), an untagged one to the church's own funds, which also hold the opening
        // balance of the year's first statement; other funds open the year at 0. A month's bank
        // balance is the sum over the banks of the closing balance of each one's latest statement up
        // to that month. The months run from January to the last month with a statement or a line;
        // the year's figures, balance sheet and trial balance are those of that month. The
        // departments section reads departmentReports: one fund per department tag.
        backend.route("GET", "/api/finance-state/reconciliation") { call ->
            val member = call.requireMember()
            if (!member.isChurchAdmin) fail(403, "Finance officers only")
            val year = call.query["year"].orEmpty()
            val state = FinanceScreensRoutes.state(backend, member.churchId ?: fail(404, "No church"))
            val statements = (state.snapshot["statements"] as? JsonArray).orEmpty().map { it as JsonObject }
            val yearLines = statements.flatMap { s -> (s["transactions"] as? JsonArray).orEmpty().map { it as JsonObject } }
                .filter { it.text("date").startsWith(year) }
            val yearStatements = statements.filter { it.text("statementDate").startsWith(year) }.sortedBy { it.text("statementDate") }
            val lines = yearLines.filter { it.text("departmentTag").isNotBlank() }
            fun amountOf(line: JsonObject) = if (line.text("kind") == "income") line.number("amount") else -line.number("amount")
            val emergency = "Emergency Fund"
            val church = "Church Fund"
            fun fund(line: JsonObject) = line.text("departmentTag").let {
                when { it.isBlank() -> church; it.equals("emergency", ignoreCase = true) -> emergency; else -> it }
            }
            val churchOpening = yearStatements.firstOrNull()?.number("openingBalance") ?: 0.0
            val months = (yearLines.map { it.text("date").take(7) } + yearStatements.map { it.text("statementDate").take(7) }).maxOrNull()
                ?.let { last -> (1..12).map { "%s-%02d".format(year, it) }.filter { it <= last } }.orEmpty()
            // Each fund's balance at the end of [month].
            fun balances(month: String) = yearLines.filter { it.text("date").take(7) <= month }.groupBy(::fund)
                .mapValues { (_, entries) -> entries.sumOf { amountOf(it) } }.let { it + (church to (it[church] ?: 0.0) + churchOpening) }
            fun bank(month: String) = yearStatements.filter { it.text("statementDate").take(7) <= month }.groupBy { it.text("bank") }
                .values.map { it.last().number("closingBalance") }.takeIf { it.isNotEmpty() }?.sum()
            fun departments(funds: Map<String, Double>) = funds.filterKeys { it != church && it != emergency }.values.sum()
            val monthly = months.map { month ->
                val funds = balances(month)
                buildJsonObject {
                    put("month", month)
                    bank(month)?.let { put("bankBalance", it) }
                    put("churchFunds", funds[church] ?: 0.0)
                    put("departmentTotal", departments(funds))
                    put("emergencyBalance", funds[emergency] ?: 0.0)
                }
            }
            val last = months.lastOrNull()
            val funds = last?.let(::balances).orEmpty()
            val bankBalance = last?.let(::bank) ?: 0.0
            val churchFunds = funds[church] ?: 0.0
            val departmentTotal = departments(funds)
            val emergencyBalance = funds[emergency] ?: 0.0
            val combined = churchFunds + departmentTotal + emergencyBalance
            val rows = funds.keys.sortedBy { if (it == church) "0" else if (it == emergency) "2" else "1$it" }.map { name ->
                val entries = yearLines.filter { fund(it) == name }
                val opening = if (name == church) churchOpening else 0.0
                val credit = entries.filter { it.text("kind") == "income" }.sumOf { it.number("amount") }
                val debit = entries.filter { it.text("kind") != "income" }.sumOf { it.number("amount") }
                buildJsonObject { put("name", name); put("opening", opening); put("debit", debit); put("credit", credit); put("closing", opening + credit - debit) }
            }
            val totalClosing = rows.sumOf { it.number("closing") }
            val nodes = lines.groupBy { it.text("departmentTag") }.toSortedMap().map { (tag, entries) ->
                val income = entries.filter { it.text("kind") == "income" }.sumOf { it.number("amount") }
                val expenses = entries.filter { it.text("kind") != "income" }.sumOf { it.number("amount") }
                buildJsonObject {
                    put("id", tag)
                    put("name", tag)
                    put("income", income)
                    put("expenses", expenses)
                    put("currentBalance", income - expenses)
                    put("transactionCount", entries.size)
                    put("transactions", JsonArray(entries.map { e ->
                        buildJsonObject {
                            put("id", e.text("id"))
                            put("date", e.text("date"))
                            put("description", e.text("description"))
                            put("amount", e.number("amount"))
                            put("kind", if (e.text("kind") == "income") "income" else "expense")
                        }
                    }))
                }
            }
            Reply.ok(buildJsonObject {
                put("hasData", months.isNotEmpty())
                put("bankBalance", bankBalance)
                put("departmentTotal", departmentTotal)
                put("emergencyBalance", emergencyBalance)
                put("churchFunds", churchFunds)
                put("churchAndEmergency", churchFunds + emergencyBalance)
                put("combinedTotal", combined)
                put("reconciled", last?.let(::bank) != null && kotlin.math.abs(bankBalance - combined) < 0.005)
                put("monthlyFundSummary", JsonArray(monthly))
                putJsonObject("balanceSheet") {
                    put("bankBalance", bankBalance); put("departmentTotal", departmentTotal); put("emergencyBalance", emergencyBalance)
                    put("churchFunds", churchFunds); put("totalLiabilities", departmentTotal + emergencyBalance)
                    put("netFundBalance", bankBalance - departmentTotal - emergencyBalance)
                }
                putJsonObject("trialBalance") {
                    put("rows", JsonArray(rows))
                    put("totalOpening", rows.sumOf { it.number("opening") }); put("totalDebit", rows.sumOf { it.number("debit") })
                    put("totalCredit", rows.sumOf { it.number("credit") }); put("totalClosing", totalClosing)
                    put("bankClosing", bankBalance); put("variance", bankBalance - totalClosing)
                    put("balanced", kotlin.math.abs(bankBalance - totalClosing) < 0.005)
                }
                putJsonObject("departmentReports") {
                    put("year", year.toIntOrNull() ?: 0)
                    put("nodes", JsonArray(nodes))
                }
            })
        }
    
        // The year's finance summary for the overview: the year's income and expense from the lines
        // of the imported statements, by month and by budget group, the latest statement's closing
        // balance and the cash on hand.
        backend.route("GET", "/api/finance-state/summary") { call ->
            val member = call.requireMember()
            if (!member.isChurchAdmin) fail(403, "Finance officers only")
            val year = call.query["year"].orEmpty()
            val statements = (FinanceScreensRoutes.state(backend, member.churchId ?: fail(404, "No church")).snapshot["statements"] as? JsonArray)
                .orEmpty().map { it as JsonObject }
            val lines = statements.flatMap { ((it["transactions"] as? JsonArray).orEmpty()).map { t -> t as JsonObject } }
                .filter { it.text("date").startsWith(year) }
            val (income, expense) = lines.partition { it.text("kind") == "income" }
            // Grouped as the activity drill-down filters them, so a category opens its lines.
            val groupOf = ChurchFinanceRoutes.budgetGroup(backend, member.churchId!!, year.toIntOrNull() ?: 0)
            fun byCategory(list: List<JsonObject>) = JsonArray(
                list.groupBy(groupOf)
                    .map { (label, items) -> buildJsonObject { put("label", label); put("amount", items.sumOf { it.number("amount") }) } }
                    .sortedByDescending { it.number("amount") },
            )
            val latest = statements.filter { it.text("statementDate").isNotBlank() }.maxByOrNull { it.text("statementDate") }
            // The cash the church holds: the balances of its cash and petty cash accounts.
            val entries = ChurchFinanceRoutes.accountEntries(backend).filter { it.text("status") == "active" }
            val cashAccounts = ChurchFinanceRoutes.churchAccounts(backend)
                .filter { it.text("churchId") == member.churchId && it.text("accountType") in setOf("cash", "petty_cash") }
            fun balance(a: JsonObject) = a.number("openingBalance") + entries.filter { it.text("accountId") == a.text("id") }.sumOf {
                when (it.text("kind")) { "income", "transfer_in" -> it.number("amount"); "expense", "transfer_out" -> -it.number("amount"); else -> 0.0 }
            }
            Reply.ok(buildJsonObject {
                latest?.let {
                    put("latestBalance", it.number("closingBalance"))
                    put("latestBalanceAsOf", it.text("statementDate"))
                    put("latestStatementMonth", it.text("statementDate").take(7))
                }
                if (cashAccounts.isNotEmpty()) put("cashOnHand", cashAccounts.sumOf { balance(it) })
                put("statementCount", statements.size)
                put("totalIncomeThisYear", income.sumOf { it.number("amount") })
                put("totalExpenseThisYear", expense.sumOf { it.number("amount") })
                put("monthlyCashFlow", JsonArray((1..12).map { m ->
                    val month = "%s-%02d".format(year, m)
                    val inMonth = lines.filter { it.text("date").startsWith(month) }
                    buildJsonObject {
                        put("month", month)
                        put("label", java.time.Month.of(m).name.take(3).lowercase().replaceFirstChar { it.uppercase() })
                        put("income", inMonth.filter { it.text("kind") == "income" }.sumOf { it.number("amount") })
                        put("expense", inMonth.filter { it.text("kind") != "income" }.sumOf { it.number("amount") })
                    }
                }))
                put("incomeByCategory", byCategory(income))
                put("expenseByCategory", byCategory(expense))
            })
        }
    }
}
