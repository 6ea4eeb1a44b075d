/*
 * Supplies the shared ServingProfileSerializer instance as the serializer for ServingProfile
 * values.
 */
package ministry.ui;

import kotlinx.serialization.KSerializer;

public final class ServingProfileCompanion {
    public final KSerializer<ServingProfile> serializer() {
        return ServingProfileSerializer.INSTANCE;
    }
}
