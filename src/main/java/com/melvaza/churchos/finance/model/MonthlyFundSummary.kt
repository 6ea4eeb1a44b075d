/*
 * Serializable monthly fund totals; body getters re-expose stored fields under other names, have
 * no backing fields and are not serialized.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class MonthlyFundSummary(
    val month: String = "",
    val bankBalance: Double? = null,
    val churchFunds: Double = 0.0,
    val departmentTotal: Double = 0.0,
    val emergencyBalance: Double = 0.0
) {
    val churchFund: Double get() = churchFunds
    val departmentFund: Double get() = departmentTotal
    /**
     * A null bankBalance reads here as 0.0.
     */
    val closingBank: Double get() = bankBalance ?: 0.0
}
