package app.finance.ui3

import kotlinx.serialization.Serializable

/** Whether the window is open, why it isn't, and when it opens. Missing fields fall back to their defaults. */
@Serializable
data class DanaWindow(
    val open: Boolean = false,
    val reason: String? = null,
    val opensOn: String? = null,
)
