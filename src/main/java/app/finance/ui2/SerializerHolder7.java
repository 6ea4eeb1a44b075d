package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder7 {
    /**
     * TodayProfile is encoded by the shared TodayProfileSerializer instance.
     */
    public final KSerializer<TodayProfile> serializer() { return TodayProfile.Companion.serializer(); }
}
