package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class MembershipSettingsPrivacyResponseSerializerHolder {
    /**
     * MembershipSettingsPrivacyResponse is encoded by the shared MembershipPrivacySerializer
     * instance.
     */
    public final KSerializer<MembershipSettingsPrivacyResponse> serializer() { return MembershipSettingsPrivacyResponse.Companion.serializer(); }
}
