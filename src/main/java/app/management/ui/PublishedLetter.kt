/*
 * Serializable wrapper that nests a single Letter under the key "letter".
 */
package app.management.ui

import kotlinx.serialization.Serializable

@Serializable
data class PublishedLetter(val letter: Letter)
