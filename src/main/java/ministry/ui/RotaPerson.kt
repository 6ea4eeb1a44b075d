package ministry.ui

import kotlinx.serialization.Serializable

/** One person on a rota slot; both fields may be absent and then stay empty. */
@Serializable
data class RotaPerson(
    val name: String = "",
    val status: String = "",
)
