/*
 * Immutable value pairing a destination name, optional nameMs, and terms.
 */
package app.finance.api

data class Destination(
    val name: String,
    val nameMs: String?,
    val terms: List<String>,
)
