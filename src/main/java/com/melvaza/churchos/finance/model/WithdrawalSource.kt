package com.melvaza.churchos.finance.model

object WithdrawalSource {
    const val BUDGET = "budget"

    /**
     * Stored for null or unrecognised labels too; only an exact BUDGET match stays budget.
     */
    const val DEPARTMENT_FUND = "department_fund"

    // Every source other than the budget counts as Dana Jabatan.
    fun isDanaJabatan(source: String?): Boolean =
        source != BUDGET

    // The value to persist for a withdrawal against the given provenance label.
    fun stored(source: String?): String = if (isDanaJabatan(source)) DEPARTMENT_FUND else BUDGET
}
