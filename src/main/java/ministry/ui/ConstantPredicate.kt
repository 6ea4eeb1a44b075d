package ministry.ui

import com.melvaza.churchos.ministry.model.ApBudgetLine

// Predicate that ignores the line and always yields the given value.
internal fun constantPredicate(value: Boolean): (ApBudgetLine) -> Boolean = { value }
