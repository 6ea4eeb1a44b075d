package app.management.ui

import kotlinx.serialization.Serializable

/**
 * The defaults let a payload missing either field decode as unlinked with no line.
 */
@Serializable
private data class Income(
    val linked: Boolean = false,
    val line: Line? = null
)
