package ministry.ui;

import kotlinx.serialization.KSerializer;

/**
 * Exposes the generated serializer for ServingProfileResponse.
 */
public final class ChairDecisionSaver {
    /**
     * Every call returns the same shared ServingProfileResponseSerializer.INSTANCE reference.
     */
    public final KSerializer<ServingProfileResponse> serializer() {
        return ServingProfileResponseSerializer.INSTANCE;
    }
}
