/*
 * Reported when no ledger file exists but a latest .corrupt- archive remains; preservedAs names
 * that archive.
 */
package app.finance.update

data class UnresolvedEarlierFailure(val preservedAs: String) : LoadFailure
