/*
 * Returns AgendaItemSerializer.INSTANCE as the KSerializer for AgendaItem values.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class CompanionD {
   public final KSerializer<AgendaItem> serializer() {
      return AgendaItemSerializer.INSTANCE;
   }
}
