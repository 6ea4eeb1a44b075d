/*
 * Load state under which update() refuses every change, carrying the failure reason.
 */
package app.finance.update

data class Failed(val failure: LoadFailure) : LedgerLoadState
