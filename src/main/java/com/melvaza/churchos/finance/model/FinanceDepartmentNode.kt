package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable
import kotlin.math.abs

/**
 * One node of the department tree, nested through children. When fields are missing from
 * serialized input, they decode to their defaults: zero totals, empty lists, or null balances and
 * holds.
 */
@Serializable
data class FinanceDepartmentNode(
    val id: String,
    val unitId: String? = null,
    val name: String,
    val nameMs: String? = null,
    val isGroup: Boolean = false,
    val openingBalance: Double = 0.0,
    val income: Double = 0.0,
    val expenses: Double = 0.0,
    val currentBalance: Double = 0.0,
    val transactionCount: Int = 0,
    val transactions: List<FinanceDepartmentTransaction> = emptyList(),
    val children: List<FinanceDepartmentNode> = emptyList(),
    val availableBalance: Double? = null,
    val holds: Double? = null
) {
    /** [availableBalance] when it differs from [currentBalance] by more than rounding;
     *  null for grouping nodes or when there is nothing to show beside the balance. */
    val shownAvailableBalance: Double?
        get() = availableBalance?.takeIf { !isGroup && abs(it - currentBalance) > 0.004 }
}
