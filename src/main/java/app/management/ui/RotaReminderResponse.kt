/*
 * Wraps reminder settings; a missing reminders key decodes to a default RotaReminderSettings.
 */
package app.management.ui

import kotlinx.serialization.Serializable

@Serializable
data class RotaReminderResponse(val reminders: RotaReminderSettings = RotaReminderSettings())
