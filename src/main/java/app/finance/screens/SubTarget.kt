package app.finance.screens

import app.finance.model.TransactionKind

/** A sub-category target: [name] under [parent], for the given [kind]. */
data class SubTarget(val kind: TransactionKind, val parent: String, val name: String)
