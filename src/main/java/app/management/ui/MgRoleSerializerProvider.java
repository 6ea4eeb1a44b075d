/*
 * Returns MgRole's serializer by asking MgRole.Companion on each call.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class MgRoleSerializerProvider {
    public final KSerializer<MgRole> serializer() {
        return MgRole.Companion.serializer();
    }
}
