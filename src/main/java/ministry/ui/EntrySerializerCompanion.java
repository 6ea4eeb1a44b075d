/*
 * Returns RotaPersonSerializer.INSTANCE as the serializer for EntryData values.
 */
package ministry.ui;

import kotlinx.serialization.KSerializer;

public final class EntrySerializerCompanion {
   public final KSerializer<EntryData> serializer() {
      return RotaPersonSerializer.INSTANCE;
   }
}
