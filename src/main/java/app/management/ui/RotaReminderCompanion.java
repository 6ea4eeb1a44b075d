/*
 * Returns RotaReminderSettingsSerializer.INSTANCE as the KSerializer used for RotaReminderSettings
 * values.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class RotaReminderCompanion {
    public final KSerializer<RotaReminderSettings> serializer() {
        return RotaReminderSettingsSerializer.INSTANCE;
    }
}
