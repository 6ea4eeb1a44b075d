/*
 * Returns the shared TeamAssignableMemberSerializer.instance as the KSerializer for
 * TeamAssignableMember.
 */
package ministry.ui;

import kotlinx.serialization.KSerializer;

public final class ReportSerializerProvider {
    public final KSerializer<TeamAssignableMember> serializer() {
        return TeamAssignableMemberSerializer.instance;
    }
}
