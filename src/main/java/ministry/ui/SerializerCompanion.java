/*
 * Returns MoneyListSubunitsPayloadSerializer.INSTANCE as the serializer for
 * MoneyListSubunitsPayload values.
 */
package ministry.ui;

import kotlinx.serialization.KSerializer;

public final class SerializerCompanion {
   public final KSerializer<MoneyListSubunitsPayload> serializer() {
      return MoneyListSubunitsPayloadSerializer.INSTANCE;
   }
}
