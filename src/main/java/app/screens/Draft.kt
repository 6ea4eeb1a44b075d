/*
 * Immutable value pairing a member ID and prayer ID with prayer text.
 */
package app.screens

data class Draft(val memberId: String, val prayerId: String, val text: String)
