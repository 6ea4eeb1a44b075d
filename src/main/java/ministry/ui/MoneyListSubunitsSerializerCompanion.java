/*
 * Returns MoneyListSubunitsResponseSerializer.INSTANCE as the serializer for
 * MoneyListSubunitsResponse; MoneyListSubunitsResponse.Companion holds one of these.
 */
package ministry.ui;

import kotlinx.serialization.KSerializer;

public final class MoneyListSubunitsSerializerCompanion {
   public final KSerializer<MoneyListSubunitsResponse> serializer() {
      return MoneyListSubunitsResponseSerializer.INSTANCE;
   }
}
