package app.finance.ui3

import com.melvaza.churchos.finance.model.UnmatchedBudgetTransaction

/** Action for linking an unmatched budget transaction. */
data class LinkUnmatched(val tx: UnmatchedBudgetTransaction) : ReviewAction()
