/*
 * Failure for JSON that wouldn't decode; preservedAs names the archived or original file.
 */
package app.finance.update

data class Undecodable(val preservedAs: String, val detail: String) : LoadFailure
