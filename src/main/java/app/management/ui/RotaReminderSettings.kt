package app.management.ui

import kotlinx.serialization.Serializable

/**
 * A department rota's reminder setting. Defaults: remind one day before, at hour 18, enabled; a
 * payload that omits a field takes its default.
 *
 * No range check: any int is accepted for daysBefore and hour.
 */
@Serializable
data class RotaReminderSettings(
    val daysBefore: Int = 1,
    val hour: Int = 18,
    val enabled: Boolean = true,
)
