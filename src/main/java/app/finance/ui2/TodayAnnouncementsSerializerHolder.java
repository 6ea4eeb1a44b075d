package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class TodayAnnouncementsSerializerHolder {
    /**
     * Returns the single shared serializer instance, the same object on every call.
     */
    public final KSerializer<TodayAnnouncements> serializer() {
        return TodayAnnouncementsSerializer.INSTANCE;
    }
}
