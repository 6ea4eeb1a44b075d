/*
 * Serializable pair of optional from and to strings, both null by default.
 */
package app.management.ui

import kotlinx.serialization.Serializable

@Serializable
data class Move(
    val from: String? = null,
    val to: String? = null,
)
