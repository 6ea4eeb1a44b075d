/*
 * Supplies RotaWeekSerializer.INSTANCE as the KSerializer for RotaWeek.
 */
package ministry.ui;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder2 {
    public final KSerializer<RotaWeek> serializer() {
        return RotaWeekSerializer.INSTANCE;
    }
}
