package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * plan has no default, so input without it fails to decode.
 */
@Serializable
data class ApAbm(val plan: Plan) {
    /**
     * Needs its own annotation for ApAbm to serialize; every field defaults to null, so absent
     * keys still decode.
     */
    @Serializable
    data class Plan(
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
}
