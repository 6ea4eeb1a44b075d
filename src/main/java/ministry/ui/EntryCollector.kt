package ministry.ui

import app.campaign.ui.EventRoster as CampaignEventRoster
import app.ui.snapshot.DraftList

/** Adds an event roster entry built from an event id, title and department id to [entries]. */
class EntryCollector(
    @JvmField val entries: DraftList,
    @JvmField val branch: Int,
) : Function3<String, String, String, Unit> {

    /**
     * Branch 0 adds this package's EventRoster, and any other value adds the campaign EventRoster,
     * with the arguments passed in the same order.
     */
    override fun invoke(eventId: String, title: String, deptId: String) {
        if (branch == 0) {
            entries.add(EventRoster(eventId, title, deptId))
        } else {
            entries.add(CampaignEventRoster(eventId, title, deptId))
        }
    }
}
