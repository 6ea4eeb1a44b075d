package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * 간단 텍스트 도메인.
 */
@Serializable
data class ApPlanText(
    val objective: String,
    val strategyPrevious: String,
    val strategyCurrent: String,
    val strategyBudget: String,
    val problems: String,
    val solutions: String,
    val objectiveChanges: String,
    val financialImplication: String,
)
