/*
 * Returns the shared TeamAssignBodySerializer.INSTANCE whenever a KSerializer for TeamAssignBody
 * is requested.
 */
package ministry.ui;

import kotlinx.serialization.KSerializer;

public final class EventSerializerProvider {
    public final KSerializer<TeamAssignBody> serializer() {
        return TeamAssignBodySerializer.INSTANCE;
    }
}
