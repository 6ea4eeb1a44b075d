/*
 * Reduces a statement description to a short lowercase merchant key. It drops bracketed RM and IDR
 * amounts and punctuation, then keeps at most three leading tokens, stopping at the first numeric
 * token or location word. For example, "SHOPEE* MY KUALA LUMPUR" becomes "shopee". formatKey
 * capitalizes each word of a key for display.
 */
package app.finance.model

/** Normalize a bank-statement description into a merchant key. */
object DescriptionNormalizer {

    /**
     * A location word ends the key only after a token has been kept, so a leading "Kuala" survives
     * as the first word.
     */
    private val locationWords =
            setOf(
                "my",
                "id",
                "sg",
                "th",
                "kuala",
                "lumpur",
                "kualalumpur",
                "petaling",
                "jaya",
                "petalingjaya",
                "johor",
                "bahru",
                "johorbahru",
                "skudai",
                "kulai",
                "senai",
                "batam",
                "shah",
                "alam",
                "puchong",
                "subang",
                "cheras",
                "ampang",
                "klang",
                "seremban",
                "melaka",
                "penang",
                "george",
                "town",
                "ipoh",
                "kuching",
                "miri",
                "sibu",
                "bintulu",
                "kota",
                "kinabalu",
                "putrajaya",
                "cyberjaya",
                "selangor",
                "sarawak",
                "sabah",
                "malaysia",
                "labuan",
                "chemor",
                "ap"
            )

    /**
     * Matches bracketed ringgit amounts such as "( RM 1,250.00 )", with spaces optional.
     */
    private val rmAmountPattern = Regex("""\(\s*rm\s*[\d,.]+\s*\)""")
    private val idrAmountPattern = Regex("""\(idr[^)]*\)""")
    private val punctuationPattern = Regex("""[:;,*@#]""")
    private val longDigitsPattern = Regex("""\d{3,}""")

    fun normalize(description: String): String {
        var s = description.lowercase()
        s = s.replace(rmAmountPattern, " ")
        s = s.replace(idrAmountPattern, " ")
        s = s.replace(punctuationPattern, " ")
        val tokens = s.split("\\s+".toRegex()).filter { it.isNotEmpty() }
        val kept = mutableListOf<String>()
        for (token in tokens) {
            // A token of digits without letters, such as "12.50", ends the key.
            if (token.any { it.isDigit() } && token.none { it.isLetter() }) break
            // Tokens with three or more consecutive digits, such as "ref12345", also end the key,
            // while "7eleven" is kept.
            if (longDigitsPattern.containsMatchIn(token)) break
            if (token in locationWords && kept.isNotEmpty()) break
            kept.add(token)
            if (kept.size == 3) break
        }
        // If the first token was rejected, the key falls back to that token. If there are no
        // tokens at all (blank input), it falls back to the whole lowercased description.
        return if (kept.isEmpty()) (tokens.firstOrNull() ?: description.lowercase())
               else kept.joinToString(" ")
    }

    /**
     * Splits on single spaces, so "grab food" becomes "Grab Food".
     */
    fun formatKey(key: String) =
            key.split(" ").joinToString(" ") {
                it.replaceFirstChar { c -> c.uppercase() }
            }
}
