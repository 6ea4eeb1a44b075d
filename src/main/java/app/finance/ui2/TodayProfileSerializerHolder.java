package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class TodayProfileSerializerHolder {
    /**
     * TodayProfile is encoded by the shared TodayProfileSerializer instance.
     */
    public final KSerializer<TodayProfile> serializer() { return TodayProfile.Companion.serializer(); }
}
