package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class TodayPayloadSerializerHolder {
    /**
     * TodayPayload is encoded by the shared TodayPayloadSerializer instance.
     */
    public final KSerializer<TodayPayload> serializer() { return TodayPayloadSerializer.INSTANCE; }
}
