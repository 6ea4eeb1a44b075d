/*
 * The backend stand-in's routes for the church's bank statement import and the finance overview, summary and departments sections (see StubBackend.kt).
 */
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

object FinanceStatementRoutes {
    private fun fail(status: Int, message: String, code: String? = null): Nothing =
        throw Reply.Failure(Reply.error(status, message, code))

    /** The file name and bytes of the file part of a multipart/form-data body. */
    private fun uploadedFile(call: Call): Pair<String, ByteArray>? {
        val boundary = call.headers["content-type"]?.substringAfter("boundary=", "")?.trim('"').orEmpty()
        if (boundary.isEmpty()) return null
        val text = String(call.rawBody, Charsets.ISO_8859_1)
        for (part in text.split("--$boundary").drop(1)) {
            val head = part.substringBefore("\r\n\r\n")
            val fileName = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            return fileName to part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }
        return null
    }

    /**
     * Reads a CSV statement with a header row naming its columns: date, description, and either
     * debit and credit or a signed amount, with an optional balance. Returns the statement's
     * transactions, or null when no such header is found.
     */
    private fun readCsv(text: String, statementId: String): List<JsonObject>? {
        val rows = text.lines().filter { it.isNotBlank() }.map { line -> line.split(',').map { it.trim().trim('"') } }
        val header = rows.firstOrNull()?.map { it.lowercase() } ?: return null
        fun column(vararg names: String) = header.indexOfFirst { h -> names.any { h.contains(it) } }
        val date = column("date", "tarikh")
        val description = column("description", "details", "keterangan")
        val debit = column("debit", "withdrawal")
        val credit = column("credit", "deposit")
        val amount = column("amount")
        val balance = column("balance", "baki")
        if (date < 0 || description < 0 || (amount < 0 && (debit < 0 || credit < 0))) return null
        return rows.drop(1).mapIndexedNotNull { i, row ->
            fun number(index: Int) = row.getOrNull(index)?.replace(" ", "")?.toDoubleOrNull()
            val signed = if (amount >= 0) number(amount) ?: return@mapIndexedNotNull null
            else (number(credit) ?: 0.0) - (number(debit) ?: 0.0)
            buildJsonObject {
                put("id", "$statementId-${i + 1}")
                put("date", row.getOrNull(date).orEmpty())
                put("description", row.getOrNull(description).orEmpty())
                put("amount", kotlin.math.abs(signed))
                put("kind", if (signed >= 0) "income" else "expense")
                put("isIncome", signed >= 0)
                number(balance)?.let { put("balance", it) }
            }
        }
    }

    fun register(backend: StubBackend) {
        // The importer reads the file and saves it as a statement of the church's finance state.
        backend.route("POST", "/api/finance/statements/{id}") { call ->
            val member = call.requireMember()
            if (!member.isChurchAdmin) fail(403, "Finance officers only", "full_access_required")
            val churchId = member.churchId ?: fail(404, "No church")
            val (fileName, bytes) = uploadedFile(call) ?: fail(400, "No file", "unsupported_file")
            val id = call.param("id")
            val transactions = readCsv(String(bytes, Charsets.UTF_8), id) ?: fail(422, "No table", "no_table")
            if (transactions.isEmpty()) fail(422, "No table", "no_table")
            fun JsonObject.number(key: String) = (this[key] as? JsonPrimitive)?.content?.toDoubleOrNull() ?: 0.0
            fun JsonObject.text(key: String) = (this[key] as? JsonPrimitive)?.content.orEmpty()
            val credit = transactions.filter { it.text("kind") == "income" }.sumOf { it.number("amount") }
            val debit = transactions.filter { it.text("kind") == "expense" }.sumOf { it.number("amount") }
            val last = transactions.last()
            val closing = if (last["balance"] != null) last.number("balance") else credit - debit
            val opening = closing - credit + debit
            val statementDate = last.text("date")
            val statement = buildJsonObject {
                put("id", id)
                put("bank", fileName.substringBeforeLast('.'))
                put("accountLast4", "")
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
    
        // The year's finance reconciliation, as far as the departments section reads it: one fund per
        // department tag given to the lines of the church's imported statements, with its income,
        // expenses and balance.
        backend.route("GET", "/api/finance-state/reconciliation") { call ->
            val member = call.requireMember()
            if (!member.isChurchAdmin) fail(403, "Finance officers only")
            val year = call.query["year"].orEmpty()
            fun JsonObject.text(key: String) = (this[key] as? JsonPrimitive)?.content.orEmpty()
            fun JsonObject.number(key: String) = (this[key] as? JsonPrimitive)?.content?.toDoubleOrNull() ?: 0.0
            val state = FinanceScreensRoutes.state(backend, member.churchId ?: fail(404, "No church"))
            val lines = (state.snapshot["statements"] as? JsonArray).orEmpty().flatMap { s ->
                ((s as JsonObject)["transactions"] as? JsonArray).orEmpty().map { it as JsonObject }
            }.filter { it.text("date").startsWith(year) && it.text("departmentTag").isNotBlank() }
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
                put("hasData", lines.isNotEmpty())
                put("departmentTotal", nodes.sumOf { it.number("currentBalance") })
                putJsonObject("departmentReports") {
                    put("year", year.toIntOrNull() ?: 0)
                    put("nodes", JsonArray(nodes))
                }
            })
        }
    
        // The year's finance summary for the overview: the year's income and expense from the lines
        // of the imported statements, by month and by category, and the latest statement's closing
        // balance.
        backend.route("GET", "/api/finance-state/summary") { call ->
            val member = call.requireMember()
            if (!member.isChurchAdmin) fail(403, "Finance officers only")
            val year = call.query["year"].orEmpty()
            fun JsonObject.text(key: String) = (this[key] as? JsonPrimitive)?.content.orEmpty()
            fun JsonObject.number(key: String) = (this[key] as? JsonPrimitive)?.content?.toDoubleOrNull() ?: 0.0
            val statements = (FinanceScreensRoutes.state(backend, member.churchId ?: fail(404, "No church")).snapshot["statements"] as? JsonArray)
                .orEmpty().map { it as JsonObject }
            val lines = statements.flatMap { ((it["transactions"] as? JsonArray).orEmpty()).map { t -> t as JsonObject } }
                .filter { it.text("date").startsWith(year) }
            val (income, expense) = lines.partition { it.text("kind") == "income" }
            fun byCategory(list: List<JsonObject>) = JsonArray(
                list.groupBy { it.text("category").ifBlank { "Uncategorised" } }
                    .map { (label, items) -> buildJsonObject { put("label", label); put("amount", items.sumOf { it.number("amount") }) } }
                    .sortedByDescending { it.number("amount") },
            )
            val latest = statements.filter { it.text("statementDate").isNotBlank() }.maxByOrNull { it.text("statementDate") }
            Reply.ok(buildJsonObject {
                latest?.let {
                    put("latestBalance", it.number("closingBalance"))
                    put("latestBalanceAsOf", it.text("statementDate"))
                    put("latestStatementMonth", it.text("statementDate").take(7))
                }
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
