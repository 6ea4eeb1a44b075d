/*
 * Hands out the shared serializer instance for TeamAssignableMembersResponse values.
 */
package ministry.ui;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder {
    public final KSerializer<TeamAssignableMembersResponse> serializer() {
        return TeamAssignableMembersResponseSerializer.INSTANCE;
    }
}
