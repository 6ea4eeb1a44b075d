/*
 * Supplies the shared MgCycleSerializer instance as the MgCycle serializer.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class TabSerializerHolder {
    public final KSerializer<MgCycle> serializer() {
        return MgCycleSerializer.INSTANCE;
    }
}
