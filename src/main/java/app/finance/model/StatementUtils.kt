/*
 * Converts bank-statement text into values. It maps month names in English and Malay spellings to
 * month numbers, and holds lists of lowercase keyword-to-category pairs for spending, giving and
 * income. It turns day, month and year numbers into epoch millis and amount strings into signed
 * cents. buildTransactionKey joins a calendar date, an amount in cents and a normalized
 * description into one string, so equal inputs always give equal keys. All state is immutable
 * lookup data, so the functions need no call order.
 */
package app.finance.model

import app.finance.ui4.DateUtils
import java.time.DateTimeException
import java.time.LocalDate

object StatementUtils {

    /**
     * Keys are lowercase, so callers must lowercase a name before lookup. Several spellings share
     * a month, for example "ogos" and "aug" both give 8.
     */
    val monthByName = mapOf(
        "jan" to 1, "januari" to 1, "january" to 1,
        "feb" to 2, "februari" to 2, "february" to 2,
        "mar" to 3, "mac" to 3, "march" to 3,
        "apr" to 4, "april" to 4,
        "may" to 5, "mei" to 5,
        "jun" to 6, "june" to 6,
        "jul" to 7, "julai" to 7, "july" to 7,
        "aug" to 8, "ogo" to 8, "ogos" to 8, "august" to 8,
        "sep" to 9, "sept" to 9, "september" to 9,
        "oct" to 10, "okt" to 10, "october" to 10, "oktober" to 10,
        "nov" to 11, "november" to 11,
        "dec" to 12, "dis" to 12, "december" to 12, "disember" to 12
    )

    /**
     * Each pair is a lowercase keyword and its label, so English and Malay words can share a
     * label, as "tithe" and "persepuluhan" both give "Tithe".
     */
    val givingCategories = listOf(
        "tithe" to "Tithe",
        "persepuluhan" to "Tithe",
        "offering" to "Offering",
        "persembahan" to "Offering",
        "mission" to "Missions"
    )

    /**
     * Some keys sit inside others, such as "grab" inside "grabfood" and "mart" inside "99
     * speedmart". The longer keys come earlier in the list. The trailing space in "aia " is part
     * of that key.
     */
    val categoryKeywords = listOf(
        "profit charge" to "Fees & interest",
        "mgmt charge" to "Fees & interest",
        "management charge" to "Fees & interest",
        "service tax" to "Fees & interest",
        "annual fee" to "Fees & interest",
        "late payment" to "Fees & interest",
        "interest" to "Fees & interest",
        "rtl mgmt" to "Fees & interest",
        "loan" to "Debt payment",
        "pinjaman" to "Debt payment",
        "installment" to "Debt payment",
        "instalment" to "Debt payment",
        "ansuran" to "Debt payment",
        "ptptn" to "Debt payment",
        "amanah saham" to "Savings",
        "asnb" to "Savings",
        "tabung haji" to "Savings",
        "unit trust" to "Savings",
        "robo" to "Savings",
        "grabfood" to "Food",
        "foodpanda" to "Food",
        "shopeefood" to "Food",
        "mcdonald" to "Food",
        "kfc" to "Food",
        "starbucks" to "Food",
        "restaurant" to "Food",
        "restoran" to "Food",
        "cafe" to "Food",
        "kopitiam" to "Food",
        "mamak" to "Food",
        "pizza" to "Food",
        "domino" to "Food",
        "subway" to "Food",
        "texas chicken" to "Food",
        "secret recipe" to "Food",
        "tealive" to "Food",
        "zus coffee" to "Food",
        "bakery" to "Food",
        "bread" to "Food",
        "frozen food" to "Food",
        "nasi" to "Food",
        "tesco" to "Food",
        "aeon" to "Food",
        "mydin" to "Food",
        "giant" to "Food",
        "lotus" to "Food",
        "econsave" to "Food",
        "jaya grocer" to "Food",
        "99 speedmart" to "Food",
        "kk mart" to "Food",
        "village grocer" to "Food",
        "hypermarket" to "Food",
        "supermarket" to "Food",
        "mart" to "Food",
        "airasia" to "Travel",
        "malaysia airlines" to "Travel",
        "firefly" to "Travel",
        "batik air" to "Travel",
        "agoda" to "Travel",
        "booking.com" to "Travel",
        "traveloka" to "Travel",
        "hotel" to "Travel",
        "resort" to "Travel",
        "ktmb" to "Travel",
        "aeroline" to "Travel",
        "grab" to "Transport",
        "petronas" to "Transport",
        "shell" to "Transport",
        "petron" to "Transport",
        "caltex" to "Transport",
        "bhp" to "Transport",
        "touch n go" to "Transport",
        "touch 'n go" to "Transport",
        "tng" to "Transport",
        "rapidkl" to "Transport",
        "parking" to "Transport",
        "toll" to "Transport",
        "bolt" to "Transport",
        "shopee" to "Shopping",
        "lazada" to "Shopping",
        "mr diy" to "Shopping",
        "mr.diy" to "Shopping",
        "ikea" to "Shopping",
        "uniqlo" to "Shopping",
        "zalora" to "Shopping",
        "daiso" to "Shopping",
        "popular" to "Shopping",
        "mr. d.i.y" to "Shopping",
        "netflix" to "Entertainment",
        "spotify" to "Entertainment",
        "disney" to "Entertainment",
        "youtube" to "Entertainment",
        "gsc" to "Entertainment",
        "tgv" to "Entertainment",
        "cinema" to "Entertainment",
        "steam" to "Entertainment",
        "playstation" to "Entertainment",
        "tenaga" to "Utilities",
        "tnb" to "Utilities",
        "air selangor" to "Utilities",
        "syabas" to "Utilities",
        "unifi" to "Utilities",
        "maxis" to "Utilities",
        "celcom" to "Utilities",
        "digi" to "Utilities",
        "u mobile" to "Utilities",
        "astro" to "Utilities",
        "indah water" to "Utilities",
        "time internet" to "Utilities",
        "telekom" to "Utilities",
        "klinik" to "Health",
        "clinic" to "Health",
        "pharmacy" to "Health",
        "farmasi" to "Health",
        "guardian" to "Health",
        "watsons" to "Health",
        "hospital" to "Health",
        "dental" to "Health",
        "sekolah" to "Education",
        "school" to "Education",
        "tuition" to "Education",
        "universiti" to "Education",
        "kolej" to "Education",
        "college" to "Education",
        "udemy" to "Education",
        "insurance" to "Insurance",
        "takaful" to "Insurance",
        "prudential" to "Insurance",
        "great eastern" to "Insurance",
        "allianz" to "Insurance",
        "aia " to "Insurance",
        "rent" to "Housing",
        "sewa" to "Housing",
        "maintenance fee" to "Housing",
        "quit rent" to "Housing",
        "assessment" to "Housing"
    )

    /**
     * The cashback terms here are the same five that isCashback checks, labelled "Cashback &
     * rebates".
     */
    val incomeKeywords = listOf(
        "salary" to "Salary",
        "gaji" to "Salary",
        "payroll" to "Salary",
        "cash rebate" to "Cashback & rebates",
        "cashback" to "Cashback & rebates",
        "cash back" to "Cashback & rebates",
        "rebate" to "Cashback & rebates",
        "rebat" to "Cashback & rebates"
    )

    /**
     * Gives "" when idx is null or not below the list size. For example, idx 3 with a three-item
     * list gives "". This pairs with the group lists from matchGroups.
     */
    fun listItemOrEmpty(idx: Int?, list: List<String>): String =
        idx?.let { if (it < list.size) list[it] else null } ?: ""

    fun buildTransactionKey(dateMillis: Long, amountCents: Long, description: String): String {
        val date = DateUtils.toLocalDate(dateMillis)
        // Lowercases the description, collapses whitespace runs to single spaces, drops leading
        // and trailing blanks, then keeps at most 60 characters. For example, "  GRAB   Food "
        // becomes "grab food".
        val normalizedDescription = description.lowercase().split("\\s+".toRegex()).filter { it.isNotEmpty() }.joinToString(" ").take(60)
        // The date goes in as yyyymmdd, zero-padded, and the cents keep their sign. For example,
        // -1250 and "grab food" end the key as "|-1250|grab food".
        return "%04d%02d%02d|%d|%s".format(date.year, date.monthValue, date.dayOfMonth, amountCents, normalizedDescription)
    }

    /** Whether a statement line only carries a balance (brought or carried forward, opening, closing). */
    fun isSystemLine(description: String): Boolean {
        // The description is lowercased and checked with contains, so a marker matches in any case
        // and anywhere in the text.
        val d = description.lowercase()
        return listOf("balance b/f", "balance c/f", "opening balance", "closing balance", "baki awal", "baki akhir", "brought forward", "carried forward")
            .any { d.contains(it) }
    }

    fun isCashback(description: String): Boolean {
        val d = description.lowercase()
        // This is a substring test on the lowercased text, so any description containing "rebate"
        // also matches "rebat".
        return listOf("cash rebate", "cashback", "cash back", "rebate", "rebat").any { d.contains(it) }
    }

    fun toDateMillis(fullYear: Int, month: Int, day: Int): Long? {
        // Two-digit years are read as 2000 plus the value, so 24 becomes 2024.
        val year = if (fullYear < 100) 2000 + fullYear else fullYear
        if (year !in 1970..2100 || month !in 1..12 || day !in 1..31) return null
        return try {
            val date = LocalDate.of(year, month, day)
            DateUtils.toEpochMillis(date)
        } catch (e: DateTimeException) {
            null
        }
    }

    /**
     * Returns the amount in cents, negated when isCredit ends true. It returns null for blank
     * text, text without digits, more than two decimal digits, or a whole part of 10 billion or
     * more.
     */
    fun parseAmount(value: String): Long? {
        var text = value.trim()
        if (text.isEmpty()) return null
        var isCredit = false

        // Handle trailing DR/CR
        val upper = text.uppercase()
        // The suffix is tested on the uppercased copy but dropped from text. Both suffixes are two
        // characters, so the lengths match.
        if (upper.endsWith("DR")) {
            text = text.dropLast(2)
            isCredit = true
        }
        else if (upper.endsWith("CR")) {
            text = text.dropLast(2)
            isCredit = false
        }

        text = text.trim()

        // Parentheses set the flag to true no matter what suffix came before.
        if (text.startsWith("(") && text.endsWith(")")) {
            text = text.substring(1, text.length - 1)
            isCredit = true
        }
        // Each minus sign toggles the flag, so a leading and a trailing minus cancel out.
        if (text.startsWith("-")) { text = text.removePrefix("-"); isCredit = !isCredit }
        if (text.endsWith("-")) { text = text.dropLast(1); isCredit = !isCredit }

        val allowed = "0123456789.,".toSet()
        // Strips currency symbols, spaces and letters. For example, "RM 1,234.50" becomes
        // "1,234.50".
        text = text.filter { allowed.contains(it) }
        if (text.isEmpty() || text.none { it.isDigit() }) return null

        val lastDot = text.lastIndexOf('.')
        val lastComma = text.lastIndexOf(',')
        val decimalSeparator = when {
            // When both separators appear, the later one is the decimal. So "1,234.50" splits at
            // '.', and "1.234,50" splits at ','.
            lastDot >= 0 && lastComma >= 0 -> if (lastDot > lastComma) '.' else ','
            lastDot >= 0 -> {
                // A single dot is decimal unless exactly three digits follow it; one or two
                // trailing digits always make it decimal (e.g. 60.00 or 420.7).
                // Several dots are thousands separators (1.234.567).
                val afterLastDot = text.length - lastDot - 1
                val dotCount = text.count { it == '.' }
                // For example, "1.234" has one dot with three digits after it, so there is no
                // decimal separator and the result is 123400 cents.
                val candidate = if ((dotCount == 1 && afterLastDot != 3) || afterLastDot <= 2) '.' else null
                if (dotCount > 1) null else candidate
            }
            lastComma >= 0 -> {
                val afterLastComma = text.length - lastComma - 1
                val commaCount = text.count { it == ',' }
                // A comma counts as decimal only when it is the only comma and at most two digits
                // follow it. So "12,5" gives 1250 cents, while "1,234" gives 123400.
                if (commaCount == 1 && afterLastComma <= 2) ',' else null
            }
            else -> null
        }

        val (wholePart, decimalPart) = if (decimalSeparator != null) {
            val index = text.lastIndexOf(decimalSeparator)
            text.substring(0, index) to text.substring(index + 1)
        } else {
            text to ""
        }
        val wholeDigits = wholePart.filter { it.isDigit() }
        // A decimal part longer than two digits rejects the amount. For example, "1.2,345" splits
        // at the comma, leaves "345", and returns null.
        if (decimalPart.length > 2) return null
        if (decimalPart.any { !it.isDigit() }) return null

        // An empty whole part counts as zero, so ".50" gives 50 cents. A digit run too long for a
        // Long makes toLongOrNull return null.
        val wholeValue = wholeDigits.ifEmpty { "0" }.toLongOrNull() ?: return null

        // The whole part must stay below 10 billion.
        if (wholeValue >= 10_000_000_000L) return null

        // Pads the decimal part to two digits. "5" becomes "50", giving 50 cents, and an empty
        // part gives 0.
        val fractionValue = (decimalPart + "00").take(2).toIntOrNull() ?: 0
        val result = wholeValue * 100 + fractionValue
        return if (isCredit) -result else result
    }

    fun matchGroups(input: String, regex: String): List<String>? {
        // The pattern is compiled on every call and ignores case. groupValues holds the whole
        // match at index 0 and "" for any group that did not take part, and the result is null
        // when nothing matches.
        val pattern = Regex(regex, RegexOption.IGNORE_CASE)
        return pattern.find(input)?.groupValues
    }
}
