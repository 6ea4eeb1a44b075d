/*
 * Supplies the shared ReminderSerializer instance as the KSerializer for PeribadiReminder.
 */
package app.screens;

import kotlinx.serialization.KSerializer;

public final class StateCompanion {
  public final KSerializer<PeribadiReminder> serializer() {
    return ReminderSerializer.INSTANCE;
  }
}
