/*
 * The backend stand-in's routes for the church's foreign-currency accounts (G22): the church
 * accounts held in a currency other than ringgit, with their balance from the entries recorded on
 * them; a weekly report's foreign line added to the account of its currency (once); and the
 * exchange of foreign cash into ringgit paid into a bank account (an entry out of the foreign
 * account and one into the bank account), matched afterwards to the bank statement's deposit of
 * that ringgit amount (see StubBackend.kt).
 */
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import java.time.Instant
import java.util.Locale

object ForeignCurrencyRoutes {
    /** What the church did with its foreign cash: the weekly lines added and the exchanges, by backend. */
    private class Foreign {
        val weeklyAdded = mutableListOf<JsonObject>()
        val exchanges = mutableListOf<JsonObject>()
    }

    private val foreignOf = mutableMapOf<StubBackend, Foreign>()

    private fun money(currency: String, amount: Double) = "$currency ${String.format(Locale.US, "%,.2f", amount)}"

    fun register(backend: StubBackend) {
        val foreign = synchronized(foreignOf) { foreignOf.getOrPut(backend) { Foreign() } }
        val entries = ChurchFinanceRoutes.accountEntries(backend)
        fun member(call: Call) = call.requireMember().also { if (it.churchId == null) fail(404, "No church") }
        fun officer(call: Call) = member(call).also { if (!it.isChurchAdmin) fail(403, "Finance officers only", "forbidden") }
        fun churchAccounts(member: Store.Member) = ChurchFinanceRoutes.churchAccounts(backend).filter { it.text("churchId") == member.churchId }
        fun isForeign(account: JsonObject) = account.text("currency").ifEmpty { "MYR" }.uppercase() != "MYR"
        fun foreignAccount(member: Store.Member, id: String?) = churchAccounts(member).firstOrNull { it.text("id") == id && isForeign(it) }
            ?: fail(404, "No such foreign account")
        fun balance(account: JsonObject) = account.number("openingBalance") + entries
            .filter { it.text("accountId") == account.text("id") && it.text("status") == "active" }
            .sumOf { if (it.text("kind") in setOf("income", "transfer_in")) it.number("amount") else -it.number("amount") }
        fun record(accountId: String, date: String, description: String, kind: String, amount: Double, note: String?, by: String) =
            JsonObject(mapOf(
                "id" to JsonPrimitive(backend.store.newId()), "accountId" to JsonPrimitive(accountId), "date" to JsonPrimitive(date),
                "description" to JsonPrimitive(description), "kind" to JsonPrimitive(kind), "amount" to JsonPrimitive(amount),
                "note" to JsonPrimitive(note), "recordedByMemberId" to JsonPrimitive(by), "status" to JsonPrimitive("active"),
                "createdAt" to JsonPrimitive(Instant.now().toString()),
            )).also { entries += it }
        /** The imported statements' deposits not yet matched to an exchange, of [churchId]. */
        fun deposits(churchId: String): List<Pair<String, JsonObject>> {
            val statements = (FinanceScreensRoutes.state(backend, churchId).snapshot["statements"] as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }
            val taken = foreign.exchanges.mapNotNull { it["matched"] as? JsonObject }.map { it.text("transactionId") }.toSet()
            return statements.flatMap { s -> (s["transactions"] as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }.map { s.text("id") to it } }
                .filter { (_, t) -> t.text("kind") == "income" && t.text("id") !in taken }
        }

        backend.route("GET", "/api/accounts/foreign") { call ->
            val member = member(call)
            val own = churchAccounts(member)
            val accountIds = own.filter { isForeign(it) }.map { it.text("id") }.toSet()
            Reply.ok(buildJsonObject {
                putJsonArray("accounts") {
                    own.filter { isForeign(it) }.forEach { a ->
                        add(buildJsonObject { put("id", a.text("id")); put("name", a.text("name")); put("currency", a.text("currency").uppercase()); put("balance", balance(a)) })
                    }
                }
                putJsonArray("weeklyAdded") { foreign.weeklyAdded.filter { it.text("accountId") in accountIds }.forEach { add(it) } }
                // Newest first (by date, then the later recorded); an unmatched exchange is offered the deposits of its ringgit amount.
                putJsonArray("exchanges") {
                    foreign.exchanges.asReversed().sortedByDescending { it.text("date") }.filter { it.text("accountId") in accountIds }.forEach { e ->
                        add(JsonObject(e + ("suggestions" to JsonArray(if (e["matched"] != null) emptyList() else
                            deposits(member.churchId!!).filter { (_, t) -> kotlin.math.abs(t.number("amount") - e.number("rmAmount")) < 0.005 }.map { (statementId, t) ->
                                buildJsonObject { put("statementId", statementId); put("transactionId", t.text("id")); put("date", t.text("date")); put("amount", t.number("amount")) }
                            }))))
                    }
                }
                val banks = own.filter { !isForeign(it) && it.text("accountType") == "bank" }
                putJsonArray("banks") { banks.forEach { b -> add(buildJsonObject { put("id", b.text("id")); put("name", b.text("name")) }) } }
                banks.firstOrNull()?.let { put("defaultBankAccountId", it.text("id")) }
                put("canManage", member.isChurchAdmin)
            })
        }

        // A weekly report's foreign line goes into the account of its currency, once.
        backend.route("POST", "/api/accounts/foreign/weekly") { call ->
            val member = officer(call)
            val reportId = call.str("reportId").orEmpty()
            val row = call.body.number("row").toInt()
            val account = foreignAccount(member, call.str("accountId"))
            val report = (FinanceScreensRoutes.state(backend, member.churchId!!).snapshot["weeklyReports"] as? JsonArray).orEmpty()
                .mapNotNull { it as? JsonObject }.firstOrNull { it.text("id") == reportId } ?: fail(404, "No such weekly report")
            val line = (report["foreignCurrency"] as? JsonArray)?.getOrNull(row) as? JsonObject ?: fail(404, "No such line")
            if (foreign.weeklyAdded.any { it.text("reportId") == reportId && it.number("row").toInt() == row }) fail(409, "Already added", "already_added")
            if (!line.text("currency").trim().equals(account.text("currency"), ignoreCase = true)) fail(400, "The account holds another currency", "currency_mismatch")
            val amount = line.text("amount").toDoubleOrNull() ?: 0.0
            if (amount <= 0.0) fail(400, "The line has no amount")
            record(account.text("id"), report.text("date"), "Weekly report ${report.text("date")}", "income", amount, null, member.id)
            foreign.weeklyAdded += buildJsonObject { put("reportId", reportId); put("row", row); put("accountId", account.text("id")) }
            Reply.ok(buildJsonObject { put("ok", true) })
        }

        // Foreign cash changed into ringgit: out of the foreign account, into the bank account.
        backend.route("POST", "/api/accounts/{id}/exchange") { call ->
            val member = officer(call)
            val account = foreignAccount(member, call.param("id"))
            val amount = call.body.number("amount")
            val rm = call.body.number("rmAmount")
            if (amount <= 0.0 || rm <= 0.0) fail(400, "The amounts must be above zero")
            if (amount > balance(account)) fail(400, "The exchange exceeds the account's balance")
            val bank = churchAccounts(member).firstOrNull { it.text("id") == call.str("bankAccountId") && !isForeign(it) } ?: fail(400, "Choose a bank account")
            val date = call.str("date")?.takeIf { it.isNotBlank() } ?: fail(400, "A date is required")
            val currency = account.text("currency").uppercase()
            record(account.text("id"), date, "Exchanged to ringgit", "transfer_out", amount, call.str("note"), member.id)
            val into = record(bank.text("id"), date, "Exchanged from $currency", "transfer_in", rm, call.str("note"), member.id)
            foreign.exchanges += buildJsonObject {
                put("transactionId", into.text("id")); put("accountId", account.text("id")); put("currency", currency); put("date", date)
                put("foreignAmount", amount); put("rmAmount", rm)
                put("historyEn", "${money(currency, amount)} exchanged for ${money("RM", rm)} into ${bank.text("name")}")
                put("historyMs", "${money(currency, amount)} ditukar kepada ${money("RM", rm)} ke ${bank.text("name")}")
            }
            Reply.ok(buildJsonObject { put("ok", true); put("transactionId", into.text("id")) })
        }

        // An exchange's bank entry paired with the statement's deposit of its ringgit.
        backend.route("POST", "/api/accounts/foreign/exchange-match") { call ->
            val member = officer(call)
            val index = foreign.exchanges.indexOfFirst { it.text("transactionId") == call.str("exchangeId") }
            val exchange = foreign.exchanges.getOrNull(index)?.takeIf { it.text("accountId") in churchAccounts(member).map { a -> a.text("id") } }
                ?: fail(404, "No such exchange")
            if (exchange["matched"] != null) fail(409, "Already matched", "already_matched")
            val (_, deposit) = deposits(member.churchId!!).firstOrNull { (s, t) -> s == call.str("statementId") && t.text("id") == call.str("transactionId") }
                ?: fail(404, "No such deposit")
            foreign.exchanges[index] = JsonObject(exchange + ("matched" to buildJsonObject {
                put("statementId", call.str("statementId")); put("transactionId", deposit.text("id")); put("date", deposit.text("date"))
            }))
            Reply.ok(buildJsonObject { put("ok", true) })
        }
    }
}
