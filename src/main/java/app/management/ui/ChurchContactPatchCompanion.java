/*
 * Returns the shared ContactPatchSerializer instance as the serializer for ChurchContactPatch
 * values.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class ChurchContactPatchCompanion {
    public final KSerializer<ChurchContactPatch> serializer() {
        return ContactPatchSerializer.INSTANCE;
    }
}
