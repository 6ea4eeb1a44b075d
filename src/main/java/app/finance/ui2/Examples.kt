/*
 * A serializable data class with three required string fields and no defaults.
 */
package app.finance.ui2

import kotlinx.serialization.Serializable

@Serializable
data class Examples(
    val tithe: String,
    val offering: String,
    val fund: String,
)
