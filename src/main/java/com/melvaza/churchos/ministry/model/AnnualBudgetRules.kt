/*
 * Pure rules behind the annual budget screen: how permission and status flags decide editing,
 * submitting, locking and the reviewer view, how a sub-unit gate narrows line edits, and how typed
 * amounts become cents. viewMode and subUnitGate fold caller-supplied flags into immutable results
 * that the screen reads. isAmended and amendValid rely on parseCarried to read the carried amount
 * back from a line's notes.
 */
package com.melvaza.churchos.ministry.model

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

object AnnualBudgetRules {

    data class ViewMode(
        val editRight: Boolean,
        val submitRight: Boolean,
        val locked: Boolean,
        val reviewerView: Boolean,
        val showPreviewButton: Boolean,
        val showOnBehalfButton: Boolean,
        val abmEditable: Boolean,
    )

    /**
     * write needs an existing submission and start needs none, so the two are never true together.
     */
    data class SubUnitGate(
        val unit: ApBudgetTab.SubUnit?,
        val write: Boolean,
        val start: Boolean,
    ) {
        val active: Boolean get() = unit != null
        /**
         * The generic or tab right wins outright; otherwise write reaches only lines whose
         * department id equals the unit's id, and never a line with a null department id.
         */
        fun canEditLine(lineDepartmentId: String?, canEditGenericOrTab: Boolean): Boolean =
            canEditGenericOrTab || (write && lineDepartmentId != null && lineDepartmentId == unit?.id)
    }

    /** An amount carried over from a previous year (parsed from "sedia-ada:{year}:{cents}"). */
    data class Carried(val year: Int, val amountCents: Long)

    /**
     * Anchored at both ends, so any other text in the notes means there is no carried amount.
     */
    private val carriedPattern = Regex("""^sedia-ada:(\d{4}):(-?\d+)$""")

    val classifications: List<String> = listOf("EXISTING_POLICY", "NEW_POLICY", "ONE_OFF")
    /**
     * The same pair for which needsJustification returns true; EXISTING_POLICY is left out.
     */
    val departmentClassifications: List<String> = listOf("NEW_POLICY", "ONE_OFF")
    val outcomes: List<String> = listOf("DONE", "NOT_DONE", "POSTPONED")

    fun needsJustification(classification: String): Boolean =
        classification == "NEW_POLICY" || classification == "ONE_OFF"

    /**
     * A null row or any unrecognised kind falls back to department.
     */
    fun kindOf(row: ApBudgetTab.Row?): String = when (row?.kind) {
        "church" -> "church"
        "mpg" -> "mpg"
        else -> "department"
    }

    fun parseCarried(notes: String?): Carried? {
        val m = carriedPattern.matchEntire((notes ?: "").trim()) ?: return null
        // A cents value too large for a Long makes toLongOrNull fail, so the whole parse returns
        // null.
        return Carried(m.groupValues[1].toInt(), m.groupValues[2].toLongOrNull() ?: return null)
    }

    /** No status yet, or DRAFT / DEPARTMENT_REVIEW / RETURNED_FOR_REVISION → editable. */
    fun editableStatus(status: String?): Boolean =
        status == null || status in setOf("DRAFT", "DEPARTMENT_REVIEW", "RETURNED_FOR_REVISION")

    /** True when the line's amount differs from the carried amount recorded in its notes — the "Amended" badge. */
    fun isAmended(line: ApBudgetLine): Boolean =
        parseCarried(line.notes)?.let { it.amountCents != line.amountCents } ?: false

    fun viewMode(
        kind: String,
        canEdit: Boolean,
        canSubmit: Boolean,
        canPreview: Boolean,
        canReview: Boolean,
        canActOnBehalf: Boolean,
        onBehalfOpen: Boolean,
        previewing: Boolean,
        isOwner: Boolean,
        screenReadOnly: Boolean,
        abmOpen: Boolean,
    ): ViewMode {
        // Reviewers of a department source who hold no edit right of their own.
        val reviewerView = !canEdit && !isOwner && !previewing && kind == "department" && (canPreview || canReview)
        // Previewing grants edit and submit rights but also locks the screen; a department
        // reviewer holding only canPreview gets the preview button and no edit right.
        return ViewMode(
            editRight = canEdit || isOwner || previewing,
            submitRight = canSubmit || isOwner || previewing,
            locked = screenReadOnly || previewing,
            reviewerView = reviewerView,
            showPreviewButton = reviewerView && canPreview,
            showOnBehalfButton = reviewerView && canActOnBehalf && onBehalfOpen,
            abmEditable = abmOpen && (canEdit || isOwner),
        )
    }

    fun subUnitGate(
        subUnit: ApBudgetTab.SubUnit?,
        viewingSelf: Boolean,
        screenReadOnly: Boolean,
        canEdit: Boolean,
        isOfficer: Boolean,
        submissionStatus: String?,
    ): SubUnitGate {
        // Viewing one's own unit clears the sub-unit, so the gate is inactive and grants nothing.
        val unit = if (viewingSelf) null else subUnit
        val write = unit != null && !screenReadOnly && canEdit && submissionStatus != null && editableStatus(submissionStatus)
        val start = unit != null && !screenReadOnly && canEdit && isOfficer && submissionStatus == null
        return SubUnitGate(unit = unit, write = write, start = start)
    }

    fun cents(text: String): Long? {
        // "RM 1,234.565" becomes "1234.565".
        val clean = text.replace(",", "").replace("RM", "").trim()
        if (clean.isEmpty()) return null
        val bd = clean.toBigDecimalOrNull() ?: return null
        if (bd.signum() < 0) return null
        // 1234.565 shifts to 123456.5 and rounds half up to 123457 cents.
        return bd.movePointRight(2).setScale(0, RoundingMode.HALF_UP).toLong()
    }

    /** Quantity × unit cost in cents, or null when the input isn't valid (qty ≥ 1). */
    fun amendTotal(quantity: String, cost: String): Long? {
        val qty = quantity.trim().toIntOrNull() ?: return null
        val unit = cents(cost) ?: return null
        // Quantity 3 at "12.50" gives 3 × 1250 = 3750 cents; a zero or negative quantity yields
        // null.
        return if (qty >= 1) qty * unit else null
    }

    /** Save gate for an edit/amend: total must compute, and a carried line needs a reason only when its amount changed. */
    fun amendValid(carried: Carried?, totalCents: Long?, reason: String): Boolean =
        totalCents != null &&
            (carried == null || totalCents == carried.amountCents || reason.isNotBlank())

    /**
     * Locale.US keeps a dot as the decimal separator, so 12.34 shows "12.3%", while null shows a
     * dash.
     */
    fun percent(value: Double?): String = value?.let { "%.1f%%".format(Locale.US, it) } ?: "—"
}
