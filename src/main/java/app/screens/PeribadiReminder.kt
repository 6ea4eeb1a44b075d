/*
 * Serializable reminder whose SerialName fixes its encoded type name apart from the Kotlin
 * package; by default it is enabled, has no weekdays and hides its title.
 */
package app.screens

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.melvaza.churchos.personal.vault.PeribadiReminder")
data class PeribadiReminder(
    val id: String = VaultUtils.newId(),
    val title: String,
    val hour: Int,
    val minute: Int,
    val weekdays: List<Int> = emptyList(),
    val enabled: Boolean = true,
    val showTitle: Boolean = false,
)
