/*
 * Serializable record of one rota week: its sunday label, slots and three counts.
 */
package ministry.ui

import kotlinx.serialization.Serializable

@Serializable
data class RotaWeek(
    val sunday: String,
    val slots: List<RotaSlot> = emptyList(),
    val unfilled: Int = 0,
    val pending: Int = 0,
    val filled: Int = 0,
)
