package app.finance.model

import java.util.regex.Pattern

/** Rules for detecting interest/fee rows and parsing instalment plans. */
object InterestRules {

    private val interestKeywords =
            listOf(
                "profit charge",
                "mgmt charge",
                "management charge",
                "interest",
                "faedah",
                "-int",
                "service tax",
                "annual fee",
                "late payment"
            )

    fun isInterestCharge(v: PFEntry): Boolean {
        val desc = v.note.lowercase()
        // Entries already categorised as fees count regardless of their note text.
        if (v.category == "Fees & interest") return true
        // Plain substring match on the lowercased note, so a keyword also hits inside longer
        // words.
        return interestKeywords.any { desc.contains(it) }
    }

    private val instalmentPattern =
            Pattern.compile(
                    """\b(\d{1,3})(?:st|nd|rd|th)?\s*/\s*(\d{1,3})\b""",
                    Pattern.CASE_INSENSITIVE
            )
    private val rmAmountCapturePattern =
            Pattern.compile("""\(\s*RM\s*([\d,]+(?:\.\d{2})?)\s*\)""", Pattern.CASE_INSENSITIVE)
    private val rmAmountPattern =
            Pattern.compile("""\(\s*RM\s*[\d,]+(?:\.\d{2})?\s*\)""", Pattern.CASE_INSENSITIVE)
    private val idrPattern = Pattern.compile("""\(IDR[^)]*\)""")

    /** "(RM 1,234.00)": the purchase's original amount in an instalment line, its digits captured. */
    val originalAmountPattern: Pattern get() = rmAmountCapturePattern
    /** Amounts in brackets that are no part of an instalment item's name. */
    val noisePattern: Pattern = Pattern.compile("(?i:" + rmAmountPattern.pattern() + ")|" + idrPattern.pattern())
    /** Separators left at the end of an item's name once the marker and amounts are cut out. */
    val trailingPattern: Pattern = Pattern.compile("""[\s:,\-\u2013]+$""")

    fun parseInstalment(s: String): InstalmentMatch? {
        val m = instalmentPattern.matcher(s)
        // Only the first match is checked; a later valid fraction in the same text is not tried.
        if (m.find()) {
            val num = m.group(1)?.toIntOrNull() ?: return null
            val tot = m.group(2)?.toIntOrNull() ?: return null
            // Total must be 2..120 and the number within it, so "3/12" gives 3 of 12 and "13/12"
            // gives null.
            if (tot in 2..120 && num in 1..tot) return InstalmentMatch(num, tot, m.start(), m.end())
        }
        return null
    }
}
