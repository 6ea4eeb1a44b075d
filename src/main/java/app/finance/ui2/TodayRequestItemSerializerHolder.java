package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class TodayRequestItemSerializerHolder {
    /**
     * TodayRequestItem is encoded by the shared TodayRequestItemSerializer instance.
     */
    public final KSerializer<TodayRequestItem> serializer() { return TodayRequestItem.Companion.serializer(); }
}
