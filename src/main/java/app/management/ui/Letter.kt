/*
 * A serializable letter text paired with its planning year; both fields have defaults, so either
 * may be missing when decoded.
 */
package app.management.ui

import kotlinx.serialization.Serializable

@Serializable
public data class Letter(
    val text: String = "",
    val planningYear: Int = 0,
)
