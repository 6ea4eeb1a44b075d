/*
 * Holds one finance reconciliation result as a serializable value: bank balance against department
 * and fund totals, a reconciled flag, and nested monthly, balance-sheet, trial-balance, statement
 * and department report data.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts missing keys and a bare instance reads as no
 * data with zero totals, while both fund nodes stay null.
 */
@Serializable
data class FinanceReconciliationResponse(
    val hasData: Boolean = false,
    val bankBalance: Double = 0.0,
    val departmentTotal: Double = 0.0,
    val emergencyBalance: Double = 0.0,
    val churchFunds: Double = 0.0,
    val churchAndEmergency: Double = 0.0,
    val combinedTotal: Double = 0.0,
    val reconciled: Boolean = false,
    val monthlyFundSummary: List<MonthlyFundSummary> = emptyList(),
    val balanceSheet: BalanceSheetData = BalanceSheetData(),
    val trialBalance: TrialBalanceData = TrialBalanceData(),
    val statementHistory: List<BankStatementAccountSummary> = emptyList(),
    val departmentReports: FinanceDepartmentReports = FinanceDepartmentReports(),
    val churchFund: FinanceDepartmentNode? = null,
    val emergencyFund: FinanceDepartmentNode? = null
)
