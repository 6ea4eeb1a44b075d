package app.finance.model

/** An "n/total" instalment marker found in a text, and where it stands in it. */
data class InstalmentMatch(val current: Int, val total: Int, val start: Int, val end: Int)
