package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class TodayRequestsSerializerHolder {
    /**
     * TodayRequests is encoded by the shared TodayRequestsSerializer instance.
     */
    public final KSerializer<TodayRequests> serializer() { return TodayRequestsSerializer.INSTANCE; }
}
