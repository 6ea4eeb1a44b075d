/*
 * Turns a receipt's text lines into a ReceiptExtractionResult with keyword and regex heuristics.
 * parse makes separate passes over the same lines for total and currency, merchant, date, tax,
 * reference number and category, so one field's outcome never affects another. Total and tax both
 * go through parseAmountLine and come back as matched text with separators kept, not numbers. Only
 * immutable patterns and lists are held, so calls need no order and share no state.
 */
package app.finance.api

object ReceiptParser {
    // Lines that are obviously store identity / noise rather than the merchant name.
    private val noisePatterns = listOf(
        Regex("""\b\d{1,2}[:.]\d{2}(\s?[AaPp][Mm])?\b"""),
        Regex("""\b\d{1,4}[/.-]\d{1,2}[/.-]\d{2,4}\b"""),
        Regex(
            """\b(jalan|jln|lorong|lot|taman|tmn|lebuh|persiaran|kampung|kg|bandar|seksyen|blok|block|tingkat|level)\b""",
            RegexOption.IGNORE_CASE,
        ),
        Regex("""\bno\.\s*\d""", RegexOption.IGNORE_CASE),
        Regex("""\b\d{5}\b"""),
        Regex(
            """\b(tel|fax|phone|h/p|gst|sst|reg|roc|co\.? ?no|invoice|receipt|resit|cashier|counter|kaunter|table|meja|order|date|tarikh|time|masa)\b""",
            RegexOption.IGNORE_CASE,
        ),
    )

    // Currency amount e.g. "21.30", "RM 21.30", "MYR 1,234.50", "$12.99". Amounts need 2 decimals.
    private val amountPattern =
        Regex("""(RM|MYR|\$)?\s?(\d+(?:[,.]\d{3})*(?:\.\d{2}))""", RegexOption.IGNORE_CASE)

    /**
     * Tried in list order against the whole joined text; the first pattern with any hit wins, even
     * when a later pattern matches earlier in the text.
     */
    private val datePatterns = listOf(
        Regex("""\b\d{1,2}[/\-]\d{1,2}[/\-]\d{2,4}\b"""),
        Regex("""\b\d{4}-\d{2}-\d{2}\b"""),
        Regex(
            """\b\d{1,2}\s+(Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec)[a-z]*\s+\d{2,4}\b""",
            RegexOption.IGNORE_CASE,
        ),
    )

    /**
     * Checked in order against lowercased text, so terms must stay lowercase, and an earlier
     * category beats a later one when both have terms present.
     */
    private val categories = listOf(
        "Fuel" to listOf("petrol", "petronas", "shell", "fuel"),
        "Meals" to listOf("restaurant", "cafe", "kopitiam", "food", "meal"),
        "Parking / Toll" to listOf("parking", "toll", "plus expressway"),
        "Stationery / Supplies" to listOf("stationery", "office supplies", "printing"),
        "Transport" to listOf("grab", "taxi", "transport"),
    )

    /**
     * Uses only the first amount match in the line: group 2 is the number and group 1 the optional
     * prefix, uppercased with $ mapped to USD, so "rm 21.30" gives 21.30 and RM, "$12.99" gives
     * 12.99 and USD, and no prefix gives a null currency.
     */
    private fun parseAmountLine(line: String): Pair<String, String?>? {
        val m = amountPattern.find(line) ?: return null
        val number = m.groups[2]?.value ?: return null
        val currency = m.groups[1]?.value?.uppercase()?.replace("$", "USD")
        return number to currency
    }

    fun parse(lines: List<String>): ReceiptExtractionResult {
        // The joined text feeds the date and category passes and is returned unchanged as rawText.
        val rawText = lines.joinToString("\n")

        // amount: total line first, falling back to the largest number-looking amount
        val totalKeywords = listOf("grand total", "total due", "amount due", "total:", "total ", "jumlah")
        var totalAmount: String? = null
        var currency: String? = null
        // Line order decides: the first non-subtotal line holding both a total keyword and an
        // amount wins.
        for (line in lines) {
            val lower = line.lowercase()
            if (totalKeywords.none { lower.contains(it) }) continue
            // Skips subtotal, sub total and sub-total lines, which would otherwise match the
            // "total " keyword and win by coming first.
            if (Regex("""sub\W?total""").containsMatchIn(lower)) continue
            val parsed = parseAmountLine(line)
            if (parsed != null) {
                totalAmount = parsed.first
                currency = parsed.second
                break
            }
        }
        // The fallback takes the largest amount anywhere, stripping commas before conversion:
        // 1,234.50 beats 99.90, ties keep the earlier line, and a dot-grouped value like 1.234.50
        // fails conversion and is skipped.
        if (totalAmount == null) {
            var bestValue = -1.0
            for (line in lines) {
                val parsed = parseAmountLine(line) ?: continue
                val num = parsed.first.replace(",", "").toDoubleOrNull() ?: continue
                if (num > bestValue) {
                    bestValue = num
                    totalAmount = parsed.first
                    currency = parsed.second
                }
            }
        }

        // merchant: first top-of-receipt line that isn't noise
        val merchant = lines.take(8).map { it.trim() }.firstOrNull { line ->
            if (line.length <= 2) return@firstOrNull false
            // Requiring three letters passes over lines of digits and symbols; if none of the
            // first eight trimmed lines qualifies, merchant is null.
            val letters = line.count { it.isLetter() }
            if (letters < 3) return@firstOrNull false
            noisePatterns.none { it.containsMatchIn(line) }
        }

        // date
        var dateText: String? = null
        for (p in datePatterns) {
            val hit = p.find(rawText)
            if (hit != null) {
                dateText = hit.value
                break
            }
        }

        // tax
        val taxKeywords = listOf("tax", "gst", "sst", "cukai")
        var taxAmount: String? = null
        // The first line with a tax keyword and an amount wins; keywords match as substrings, and
        // the currency from parseAmountLine is dropped.
        for (line in lines) {
            val lower = line.lowercase()
            if (taxKeywords.none { lower.contains(it) }) continue
            val parsed = parseAmountLine(line)
            if (parsed != null) {
                taxAmount = parsed.first
                break
            }
        }

        // reference
        val refKeywords = listOf("invoice no", "receipt no", "ref no", "reference no", "no. resit", "no resit", "trans id", "transaction id")
        var referenceNumber: String? = null
        for (line in lines) {
            val lower = line.lowercase()
            if (refKeywords.none { lower.contains(it) }) continue
            // Takes the text after the first colon or hash, so "Invoice No: A123" gives A123; a
            // line with no separator or nothing after it is passed over.
            val sep = line.indexOfFirst { it == ':' || it == '#' }
            if (sep >= 0) {
                val candidate = line.substring(sep + 1).trim()
                if (candidate.isNotEmpty()) {
                    referenceNumber = candidate
                    break
                }
            }
        }

        // auto categorisation
        val lowerRaw = rawText.lowercase()
        var suggestedCategory: String? = null
        for ((category, terms) in categories) {
            if (terms.any { lowerRaw.contains(it) }) {
                suggestedCategory = category
                break
            }
        }

        return ReceiptExtractionResult(
            merchant = merchant,
            dateText = dateText,
            totalAmountText = totalAmount,
            currency = currency,
            taxAmountText = taxAmount,
            referenceNumber = referenceNumber,
            suggestedCategory = suggestedCategory,
            rawText = rawText,
        )
    }
}
