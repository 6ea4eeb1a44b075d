/*
 * Returns CoreRightsDtoSerializer.INSTANCE as the KSerializer for CoreRightsDto.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class CoreRightsDtoCompanion {
    public final KSerializer<CoreRightsDto> serializer() {
        return CoreRightsDtoSerializer.INSTANCE;
    }
}
