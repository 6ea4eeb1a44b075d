/*
 * Holds a read-only budget document model that kotlinx.serialization decodes: ApAbm is the root,
 * and its fields nest the plan, the programs, the sub-units, the page2 groups, the abm2 new-policy
 * and one-off blocks, and the missing-justification entries. Every property is a val, so a decoded
 * instance is never changed after decoding. kindLabels is the one method, and it picks a label set
 * by language.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * years, page2 and abm2 have no defaults, so decoding fails if any is absent; every other field
 * falls back to an empty, null or false value: missing text becomes empty and year becomes 0.
 */
@Serializable
data class ApAbm(
    val id: String = "",
    val appId: String = "",
    val kind: String = "",
    val mode: String = "",
    val entryWay: String = "",
    val year: Short = 0,
    val status: String = "",
    val departmentName: String = "",
    val budgetKind: String? = null,
    val labels: Labels? = null,
    val years: Years,
    val column4Note: Boolean = false,
    val editable: Boolean = false,
    val plan: Plan? = null,
    val programs: List<Program> = emptyList(),
    val hiddenPrograms: List<Program> = emptyList(),
    val subUnits: List<SubUnit> = emptyList(),
    val page2: Page2,
    val abm2: Abm2,
    val missingJustification: List<Missing> = emptyList(),
) {
    /**
     * Holds two optional label sets, one per language, and kindLabels chooses between them; either
     * may be null.
     */
    @Serializable
    data class Labels(
        val ms: KindLabels? = null,
        val en: KindLabels? = null
    )

    /**
     * Every text defaults to empty, but kindLabels treats a set whose unit is blank as absent, so
     * the other labels are never returned without a unit.
     */
    @Serializable
    data class KindLabels(
        val unit: String = "",
        val total: String = "",
        val strategy: String = "",
        val program: String = "",
        val unitPrefix: String = "",
        val signature: String = "",
        val titleSuffix: String = "",
        val problems: String = ""
    )

    /**
     * None of these ints has a default, so a missing n, n1 or n2 makes decoding of years fail, and
     * with it the whole ApAbm.
     */
    @Serializable
    data class Years(val n: Int, val n1: Int, val n2: Int)

    /**
     * Every field has a default, so absent keys still decode.
     */
    @Serializable
    data class Plan(
        val key: String = "",
        val plannedCost: Amounts = Amounts(),
        val detail: String? = null,
        val objective: String? = null,
        val strategyPrevious: String? = null,
        val strategyCurrent: String? = null,
        val strategyBudget: String? = null,
        val problems: String? = null,
        val solutions: String? = null,
        val objectiveChanges: String? = null,
        val financialImplication: String? = null,
        val signedAt: String? = null,
        val signedByName: String? = null,
        val signedPositionName: String? = null,
        val prefilledFromPlanId: String? = null,
    )

    /**
     * A program line of the budget (name, allocation and amounts), which is also the single
     * program entry for a given year, with its planned date, approval state
     * and an optional outcome and note.
     */
    @Serializable
    data class Program(
        val name: String = "",
        val allocationKey: String? = null,
        val amounts: Amounts = Amounts(),
        val id: String = "",
        val programYear: Int = 0,
        val sourceType: String = "",
        val title: String = "",
        val plannedDate: String? = null,
        val approved: Boolean = false,
        val outcome: String? = null,
        val note: String? = null,
    )

    /**
     * Only name is required; plannedCost is nullable here, whereas Plan defaults its plannedCost
     * to zero Amounts.
     */
    @Serializable
    data class SubUnit(
        val name: String,
        val planKey: String? = null,
        val plannedCost: Amounts? = null,
        val detail: String? = null,
        val programsKey: String? = null,
        val programs: List<Program> = emptyList(),
        val type: String? = null,
        val id: String = "",
    )

    /**
     * Every field has a default, so an empty object decodes, yet ApAbm still requires the page2
     * key itself.
     */
    @Serializable
    data class Page2(
        val editable: Boolean = false,
        val needColumn1: Boolean = false,
        val column1Note: String? = null,
        val groups: List<Group> = emptyList(),
    )

    /**
     * key is required; total is decoded as given and is not computed from items anywhere here.
     */
    @Serializable
    data class Group(
        val key: String,
        val header: GroupHeader? = null,
        val items: List<Item> = emptyList(),
        val total: Amounts? = null,
    )

    /**
     * Every field is nullable and defaults to null, so any header field may be absent.
     */
    @Serializable
    data class GroupHeader(
        val type: String? = null,
        val participant: String? = null,
        val staffKey: String? = null,
        val year: Int? = null,
    )

    /**
     * key is required, and absent amounts decode as all-zero Amounts.
     */
    @Serializable
    data class Item(
        val key: String,
        val name: String? = null,
        val amounts: Amounts = Amounts(),
    )

    /**
     * The field names match those of Years; each absent field reads as 0.0, so a missing value
     * looks the same as an explicit zero.
     */
    @Serializable
    data class Amounts(
        val n2: Double = 0.0,
        val n1: Double = 0.0,
        val n: Double = 0.0,
    )

    // ── ABM2 – New Policy / One-Off ────────────────────────────

    @Serializable
    data class Abm2(
        val candidates: CandidateKeys = CandidateKeys(),
        val newPolicy: Abm2Block,
        val oneOff: Abm2Block,
    )

    /**
     * Both key lists default to empty, so Abm2 can decode without a candidates object.
     */
    @Serializable
    data class CandidateKeys(
        val personalEmoluments: List<String> = emptyList(),
        val trainingDevelopment: List<String> = emptyList(),
    )

    /**
     * The four text fields have no defaults and must be present; amountN falls back to 0.0.
     */
    @Serializable
    data class Missing(
        val kind: String,
        val incompleteEntityType: String,
        val entityKey: String,
        val entityName: String,
        val amountN: Double = 0.0,
    )

    // Labels for the chosen language, or null when missing or when the unit label is blank.
    fun kindLabels(malay: Boolean): KindLabels? {
        // A true malay flag reads labels.ms, otherwise labels.en; null labels yield null.
        val l = if (malay) labels?.ms else labels?.en
        // A unit that is empty or only spaces, such as "  ", makes the result null even when the
        // other labels are filled.
        return l?.takeIf { !it.unit.isBlank() }
    }

    /**
     * The block totals are stored apart from rows, and nothing here sums the rows; Abm2 has no
     * default for newPolicy or oneOff, so both must be present.
     */
    @Serializable
    data class Abm2Block(
        val rows: List<Abm2Row> = emptyList(),
        val currentCents: Long = 0L,
        val proposedCents: Long = 0L
    )

    /**
     * lineId and title are required; absent cent amounts become 0.
     */
    @Serializable
    data class Abm2Row(
        val lineId: String,
        val title: String,
        val justification: String? = null,
        val code: String? = null,
        val currentCents: Long = 0L,
        val proposedCents: Long = 0L
    )

    // All monetary amounts are integer CENTS.

    // One budget line.
    @Serializable
    data class Figures(
        val key: String = "",
        val code: String? = null,
        val name: String = "",
        val expenseType: String = "",
        val originalPreviousCents: Long = 0L,
        val adjustedPreviousCents: Long = 0L,
        val actualPreviousCents: Long = 0L,
        val originalCurrentCents: Long = 0L,
        val proposedCents: Long = 0L,
        val differenceCents: Long = 0L,
        val differencePercent: Double? = null
    )

    /**
     * expenseType and total are required, while rows default to an empty list, so a section can
     * carry a total with no rows.
     */
    @Serializable
    data class Section(
        val expenseType: String,
        val rows: List<Figures> = listOf(),
        val total: Figures,
    )
}
