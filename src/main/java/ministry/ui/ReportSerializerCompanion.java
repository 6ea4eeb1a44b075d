package ministry.ui;

import kotlinx.serialization.KSerializer;

/**
 * Returns the shared RotaSlotSerializer instance as the serializer for RotaSlot.
 */
public final class ReportSerializerCompanion {
   public final KSerializer<RotaSlot> serializer() {
      return RotaSlotSerializer.INSTANCE;
   }
}
