/*
 * Returns the KSerializer for TodayAnnouncement by delegating to that class's own Companion.
 */
package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class TodayAnnouncementCompanion {
    public final KSerializer<TodayAnnouncement> serializer() {
        return TodayAnnouncement.Companion.serializer();
    }
}
