/*
 * The backend stand-in's payment slip reader for direct payments (see StubBackend.kt): a slip comes
 * as the text the app read from an image, or as a PDF whose text the build's PDF library reads. The
 * labelled lines of a bank transfer slip (payee, bank, account, amount, date, reference, transfer
 * type, charges) are picked out; a slip with no text, or a PDF that can't be opened, is answered as
 * unreadable. A slip whose payee is read comes with the budget lines suggested for that payee, the
 * one its earlier payments were most charged to chosen. The payments themselves are FinanceScreensRoutes'.
 */
package stubs.backend

import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

object DirectPaymentRoutes {
    /** The slip fields the reader looks for, each with the labels a slip prints before it. */
    private val labels = linkedMapOf(
        "recipientName" to "recipient name|beneficiary name|recipient|pay to|penerima",
        "recipientBank" to "recipient bank|beneficiary bank|bank penerima",
        "recipientAccount" to "recipient account|beneficiary account|account number|to account|akaun penerima",
        "amount" to "amount|jumlah",
        "date" to "transaction date|date|tarikh",
        "reference" to "reference number|reference|recipient reference|rujukan",
        "transferType" to "transfer type|transaction type|jenis pindahan",
        "fees" to "service charge|fee|caj",
    )

    private fun field(lines: List<String>, key: String): String? {
        val label = Regex("^(?:${labels.getValue(key)})\\s*:?\\s*(.+)$", RegexOption.IGNORE_CASE)
        return lines.firstNotNullOfOrNull { label.find(it)?.groupValues?.get(1)?.trim() }?.takeIf { it.isNotEmpty() }
    }

    private fun money(text: String?): Double? = text?.let { Regex("[\\d,]+(?:\\.\\d{1,2})?").find(it)?.value?.replace(",", "")?.toDoubleOrNull() }

    /** A slip's date as year-month-day: printed so, or as day/month/year. */
    private fun date(text: String?): String? {
        if (text == null) return null
        Regex("\\d{4}-\\d{2}-\\d{2}").find(text)?.let { return it.value }
        val (d, m, y) = Regex("(\\d{1,2})[/.-](\\d{1,2})[/.-](\\d{4})").find(text)?.destructured ?: return null
        return "%s-%02d-%02d".format(y, m.toInt(), d.toInt())
    }

    /** What the reader made of a slip's text. */
    fun read(text: String) = buildJsonObject {
        val lines = text.lines().map { it.trim() }.filter { it.isNotEmpty() }
        if (lines.isEmpty()) {
            put("readable", false); put("reason", "no_text")
            return@buildJsonObject
        }
        val found = mapOf(
            "recipientName" to field(lines, "recipientName"),
            "recipientBank" to field(lines, "recipientBank"),
            "recipientAccount" to field(lines, "recipientAccount")?.let { Regex("\\d[\\d -]*\\d").find(it)?.value?.filter(Char::isDigit) },
            "amount" to money(field(lines, "amount")),
            "date" to date(field(lines, "date")),
            "reference" to field(lines, "reference"),
        )
        val read = found.filterValues { it != null }.keys.toList()
        val notRead = found.keys - read.toSet()
        val transferType = field(lines, "transferType")
        val successful = lines.any { Regex("\\b(successful|berjaya)\\b", RegexOption.IGNORE_CASE).containsMatchIn(it) }
        put("readable", read.isNotEmpty())
        if (read.isEmpty()) put("reason", "no_fields")
        putJsonObject("reading") {
            put("bank", lines.first())
            found.forEach { (key, value) -> if (value is Double) put(key, value) else put(key, value as String?) }
            put("transferType", transferType)
            put("transferKind", transferType?.let { if ("duitnow" in it.lowercase()) "duitnow" else if ("ibg" in it.lowercase()) "ibg" else "transfer" })
            put("fees", money(field(lines, "fees")))
            put("successful", successful)
            putJsonArray("unread") { notRead.forEach { add(it) } }
        }
        putJsonArray("read") { read.forEach { add(it) } }
        putJsonArray("notRead") { notRead.forEach { add(it) } }
        put("alreadyPaid", successful)
    }

    /** [answer] with the budget lines suggested for the payee read from the slip, the one most used before for the payee chosen. */
    private fun suggested(backend: StubBackend, member: Store.Member, answer: JsonObject): JsonObject {
        val payee = (answer["reading"] as? JsonObject)?.str("recipientName") ?: return answer
        val suggestions = FinanceScreensRoutes.directPaymentSuggestions(backend, member.churchId ?: return answer, payee, null)
        val earlier = suggestions.firstOrNull { it.str("source") == "earlier_payment" }?.str("budgetLineId")
        return JsonObject(answer + mapOf("suggestions" to JsonArray(suggestions), "budgetLineId" to JsonPrimitive(earlier)))
    }

    fun register(backend: StubBackend) {
        backend.route("POST", "/api/direct-payments/read-slip") { call ->
            val member = call.requireMember()
            val (file, _) = FinanceScreensRoutes.multipart(call)
            if (file == null) return@route Reply.ok(suggested(backend, member, read((call.body["text"] as? JsonPrimitive)?.content.orEmpty())))
            // Only a PDF comes as a file; its text layer is read, and one that can't be opened is a PDF error.
            val text = runCatching { PDDocument.load(file.bytes).use { PDFTextStripper().getText(it) } }.getOrNull()
                ?: return@route Reply.ok(buildJsonObject { put("readable", false); put("reason", "pdf_error") })
            Reply.ok(suggested(backend, member, read(text)))
        }
    }
}
