package com.melvaza.churchos.management.model

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Pure view-logic for Bajet 2027. No Compose / platform imports. */
object Bajet2027Rules {
    /**
     * This order sets the order of visibleSteps.
     */
    val STEPS = listOf(1, 2, 3, 4, 5)
    const val STEP_STATUS = 1
    const val STEP_REVIEW = 2
    const val STEP_CHURCH = 3
    const val STEP_MASTER = 4
    const val STEP_LETTER = 5

    private val CYCLE_MOVES = setOf("BUDGET_CLOSED", "BUDGET_MEETING")

    /** Review-queue status buckets. */
    val BUCKETS = listOf("NOT_STARTED", "DRAFT", "SUBMITTED", "RETURNED", "ACCEPTED", "NO_SUBMISSION")

    /** Statuses for which a cycle is surfaced on the board. */
    private val RELEVANT =
        setOf("BUDGET_OPEN", "BUDGET_CLOSED", "BUDGET_MEETING", "FINALIZED")

    private val REVIEW_WINDOW = setOf("BUDGET_OPEN", "BUDGET_CLOSED")

    val MASTER_STEPS =
        listOf("compile", "revision", "majlis", "ready", "treasurer", "chairman", "finalise", "activate")

    fun compileOpen(cycleStatus: String): Boolean =
        cycleStatus == "BUDGET_CLOSED" || cycleStatus == "BUDGET_MEETING"

    /** Reviewers may accept a submitted package. */
    fun canAccept(status: String?, can: BjCan): Boolean =
        can.review && status == "SUBMITTED"

    /** Status-gated Accept, excluding pengerusi. */
    fun canAccept(status: String?, can: BjCan, role: String?): Boolean =
        canAccept(status, can) && role != "pengerusi"

    /** Pengerusi may accept only a submitted package while the cycle is reviewable. */
    fun canAcceptAsPengerusi(status: String?, allowed: Boolean, cycleStatus: String?): Boolean =
        allowed && status == "SUBMITTED" && cycleStatus in REVIEW_WINDOW

    /** "Ready to move to the next status" panel on a cycle. */
    fun cycleMoveShown(readiness: BjReadiness?): Boolean =
        readiness != null && readiness.canAdvance && readiness.next in CYCLE_MOVES

    /** Activation is allowed when requested and not yet activated. */
    fun activationAllowed(activate: Boolean, activated: Boolean): Boolean = activate && !activated

    /** Rows can be coded once submitted or accepted, while the cycle is reviewable. */
    fun canCode(status: String?, can: BjCan, cycleStatus: String): Boolean =
        can.review && cycleStatus in REVIEW_WINDOW &&
            status in setOf("SUBMITTED", "ACCEPTED")

    /**
     * RETURNED_FOR_REVISION and ACCEPTED packages cannot be returned.
     */
    fun canReturn(status: String?, can: BjCan): Boolean =
        can.review && status in setOf("DRAFT", "DEPARTMENT_REVIEW", "SUBMITTED")

    /**
     * True for every status except SUBMITTED, null included, so only a submitted package goes back
     * as something other than a draft.
     */
    fun returnIsDraft(status: String?): Boolean = status != "SUBMITTED"

    /** Only while the cycle is reviewable, and only for packages with no status or still being drafted. */
    fun canMarkNoSubmission(status: String?, can: BjCan, cycleStatus: String): Boolean =
        can.review && cycleStatus in REVIEW_WINDOW &&
            (status == null || status in setOf("DRAFT", "DEPARTMENT_REVIEW", "RETURNED_FOR_REVISION"))

    fun canClearNoSubmission(status: String?, can: BjCan, cycleStatus: String): Boolean =
        can.review && cycleStatus in REVIEW_WINDOW && status == "NO_SUBMISSION"

    fun canRemindAll(can: BjCan, cycleStatus: String): Boolean =
        can.review && cycleStatus == "BUDGET_OPEN"

    /**
     * Reminders need BUDGET_OPEN, while coding and no-submission marking also allow BUDGET_CLOSED.
     */
    fun canRemindRow(row: BjRow, can: BjCan, cycleStatus: String): Boolean =
        can.review && cycleStatus == "BUDGET_OPEN" && row.kind == "department" &&
            row.bucket in setOf("NOT_STARTED", "DRAFT", "RETURNED")

    fun canSeeBoard(can: BjCan): Boolean = can.review || can.seeAllDepartments || can.createCycle

    /**
     * Falls back to the newest relevant cycle when selectedId is null or names a cycle outside
     * RELEVANT. Returns null only when no cycle is relevant.
     */
    fun pickCycle(cycles: List<BjCycle>, selectedId: String?): BjCycle? =
        relevantCycles(cycles).find { it.id == selectedId }
            ?: relevantCycles(cycles).firstOrNull()

    /**
     * The sort is stable, so cycles sharing a planningYear keep their input order.
     */
    fun relevantCycles(cycles: List<BjCycle>): List<BjCycle> =
        cycles.filter { it.status in RELEVANT }.sortedByDescending { it.planningYear }

    /** Only church packages can be marked complete. */
    fun completeKind(kind: String): Boolean = kind == "church"

    fun canMarkComplete(kind: String, canCode: Boolean, cycleStatus: String?, status: String?): Boolean =
        completeKind(kind) && canCode && cycleStatus in REVIEW_WINDOW &&
            status in setOf("DRAFT", "DEPARTMENT_REVIEW", "RETURNED_FOR_REVISION")

    /**
     * Reopening is the inverse of marking complete: it applies only to church packages already
     * SUBMITTED or ACCEPTED.
     */
    fun canReopenComplete(kind: String, canCode: Boolean, cycleStatus: String?, status: String?): Boolean =
        completeKind(kind) && canCode && cycleStatus in REVIEW_WINDOW &&
            status in setOf("ACCEPTED", "SUBMITTED")


    /**
     * Ordered review queue, church row excluded. Submitted packages come first,
     * all others after. Stable within each group.
     */
    fun reviewQueue(rows: List<BjRow>): List<BjRow> {
        val work = rows.filter { it.kind != "church" }
        val pending = work.filter { it.bucket == "SUBMITTED" }
        val rest = work.filter { it.bucket != "SUBMITTED" }
        return pending + rest
    }


    fun stepVisible(step: Int, can: BjCan, masterStatus: String?): Boolean = when (step) {
        STEP_STATUS, STEP_REVIEW -> canSeeBoard(can)
        // Hidden until a master budget status exists, even for reviewers.
        STEP_CHURCH -> masterStatus != null && (can.review || can.manageMasterBudget)
        STEP_MASTER -> can.viewMasterBudget
        STEP_LETTER -> true
        else -> false
    }

    fun visibleSteps(can: BjCan, masterStatus: String?): List<Int> =
        STEPS.filter { stepVisible(it, can, masterStatus) }

    /**
     * STEP_LETTER is always visible, so a forced start always lands on a real step. Without
     * forcing, a step that isn't visible gives 0.
     */
    fun startStep(initialStep: Int, can: BjCan, masterStatus: String?, forced: Boolean): Int {
        val vis = visibleSteps(can, masterStatus)
        return when {
            initialStep in vis -> initialStep
            forced -> vis.firstOrNull() ?: 0
            else -> 0
        }
    }

    /** Church row owns the editable Master Budget package. */
    fun churchUnitId(rows: List<BjRow>): String? = rows.find { it.kind == "church" }?.organizationUnitId

    fun mpgUnitId(rows: List<BjRow>): String? = rows.find { it.kind == "mpg" }?.organizationUnitId

    /** Formats an ISO timestamp in Malaysian time; returns the input unchanged if it can't be parsed. */
    fun malaysiaTime(iso: String?, locale: Locale): String {
        // Null or blank input shows an em dash, not an empty string.
        if (iso == null || iso.isBlank()) return "\u2014"
        // A value without 'T', such as "2027-01-05 08:30:00", becomes "2027-01-05T08:30:00Z" and
        // is read as UTC. A value with 'T' must carry its own offset, or parsing fails and the raw
        // input is returned.
        val normalized = if (iso.contains('T')) iso else iso.replace(' ', 'T') + "Z"
        return runCatching {
            DateTimeFormatter.ofPattern("d MMM yyyy, h:mm a", locale)
                .format(Instant.parse(normalized).atZone(ZoneId.of("Asia/Kuala_Lumpur")))
        }.getOrElse { iso }
    }

    /** Whether a master-budget step's step-icon should render as done. */
    fun masterStepDone(step: String, flow: BjWorkflow, revisions: Int): Boolean {
        // Later statuses count as accepted too, so "ready" stays done once signing or activation
        // has happened.
        val accepted = flow.budget.status == "READY_FOR_SIGNATURE" || flow.budget.status == "APPROVED" || flow.budget.status == "ACTIVATED"
        return when (step) {
            "compile" -> revisions > 0
            "revision" -> flow.budget.currentRevisionNumber >= 1
            "majlis" -> flow.majlis.open
            "ready" -> accepted
            "treasurer" -> flow.signatures.treasurer != null
            "chairman" -> flow.signatures.chairman != null
            "finalise" -> flow.cycleStatus == "FINALIZED" || flow.cycleStatus == "ACTIVATED"
            "activate" -> flow.activation.activated
            else -> false
        }
    }

    /** Rows in the given bucket, or all rows when no bucket is given. */
    fun filterRows(rows: List<BjRow>, bucket: String?): List<BjRow> =
        if (bucket == null) rows else rows.filter { it.bucket == bucket }

    /**
     * Order matters: an empty item list enables the move outright, and any blocking item disables
     * it even for a user who can override. When items is null, nothing blocks and no reason is
     * needed, so the move is enabled.
     */
    fun cycleMoveEnabled(readiness: BjReadiness): Boolean {
        val items = readiness.items
        if (items != null && items.isEmpty()) return true
        if (items?.any { it.severity == "blocking" } == true) return false
        return !cycleMoveNeedsReason(readiness) || readiness.canOverrideCoreBudgets
    }

    /**
     * Null or empty items never need a reason. Otherwise a reason is needed if any item has
     * "override" severity.
     */
    fun cycleMoveNeedsReason(readiness: BjReadiness): Boolean {
        val items = readiness.items
        if (items != null && items.isEmpty()) return false
        return items?.any { it.severity == "override" } == true
    }
}
