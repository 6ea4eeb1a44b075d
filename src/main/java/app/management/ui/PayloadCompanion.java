/*
 * Returns ChurchContactDataSerializer.INSTANCE as the KSerializer for ChurchContactData values.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class PayloadCompanion {
   public final KSerializer<ChurchContactData> serializer() {
      return ChurchContactDataSerializer.INSTANCE;
   }
}
