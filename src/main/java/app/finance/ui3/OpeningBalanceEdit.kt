package app.finance.ui3

/** The opening balance being edited: a department's (unit row) or another fund's. */
sealed interface OpeningBalanceEdit

data class DepartmentBalanceEdit(val department: OpeningUnitRow) : OpeningBalanceEdit

data class UnitBalanceEdit(val unit: OpeningOtherFund) : OpeningBalanceEdit
