/*
 * Plain state holder with nullable choice, done and error fields, plus a required note.
 */
package app.finance.ui2

data class PollChairState(val choice: String?, val note: String, val done: String?, val error: String?)
