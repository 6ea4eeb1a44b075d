package app.finance.model

import app.finance.ui4.DateUtils
import java.time.DateTimeException
import java.time.LocalDate
import java.util.Locale

/**
 * Pure parsing logic for Malaysian bank statement text.
 */
object StatementParser {

    /** Month abbreviations (English and Malay) to month numbers. */
    val monthIndex: Map<String, Int> = mapOf(
        "JAN" to 1,
        "FEB" to 2,
        "MAR" to 3,
        "APR" to 4,
        "MAY" to 5,
        "JUN" to 6,
        "JUL" to 7,
        "AUG" to 8,
        "SEP" to 9,
        "OCT" to 10,
        "NOV" to 11,
        "DEC" to 12,
        "MAC" to 3,
        "MEI" to 5,
        "OGO" to 8,
        "OKT" to 10,
        "DIS" to 12,
        "AUG." to 8
    )

    /** Patterns of statement header, footer and summary lines. */
    val noiseLinePatterns: List<String> = listOf(
        "^Malayan Banking Berhad", "^\\d{1,2}(th|st|nd|rd)?\\s*Floor", "^Menara Maybank",
        "^\\d{6}\\s", "^MUKA", "PAGE\\s*:", "^TARIKH PENYATA", "^STATEMENT DATE", "^NOMBOR AKAUN",
        "^ACCOUNT\\s*$", "^NUMBER\\s*:?", "^ACCOUNT NUMBER", "^PROTECTED BY PIDM", "^PERSONAL (SAVER|CURRENT)",
        "^SAVINGS ACCOUNT", "^URUSNIAGA AKAUN", "^ACCOUNT TRANSACTIONS", "^TARIKH MASUK", "^BUTIR URUSNIAGA",
        "^JUMLAH URUSNIAGA", "^BAKI PENYATA", "^ENTRY DATE", "^TRANSACTION DESCRIPTION", "^TRANSACTION AMOUNT",
        "^STATEMENT BALANCE", "^Perhation\\s*/\\s*Note", "^Semua maklumat", "^Sila beritahu",
        "^Please notify us", "^All items and balances", "^\\(\\d\\)\\s", "^BEGINNING BALANCE",
        "^ENDING BALANCE", "^TOTAL CREDIT", "^TOTAL DEBIT", "^:\\s*\\S", "[\u4e00-\u9fff]"
    )

    /** Text fragments of statement header and footer blocks. */
    val headerMarkers: List<String> = listOf(
        "PENYATA AKAUN", "Tarikh Keterangan", "Date Description", "Jenis Akaun", "PERHATIAN",
        "All item and balance", "Please notify us", "Segala bilangan", "Sila maklumkan"
    )

    /** Lowercase keyword to bank display name. */
    val bankKeywords: List<Pair<String, String>> = listOf(
        "maybank" to "Maybank",
        "malayan banking" to "Maybank",
        "ambank" to "AmBank",
        "cimb" to "CIMB",
        "public bank" to "Public Bank",
        "rhb" to "RHB",
        "hong leong" to "Hong Leong Bank",
        "bank islam" to "Bank Islam",
        "bank rakyat" to "Bank Rakyat",
        "affin" to "Affin Bank",
        "alliance bank" to "Alliance Bank",
        "ocbc" to "OCBC",
        "uob" to "UOB",
        "hsbc" to "HSBC",
        "standard chartered" to "Standard Chartered",
        "agrobank" to "Agrobank"
    )

    /** Lowercase words that mark non-transaction text. */
    val noiseWords: List<String> = listOf(
        "page", "muka", "statement", "penyata", "account", "akaun", "total", "jumlah",
        "balance", "baki", "brought forward", "carried forward", "opening", "closing", "date", "tarikh",
        "description", "debit", "credit", "kredit", "cheque", "protected", "pidm", "please", "sila",
        "perhatian"
    )

    val openingBalancePattern =
        "(opening balance|beginning balance|brought forward|balance b/f|b/f balance|baki (awal|hadapan|bawa|pembukaan|mula)|baki b/h)"

    val closingBalancePattern =
        "(closing balance|ending balance|carried forward|balance c/f|c/f balance|baki (akhir|penutup|penutupan)|baki b/k)"

    /**
     * Only this pattern is anchored to the start of the text. The opening and closing patterns can
     * match anywhere in a line.
     */
    val totalsPattern = "^(total count|total debits?|total credits?|jumlah (debit|kredit)|\\(rm\\))"

    // ========================================================================
    // HELPERS
    // ========================================================================

    /** All first-match regex groups, or null when there is no match. */
    fun matchGroups(
        pattern: String,
        text: String,
        ignoreCase: Boolean
    ): List<String>? {
        val matcher = (if (ignoreCase) Regex(pattern, RegexOption.IGNORE_CASE) else Regex(pattern))
        // In groupValues, index 0 is the whole match. An optional group that did not take part is
        // an empty string, not null. Callers rely on that through m[2].uppercase() and
        // g[3].isNotEmpty().
        return matcher.find(text)?.groupValues
    }

    /** All first-match regex groups, case-sensitive. */
    fun matchGroups(pattern: String, text: String): List<String>? = matchGroups(pattern, text, false)

    /** Whether the pattern occurs anywhere in the text. */
    fun matchesPattern(
        pattern: String,
        text: String,
        ignoreCase: Boolean
    ): Boolean {
        val matcher = (if (ignoreCase) Regex(pattern, RegexOption.IGNORE_CASE) else Regex(pattern))
        return matcher.containsMatchIn(text)
    }

    /** Case-sensitive variant of [matchesPattern]. */
    fun matchesPattern(pattern: String, text: String): Boolean =
        matchesPattern(pattern, text, false)

    // ========================================================================

    /**
     * Parse an amount string like "3,500.00", "+18.58" into cents.
     * Accepts an optional +/- prefix, comma thousands separators, and
     * exactly two decimal places. Returns null for anything unparseable
     * or an empty string. Absolute value — the caller decides the sign.
     */
    fun parseAmount(str: String?): Long? {
        if (str == null) return null
        var digits = str.trim()
        if (digits.isEmpty()) return null
        // Only one leading sign is stripped. The sign itself is not kept.
        if (digits[0] == '+' || digits[0] == '-') {
            digits = digits.substring(1)
        }
        // Commas are removed wherever they appear. For example, "3,500.00" becomes ["3500", "00"],
        // which gives 350000. The form ".50" gives an empty ringgit part and so returns null.
        val parts = digits.replace(",", "").split(".")
        if (parts.size != 2 || parts[1].length != 2) return null
        val ringgit = parts[0].toLongOrNull() ?: return null
        val cents = parts[1].toLongOrNull() ?: return null
        return ringgit * 100 + cents
    }

    /**
     * Collapse whitespace runs in each line to single spaces and drop
     * lines that end up empty.
     */
    fun normalizeLines(lines: List<String>): ArrayList<String> {
        val normalized = ArrayList<String>(lines.size)
        for (line in lines) {
            // Leading whitespace yields an empty first token, which is skipped. For example, "
            // 12/01\tPAYMENT  10.00" becomes "12/01 PAYMENT 10.00".
            val tokens = line.split(Regex("\\s+"))
            val parts = ArrayList<String>()
            for (t in tokens) if (t.isNotEmpty()) parts.add(t)
            normalized.add(parts.joinToString(" "))
        }
        // Lines that were blank are removed, so an index into the result does not match an index
        // into the input.
        return normalized.filterTo(ArrayList()) { it.isNotEmpty() }
    }

    /**
     * Parse "+18.58" / "-94.48" (optional CR/DR suffix) into cents.
     * DR is debit (negative). CR or no suffix keeps the leading sign, so an unsigned or "+" amount
     * is credit (positive) and a "-" amount is debit (negative).
     */
    fun parseSignedAmount(text: String): Long? {
        val m = matchGroups("([+-]?[\\d,]+\\.\\d{2})\\s*(CR|DR)?\\s*$", text, true) ?: return null
        val amount = parseAmount(m[1]) ?: return null
        val signed = (if (m[1].startsWith("-")) -amount else amount)
        // When there is no suffix, the group is "", which falls to else. That makes an unmarked
        // amount follow its leading sign.
        return when (m[2].uppercase()) {
            "DR" -> -amount
            else -> signed
        }
    }

    // ========================================================================
    // DATE EXTRACTION
    // ========================================================================

    /** Valid month number or return null. Guards against DateTimeException on crafted dates. */
    fun toDateLong(y: Int, month: Int, d: Int): Long? {
        // The range check only screens out obvious junk. Impossible days such as 31/02 still reach
        // LocalDate.of, which throws, and that becomes null.
        if (month !in 1..12 || d !in 1..31) return null
        return try {
            DateUtils.toMillis(LocalDate.of(y, month, d))
        } catch (_: DateTimeException) {
            null
        }
    }

    /** Expand a 2-digit year: 00-50 -> 20xx, 51-99 -> 19xx. */
    fun expandYear(yearStr: String): Int {
        // Empty or non-numeric input counts as 0, giving 2000. "50" becomes 2050 and "51" becomes
        // 1951.
        val y = yearStr.toIntOrNull() ?: 0
        return if (y > 50) 1900 + y else 2000 + y
    }

    /**
     * Extract all dates from a line, sorted by position.
     * @return dates in the order of their appearance
     */
    fun extractDates(line: String): ArrayList<Long> {
        // Each hit is stored with its start offset because the two patterns are scanned one after
        // the other. Sorting on the offset at the end restores the order of the line.
        val dates = ArrayList<Pair<Int, Long>>()

        fun collect(regex: String, c: (List<String>) -> Long?) {
            for (m in Regex(regex, RegexOption.IGNORE_CASE).findAll(line)) {
                c(m.groupValues)?.let { dates.add(m.range.first to it) }
            }
        }

        // DD/MM/YYYY, DD-MM-YYYY or DD/MM/YY
        collect("(\\d{1,2})[/-](\\d{1,2})[/-](\\d{2,4})") { g ->
            val y = (if (g[3].length == 2) expandYear(g[3]) else (g[3].toIntOrNull() ?: 0))
            toDateLong(y, g[2].toInt(), g[1].toInt())
        }

        // DD MMM YYYY or DDMMMYY
        collect("(\\d{1,2})\\s?([A-Za-z]{3})[A-Za-z]*\\.?\\s?(\\d{4}|\\d{2})") toDate@{ g ->
            val month = ((monthIndex[g[2].uppercase()] ?: return@toDate null))
            val y = (if (g[3].length == 2) expandYear(g[3]) else (g[3].toIntOrNull() ?: return@toDate null))
            toDateLong(y, month, g[1].toInt())
        }

        // Order by position on the line
        return dates.sortedWith(compareBy { it.first }).mapTo(ArrayList<Long>()) { it.second }
    }

    // ========================================================================
    // CARD PARSER
    // ========================================================================

    /**
     * Locate the first line containing [lineMatch] and return the first
     * match of [groupsPattern] in that line or up to five lines after it,
     * or null when either step misses.
     */
    fun findNearbyGroup(
        lines: ArrayList<String>,
        lineMatch: String,
        groupsPattern: String
    ): String? {
        val start = lines.indexOfFirst { matchesPattern(lineMatch, it, true) }
        if (start == -1) return null
        // The window covers the matching line plus the five after it, clipped at the end of the
        // list.
        for (j in start until minOf(lines.size, start + 6)) {
            // The whole match is returned, not a capture group. The pattern is matched
            // case-sensitively, even though the line search ignores case.
            matchGroups(groupsPattern, lines[j])?.let { return it[0] }
        }
        return null
    }

    /**
     * Parse statement date from "STATEMENT DATE 31/12/23" or "TARIKH PENYATA 31/12/23".
     */
    fun parseStatementDate(lines: ArrayList<String>): Long? {
        for ((i, line) in lines.withIndex()) {
            val hasKeyword = matchesPattern(
                "(statement date|statement period|tarikh penyata|tempoh penyata)", line, true
            )
            if (hasKeyword) {
                val preferDue = matchesPattern("(due date|akhir pembayaran|tarikh matang)", line, true)
                val dates = extractDates(line)
                // If the line also names a due date, its first date is taken, otherwise its last.
                // So "STATEMENT PERIOD 01/12/23 - 31/12/23" gives 31/12/23, the end of the period.
                val date = (if (preferDue) dates.firstOrNull() else dates.lastOrNull())
                if (date != null) return date

                // check the next 3 lines
                for (j in 1..3) {
                    if (i + j < lines.size) {
                        val datesJ = extractDates(lines[i + j])
                        val dateJ = (if (preferDue) datesJ.firstOrNull() else datesJ.lastOrNull())
                        if (dateJ != null) return dateJ
                    }
                }
            }
        }
        return null
    }

    /** Extract the year out of a parsed date. */
    fun yearOf(date: Long): Int = DateUtils.toLocalDate(date).year

    /**
     * Parse a card row made of two leading dates, a description and a
     * positive amount with an optional CR suffix.
     */
    fun parseTransaction(refYear: Int, refMonth: Int, line: String): CardRowResult? {
        // The second date is read from whatever follows the first one. Both dates use the same
        // reference year and month.
        val first = parseLeadingDate(refYear, refMonth, line) ?: return null
        val second = parseLeadingDate(refYear, refMonth, first.rest) ?: return null
        val g = matchGroups(
            "^(.+?)\\s+([\\d,]+\\.\\d{2})(?:\\s?(CR))?$", second.rest, true
        ) ?: return null
        val amount = parseAmount(g[2]) ?: return null
        // A "0.00" amount is rejected, so a row always carries a positive amount. The sign is
        // expressed only through isCredit.
        if (amount <= 0L) return null
        return CardRowResult(
            first = first.date,
            second = second.date,
            description = g[1],
            amount = amount,
            isCredit = g[3].isNotEmpty(),
            explicitYear = first.explicitYear
        )
    }

    /**
     * Parse the LEADING date token of a line, handling tran and post date formats.
     * A date without a year takes the reference year, or the year before when
     * its month is later than the reference month.
     */
    fun parseLeadingDate(refYear: Int, refMonth: Int, line: String): DateInfo? {
        // YYYY-MM-DD description
        matchGroups("^(\\d{4})-(\\d{2})-(\\d{2})\\s+(.+)$", line)?.let {
            val y = it[1].toIntOrNull()
            val month = it[2].toIntOrNull()
            val d = it[3].toIntOrNull()
            if (y != null && month != null && d != null) {
                toDateLong(y, month, d)?.let { date ->
                    return DateInfo(date, it[4], true)
                }
            }
        }

        // DD/MM/YYYY description or DD-MM-YYYY description
        matchGroups("^(\\d{1,2})[/-](\\d{1,2})[/-](\\d{2,4})\\s+(.+)$", line)?.let {
            val day = it[1].toIntOrNull()
            val month = it[2].toIntOrNull()
            // Two-digit years are expanded, but the result is still marked as an explicit year.
            val y = (if (it[3].length == 2) expandYear(it[3]) else (it[3].toIntOrNull() ?: 0))
            if (day != null && month != null) {
                toDateLong(y, month, day)?.let { date ->
                    return DateInfo(date, it[4], true)
                }
            }
        }

        // DD MMM [YYYY] description
        matchGroups("^(\\d{1,2})\\s?([A-Za-z]{3})[A-Za-z]*\\.?\\s?(\\d{4}|\\d{2})?\\s+(.+)$", line)?.let {
            val day = it[1].toIntOrNull()
            val month = monthIndex[it[2].uppercase(Locale.ROOT)]
            if (day != null && month != null) {
                var dateYear = it[3]
                var descStr = it[4]
                // A two-digit "year" followed by a word starting with a month abbreviation is
                // really the day of a second date, as in "17 DEC 18 DEC PAYMENT". The digits go
                // back into the description, which becomes "18 DEC PAYMENT", so the next
                // parseLeadingDate call can read that second date. The first date then takes its
                // year from the reference year.
                if (dateYear.length == 2) {
                    val token = (descStr.split(" ").firstOrNull() ?: "")
                    if (token.length >= 3 && monthIndex.containsKey(token.take(3).uppercase())) {
                        descStr = "${dateYear} ${descStr}"
                        dateYear = ""
                    }
                }
                // With refYear 2024 and refMonth 1, "28 DEC" resolves to 2023 and "05 JAN" to
                // 2024. An explicit year is never adjusted.
                val finalYear: Int
                if (dateYear.isEmpty()) {
                    // later month than the statement month => prior year
                    finalYear = (if (month > refMonth) refYear - 1 else refYear)
                } else if (dateYear.length == 2) {
                    finalYear = expandYear(dateYear)
                } else {
                    finalYear = (dateYear.toIntOrNull() ?: 0)
                }

                toDateLong(finalYear, month, day)?.let { date ->
                    return DateInfo(date, descStr, dateYear.isNotEmpty())
                }
            }
        }

        // 3-letter month-first: MMM DD (e.g. "DEC 17 PAYMENT")
        matchGroups("^([A-Za-z]{3})\\s(\\d{1,2})\\s+(.+)$", line)?.let {
            val month = monthIndex[it[1].uppercase()]
            val day = it[2].toIntOrNull()
            if (month != null && day != null) {
                val finalYear = (if (month > refMonth) refYear - 1 else refYear)
                toDateLong(finalYear, month, day)?.let { date ->
                    return DateInfo(date, it[3], false)
                }
            }
        }

        // DD/MM description
        matchGroups("^(\\d{1,2})/(\\d{1,2})\\s+(.+)$", line)?.let {
            val day = it[1].toIntOrNull()
            val month = it[2].toIntOrNull()
            if (day != null && month != null) {
                val finalYear = (if (month > refMonth) refYear - 1 else refYear)
                toDateLong(finalYear, month, day)?.let { date ->
                    return DateInfo(date, it[3], false)
                }
            }
        }

        return null
    }

    /**
     * Amount after [label]: taken from the first line starting with the label
     * that holds an amount, else from up to three lines after a line that is
     * just the label (optionally followed by a colon).
     */
    fun findLabeledAmount(label: String, lines: ArrayList<String>): Long? {
        // The label prefix is compared case-sensitively. The first amount on the first labeled
        // line decides the result, so in "TOTAL 1,234.56 5.00" the result is 123456.
        val labeledLine = lines.firstOrNull {
            it.startsWith(label, false) && matchesPattern("[\\d,]+\\.\\d{2}", it, false)
        }
        if (labeledLine != null) {
            matchGroups("([\\d,]+\\.\\d{2})", labeledLine, false)?.let { return parseAmount(it[1]) }
        }

        // The fallback needs a line that is exactly the label, or the label followed by a colon.
        // The value is then read from the nearest of the next three lines that holds an amount.
        val start = lines.indexOfFirst { it == label + ":" || it == label }
        if (start != -1) {
            for (j in 1..3) {
                if (start + j < lines.size) {
                    matchGroups("([\\d,]+\\.\\d{2})", lines[start + j], false)?.let { return parseAmount(it[1]) }
                }
            }
        }
        return null
    }
}
