package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * AP Budget tab payload: the current cycle, the AP bucket row, edit/submit
 * flags, the optional sub-unit builder and the optional [surat].
 */
@Serializable
data class ApBudgetTab(
    val show: Boolean = false,
    val cycle: Cycle? = null,
    val row: Row? = null,
    val canEdit: Boolean = false,
    val canSubmit: Boolean = false,
    val readOnly: Boolean = true,
    /** Name of the parent unit this sub-unit is nested under, if any. */
    val subUnitOf: String? = null,
    /** The sub-unit for the budget builder; null otherwise. */
    val subUnitEdit: SubUnit? = null,
    /** The surat canvas; null if none. */
    val surat: Surat? = null,
    val agmReadOnly: Boolean = false
) {
    /**
     * id, planningYear and status have no defaults, so decoding a cycle object without any of them
     * fails.
     */
    @Serializable
    data class Cycle(
        val id: String,
        val planningYear: Int,
        val status: String,
        val budgetSubmissionDeadline: String? = null
    )

    /**
     * Only organizationUnitId and departmentName must be present when decoding. A missing bucket
     * decodes as empty, submissionCount as 0, and the other fields as null.
     */
    @Serializable
    data class Row(
        val organizationUnitId: String,
        val departmentName: String,
        val bucket: String = "",
        val budgetId: String? = null,
        val status: String? = null,
        val submissionCount: Int = 0,
        val kind: String? = null
    )

    /** A sub-unit (id + name) for the budget builder. */
    @Serializable
    data class SubUnit(
        val id: String,
        val name: String
    )

    /**
     * cycleId and title are required when decoding. A surat without them fails to decode.
     */
    @Serializable
    data class Surat(
        val cycleId: String,
        val title: String,
        val subject: String? = null,
        val deadline: String? = null
    )
}
