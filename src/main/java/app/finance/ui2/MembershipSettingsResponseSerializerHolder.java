package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class MembershipSettingsResponseSerializerHolder {
    /**
     * MembershipSettingsResponse is encoded by the shared MembershipSettingsResponseSerializer
     * instance.
     */
    public final KSerializer<MembershipSettingsResponse> serializer() { return MembershipSettingsResponseSerializer.INSTANCE; }
}
