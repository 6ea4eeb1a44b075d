package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class TodayOkSerializerHolder {
    /**
     * Always returns the shared TodayOk serializer instance.
     */
    public final KSerializer<TodayOk> serializer() {
        return TodayOkSerializer.INSTANCE;
    }
}
