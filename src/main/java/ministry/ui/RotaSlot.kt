/*
 * Holds one rota slot as serializable data; only id is required, and state defaults to unfilled.
 */
package ministry.ui

import kotlinx.serialization.Serializable

@Serializable
data class RotaSlot(
    val id: String,
    val unitName: String = "",
    val roleLabel: String = "",
    val time: String? = null,
    val people: List<RotaPerson> = emptyList(),
    val cellGroupName: String? = null,
    val specialServiceLabel: String? = null,
    val state: String = "unfilled"
)
