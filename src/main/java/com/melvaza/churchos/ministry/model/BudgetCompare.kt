package com.melvaza.churchos.ministry.model

import java.time.Instant
import java.time.ZoneId
import java.util.Locale

/**
 * Pure decisions behind annual-budget amendments and the year-on-year
 * comparison of budget codes.
 */
object BudgetCompare {

    const val REASON_MAX = 500

    data class Amendment(val year: Int, val carriedCents: Long, val reason: String?)

    data class Split(val quantity: Int, val unitCostCents: Long)

    /**
     * Cross-year amendment detection: a carried amount that differs from the
     * current one yields an amendment; a blank reason is kept as null.
     */
    fun amendment(
        carriedText: String?,
        currentCents: Long,
        reason: String?,
    ): Amendment? {
        val carried = AnnualBudgetRules.parseCarried(carriedText) ?: return null
        /**
         * An unchanged carried amount needs no amendment.
         */
        if (carried.amountCents == currentCents) return null
        return Amendment(
            year = carried.year,
            carriedCents = carried.amountCents,
            reason = reason?.trim()?.ifEmpty { null },
        )
    }

    /**
     * Codes group case-insensitively; a line without a code is keyed by its
     * own line id.
     */
    fun keyOf(code: String?, lineId: String): String {
        val trimmed = code?.trim()
        return if (!trimmed.isNullOrEmpty()) trimmed.lowercase() else "line:$lineId"
    }

    /**
     * Sums across all rows, carried-only rows included; the difference only
     * counts rows that have a proposal.
     */
    fun totals(rows: List<CodeRow>): Totals {
        val budget = rows.sumOf { it.previous?.budgetCents ?: 0L }
        val used = rows.sumOf { it.previous?.usedCents ?: 0L }
        val proposed = rows.sumOf { it.proposedCents }
        // Carried-only rows would each count as minus their whole budget. A 1000-cent account with
        // no lines would add -1000 here, so only rows with a proposal count.
        val changed = rows.filter { it.hasProposal }.sumOf { it.differenceCents }
        return Totals(budget, used, proposed, changed)
    }

    /**
     * Splits a total into equal whole-cent parts. A part count of 1 or less
     * keeps the total as one part; an uneven split or a negative total is null.
     */
    fun splitTotal(totalCents: Long, parts: Int): Split? {
        if (totalCents < 0) return null
        // This also covers zero or negative part counts, which keeps the modulo below from
        // dividing by zero.
        if (parts <= 1) return Split(1, totalCents)
        // 900 cents in 3 parts gives Split(3, 300); 1000 cents in 3 gives null.
        if (totalCents % parts.toLong() != 0L) return null
        return Split(parts, totalCents / parts.toLong())
    }

    fun typedCents(text: String): Long? = AnnualBudgetRules.cents(text)

    fun inlineValid(budgetCents: Long, proposedCents: Long?, reason: String): Boolean =
        proposedCents != null && (!reasonNeeded(budgetCents, proposedCents) || reason.isNotBlank())

    /** A reason is required only when the figure actually left the carried rate. */
    fun reasonNeeded(budgetCents: Long, proposedCents: Long?): Boolean =
        proposedCents != null && proposedCents != budgetCents

    /**
     * Reads a plain day or a timestamp as a Malaysia calendar day
     * (yyyy-MM-dd); null when it cannot be read.
     */
    fun malaysiaDay(text: String?): String? {
        val trimmed = text?.trim().orEmpty()
        if (trimmed.isEmpty()) return null
        // Ten characters are taken as a plain day. The pattern checks only the shape, not whether
        // the month or day exists.
        if (trimmed.length == 10) return if (DAY.matches(trimmed)) trimmed else null
        // A space-separated time without 'T' is read as UTC. A UTC time of 20:00 falls on the next
        // day in Kuala Lumpur, which is UTC+8. A 'T' form without an offset fails to parse and
        // gives null.
        val normalised = if (trimmed.contains('T')) trimmed else trimmed.replace(' ', 'T') + "Z"
        return runCatching {
            Instant.parse(normalised)
                .atZone(ZoneId.of("Asia/Kuala_Lumpur"))
                .toLocalDate()
                .toString()
        }.getOrNull()
    }

    /**
     * Formats the leading yyyy-MM-dd of a date as "day Mon", read literally
     * without any time-zone conversion.
     */
    fun shortDate(date: String?, useMalay: Boolean): String? {
        val trimmed = date?.trim() ?: return null
        // `DAY` is anchored only at the start, so any trailing time is ignored.
        val match = DAY.find(trimmed) ?: return null
        val month = match.groupValues[2].toInt()
        val day = match.groupValues[3].toInt()
        // Day 31 passes for every month.
        if (month !in 1..12 || day !in 1..31) return null
        val months = if (useMalay) MONTHS_MS else MONTHS_EN
        return "$day ${months[month - 1]}"
    }

    /**
     * Groups proposed lines by code next to the previous-year accounts, then
     * appends the fixed rows. Previous accounts matching a fixed code are left
     * out of the grouped rows and only attached to the fixed row.
     */
    fun codeRows(
        lines: List<Proposed>,
        previous: List<Previous>,
        fixed: List<Fixed> = emptyList(),
    ): List<CodeRow> {
        val fixedCodes = fixed.map { it.code.lowercase() }.toSet()
        // Previous codes match case-insensitively.
        val previousByCode = previous
            .filter { it.code.isNotBlank() }
            .associateBy { it.code.lowercase() }
        // `associate` keeps insertion order, so previous-year rows come first in their given
        // order, then new codes in order of first appearance. With duplicate codes the last
        // account wins.
        val rows = previous
            .filter { it.code.isNotBlank() && it.code.lowercase() !in fixedCodes }
            .associate { p ->
                val key = p.code.lowercase()
                key to CodeRow(key, p.code, p.name, p, listOf(), 0, false)
            }
            .toMutableMap()
        for (line in lines) {
            // A line whose code matches a fixed code starts its own grouped row with no previous
            // account, because those accounts were left out of `rows` above. A line without a code
            // gets a "line:" key and always stands alone.
            val key = keyOf(line.code, line.id)
            // A new code takes its display code and name from the first line that carries it.
            val row = rows[key] ?: CodeRow(
                key = key,
                code = line.code?.trim()?.ifEmpty { null },
                name = line.title,
                previous = null,
                lineIds = listOf(),
                proposedCents = 0,
                fixed = false,
            )
            rows[key] = row.copy(
                lineIds = row.lineIds + line.id,
                proposedCents = row.proposedCents + line.amountCents,
            )
        }
        val fixedRows = fixed.map { f ->
            CodeRow(
                key = "fixed:${f.code}",
                code = f.code,
                name = f.name,
                previous = previousByCode[f.code.lowercase()],
                lineIds = listOf(),
                proposedCents = f.amountCents,
                fixed = true,
            )
        }
        return rows.values + fixedRows
    }

    /** Whether text is a (partial) amount: up to 12 digits and at most 2 decimals. */
    fun acceptsAmountInput(text: String): Boolean = AMOUNT_INPUT.matches(text)

    fun formTotal(quantity: String, unitCost: String): Long? =
        AnnualBudgetRules.amendTotal(quantity, unitCost)

    fun differenceText(difference: Long, base: Long, money: (Long) -> String): String =
        "${signedMoney(difference, money)} (${percentText(difference, base)})"

    /**
     * Zero gets no sign. A negative amount relies on `money` to print its minus.
     */
    fun signedMoney(cents: Long, money: (Long) -> String): String =
        (if (cents > 0) "+" else "") + money(cents)

    /** Percentage change against base; a zero base shows "—". */
    fun percentText(change: Long, base: Long): String {
        if (base == 0L) return "—"
        // A change of 50 on a base of 200 gives "+25.0%".
        val pct = change * 100.0 / base
        val sign = if (change > 0) "+" else ""
        return sign + "%.1f%%".format(java.util.Locale.US, pct)
    }

    fun amountText(cents: Long): String = "%.2f".format(java.util.Locale.US, cents / 100.0)

    /** Counter for the reason field. */
    fun counter(count: Int): String = "$count/$REASON_MAX"

    fun clampReason(text: String): String =
        if (text.length <= REASON_MAX) text else text.take(REASON_MAX)

    private val DAY = Regex("""^(\d{4})-(\d{2})-(\d{2})""")

    /**
     * The empty string, "12." and "." also match, so partly typed amounts are accepted.
     */
    private val AMOUNT_INPUT = Regex("""^\d{0,12}(\.\d{0,2})?$""")

    private val MONTHS_MS = listOf("Jan", "Feb", "Mac", "Apr", "Mei", "Jun", "Jul", "Ogo", "Sep", "Okt", "Nov", "Dis")

    private val MONTHS_EN = listOf("Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec")

    /** A previous-year account a form can amend. */
    data class Previous(
        val code: String,
        val name: String,
        val budgetCents: Long,
        val usedCents: Long,
    )

    /** A template line a form can propose an amount for. */
    data class Proposed(
        val id: String,
        val code: String?,
        val title: String,
        val amountCents: Long,
    )

    /** One code as a compare table shows it. */
    data class CodeRow(
        val key: String,
        val code: String?,
        val name: String,
        val previous: Previous?,
        val lineIds: List<String>,
        val proposedCents: Long,
        val fixed: Boolean,
    ) {
        // For a row with no previous account, the difference is the whole proposed amount.
        val differenceCents: Long get() = proposedCents - (previous?.budgetCents ?: 0L)
        val hasProposal: Boolean get() = fixed || lineIds.isNotEmpty()
    }

    /** The compare table's totals. */
    data class Totals(
        val budgetCents: Long,
        val usedCents: Long,
        val proposedCents: Long,
        val differenceCents: Long,
    )

    /** A fixed-amount row shown after the grouped rows. */
    data class Fixed(val code: String, val name: String, val amountCents: Long)
}
