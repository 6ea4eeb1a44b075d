/*
 * Supplies the shared AffectedCount instance as the serializer for CompleteResult values.
 */
package ministry.ui;

import kotlinx.serialization.KSerializer;

public final class SerializerCompanion2 {
    public final KSerializer<CompleteResult> serializer() {
        return AffectedCount.INSTANCE;
    }
}
