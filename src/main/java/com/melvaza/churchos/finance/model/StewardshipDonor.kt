package com.melvaza.churchos.finance.model

// ─────────────────────────────────────────────────────────────────────────────────
// DONOR-STATEMENT HELPERS
// ─────────────────────────────────────────────────────────────────────────────────

/** Display name for the donor statement.
 * Prefer the given name when it is not blank.
 * Anonymous → the ANONYMOUS sentinel string.
 * Otherwise fall back to the member name.
 */
object StewardshipDonor {
    const val ANONYMOUS = "\u0000anonymous"

    fun label(name: String?, donorType: String, memberName: String?): String? {
        // Checked first, so a non-blank given name wins even when donorType is "anonymous".
        if (name != null && !name.isBlank()) return name.trim()
        if (donorType == "anonymous") return ANONYMOUS
        // A null or blank member name gives null, never an empty label.
        if (memberName == null || memberName.isBlank()) return null
        return memberName.trim()
    }

    private val CODE = Regex("^PG([23456789ABCDEFGHJKMNPQRSTUVWXYZ]{4})$")
    private val UUID_RE = Regex("^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$")

    /** Builds a statement query: a PG register code becomes code=PG-XXXX
     * (case, spaces and dashes are ignored), a plain UUID becomes memberId=;
     * anything else yields null. */
    fun statementQuery(input: String): String? {
        val raw = input.trim()
        // Example: " pg-7k4m " becomes "PG7K4M", which gives "code=PG-7K4M".
        val c = raw.uppercase().replace(" ", "").replace("-", "")
        if (CODE.matches(c)) return "code=PG-${c.substring(2)}"
        // Tested on the trimmed input as typed, so a UUID needs its dashes but may be any case.
        if (UUID_RE.matches(raw)) return "memberId=$raw"
        return null
    }
}
