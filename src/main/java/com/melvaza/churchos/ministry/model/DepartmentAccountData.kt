/*
 * Serializable account figures for one org unit, where only orgUnitId is required when decoding.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class DepartmentAccountData(
    val orgUnitId: String,
    val fundInHand: Int = 0,
    val fundInBank: Int = 0,
    val danaBaki: Int? = null,
    val totalFunds: Int? = null,
    val pettyCashAnnualBudget: Int? = null,
    val notes: String? = null,
    val updatedAt: String? = null,
    val updatedByName: String? = null,
)
